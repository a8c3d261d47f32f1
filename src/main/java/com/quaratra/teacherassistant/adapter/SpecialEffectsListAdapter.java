/*
 * Shows a list of HomenVideoBean.Texiao items as image tiles in a RecyclerView, with at most one
 * tile marked as chosen. The adapter keeps the caller's list by reference, and setData grows it by
 * appending. Tapping a tile clears isxz on every item and sets it on the tapped one. It then posts
 * a OneClickoutfitEventBus1 carrying that item's image on the default EventBus and redraws every
 * row, so only the chosen row shows imag_xz.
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
import com.quaratra.teacherassistant.eventbus.OneClickoutfitEventBus1;
import com.quaratra.teacherassistant.javabean.HomenVideoBean;
import com.quaratra.teacherassistant.net.NetConst;
import com.quaratra.teacherassistant.util.SimpleRoundedCornersqj;

import de.greenrobot.event.EventBus;

import java.util.List;

public class SpecialEffectsListAdapter extends RecyclerView.Adapter<SpecialEffectsListAdapter.ViewHolder> {
    //加載到的類型
    private List<HomenVideoBean.Texiao> list;
    //上下文
    private Context context;

    public SpecialEffectsListAdapter(List<HomenVideoBean.Texiao> list, Context context){
        this.list=list;
        this.context=context;
    }
    /**
     * Appends list1 to the held list and announces only the new range, which starts at the old
     * size: with 5 existing items and 3 new ones the call is notifyItemRangeInserted(5, 3). A null
     * list1 is ignored.
     */
    public void setData(List<HomenVideoBean.Texiao>list1){
        if (list1!=null){
            int oldSize=0;
            try {
                oldSize=list.size();
            }catch (Exception e){}
            try {
                list.addAll(list1);
                notifyItemRangeInserted(oldSize, list1.size());
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.specialeffects_item1,parent,false);
        return new ViewHolder(view);
    }

    /**
     * 在这个方法中设置加载到的视图
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Visibility is set in both branches because a recycled holder keeps the imag_xz state of
        // whatever row it showed before.
        if(list.get(position).isxz){
            holder.imag_xz.setVisibility(View.VISIBLE);
        }else {
            holder.imag_xz.setVisibility(View.GONE);
        }
        // The image goes through the SimpleRoundedCornersqj transform with NetConst.IMAGZJ. If the
        // load fails, ico_txbsmr is shown instead.
        Glide.with(context).load(list.get(position).image).transform(new SimpleRoundedCornersqj(context, NetConst.IMAGZJ)).error(R.mipmap.ico_txbsmr).into(holder.imag_tb);
        holder.imag_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every item before marking the tapped one keeps at most one item with
                // isxz true.
                for (int i=0;i<list.size();i++){
                 list.get(i).isxz=false;
                }list.get(position).isxz=true;
                EventBus.getDefault().post(new OneClickoutfitEventBus1(list.get(position).image));
                // A full refresh is needed because the previously chosen row, wherever it sits,
                // must also hide its marker.
                notifyDataSetChanged();
            }
        });
        }
    /**
     * Lets callers redraw all rows after they change items in the shared list directly.
     */
    public void update() {
        notifyDataSetChanged();
    }
    /**
     * 需要在此方法中设置获取数据的总数
     * @return
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 用于加载布局的内部类，需要实现view的加载
     */
   class ViewHolder extends RecyclerView.ViewHolder{
       ImageView imag_tb,imag_xz;
       public ViewHolder(final View view) {
           super(view);
           imag_tb=view.findViewById(R.id.imag_tb);
           imag_xz=view.findViewById(R.id.imag_xz);
        }
    }
}
