/*
 * Shows HomenVideoBean.Huanzhuang images with rounded corners and an imag_xz marker on the item
 * whose isxz flag is set, and lets the user pick one. Tapping an image clears isxz on every item
 * and sets it on the tapped one. It then posts a OneClickoutfitEventBus carrying that item's image
 * to the default EventBus and redraws all rows. The list is shared with the caller, and its flags
 * are changed in place.
 */
package com.quaratra.teacherassistant.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.eventbus.OneClickoutfitEventBus;
import com.quaratra.teacherassistant.javabean.HomenVideoBean;
import com.quaratra.teacherassistant.net.NetConst;
import com.quaratra.teacherassistant.util.SimpleRoundedCornersqj;

import de.greenrobot.event.EventBus;

import java.util.List;

public class OneClickoutfitChangeAdapter extends RecyclerView.Adapter<OneClickoutfitChangeAdapter.ViewHolder> {
    //创建数据源
    private List<HomenVideoBean.Huanzhuang> list ;
    private Context context;

    /**
     * 初始化数据源
     * @param list
     */
    public OneClickoutfitChangeAdapter(List<HomenVideoBean.Huanzhuang> list, Context context) {
        this.list = list;
        this.context=context;
    }
    /**
     * Appends after the current items and reports only the new range, starting at the old size: 8
     * items plus 4 new ones reports rows 8 to 11.
     */
    public void setData(List<HomenVideoBean.Huanzhuang> moreInfoModelList) {
        if ((null != moreInfoModelList)) {
            int sta = 0;
            try {
                sta = list.size();
            } catch (Exception e) {
            }
            try {
                list.addAll(moreInfoModelList);
                notifyItemRangeInserted(sta, moreInfoModelList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    //创建新View，被LayoutManager所调用
    @Override
    public OneClickoutfitChangeAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                                     int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.oneclickoutfitchange_item,viewGroup,
               false);
        //创建一个ViewHolder
        return new OneClickoutfitChangeAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OneClickoutfitChangeAdapter.ViewHolder viewHolder, final int position) {
        //对RecyclerView子项数据进行赋值，会在每个子项被滚动到屏幕内时执行，
        // 这里通过position来获得当前项的实例
        if (list.get(position).isxz){
            // The marker is shown or hidden on every bind because a recycled holder may still show
            // the previous row's state.
            viewHolder.imag_xz.setVisibility(View.VISIBLE);
        }else {
            viewHolder.imag_xz.setVisibility(View.GONE);
        }
        // If Glide cannot load the image, ico_yjhztzmrtp is shown instead. The rounding transform
        // is built from NetConst.IMAGZJ.
        Glide.with(context).load(list.get(position).image)
                .transform(new SimpleRoundedCornersqj(context, NetConst.IMAGZJ))
                .error(R.mipmap.ico_yjhztzmrtp)
                .into(viewHolder.imag_tb);
        viewHolder.imag_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag before setting one leaves exactly one item marked after a
                // tap.
                for (int i=0;i<list.size();i++){
                    list.get(i).isxz=false;
                }
                list.get(position).isxz=true;
                // Subscribers receive the tapped item's image address, not an index.
                EventBus.getDefault().post(new OneClickoutfitEventBus(list.get(position).image));
                // A full refresh is used because the previously marked item may be anywhere in the
                // list.
                notifyDataSetChanged();
            }
        });
    }
    public void update() {
        this.notifyDataSetChanged();
    }
    //获取数据的数量
    @Override
    public int getItemCount() {
        return list.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imag_xz;
        ImageView imag_tb;
        public ViewHolder(final View view) {
            super(view);
            imag_xz=view.findViewById(R.id.imag_xz);
            imag_tb=view.findViewById(R.id.imag_tb);
        }
    }
}
