/*
 * Shows the user's generated items as rows with a rounded thumbnail and a title, each taken from
 * one MyVideoBean. A tap chooses the next screen by tasktype. Three listed task types open
 * ImageViewing with result_image. Any other opens MySameStyleDetails with the prompt, status and
 * result_info. setData appends more items to the same list the caller passed in.
 */
package com.quaratra.teacherassistant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.javabean.MyVideoBean;
import com.quaratra.teacherassistant.net.NetConst;
import com.quaratra.teacherassistant.ui.activity.ImageViewing;
import com.quaratra.teacherassistant.ui.activity.MySameStyleDetails;
import com.quaratra.teacherassistant.util.SimpleRoundedCornersqj;

import java.util.List;

public class MyVideoAdapter extends RecyclerView.Adapter<MyVideoAdapter.ViewHolder> {
    //创建数据源
    private List<MyVideoBean> list ;
    private Context context;

    /**
     * 初始化数据源
     * @param list
     */
    public MyVideoAdapter(List<MyVideoBean> list,Context context) {
        this.list = list;
        this.context=context;
    }
    /**
     * The old size is the insert position of the new range: 4 items plus 6 new ones reports rows 4
     * to 9. A null argument is ignored.
     */
    public void setData(List<MyVideoBean> moreInfoModelList) {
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
    public MyVideoAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                        int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.square_item,viewGroup,
               false);
        //创建一个ViewHolder
        return new MyVideoAdapter.ViewHolder(view);
    }

    /**
     * Binding loads result_image through Glide with a SimpleRoundedCornersqj transform built from
     * NetConst.IMAGZJ, and shows ico_jzsbmrt if the load fails.
     */
    @Override
    public void onBindViewHolder(MyVideoAdapter.ViewHolder viewHolder, final int position) {
        //对RecyclerView子项数据进行赋值，会在每个子项被滚动到屏幕内时执行，
        // 这里通过position来获得当前项的实例
        Glide.with(context).load(list.get(position).result_image).
                transform(new SimpleRoundedCornersqj(context, NetConst.IMAGZJ))
                .error(R.mipmap.ico_jzsbmrt)
                .into(viewHolder.imag_tb);
        viewHolder.text_name.setText(list.get(position).title);

        // The tap reads the item at the position held from this bind.
        viewHolder.relative_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only these three task types open the image viewer; every other tasktype goes to
                // the details screen.
                if(list.get(position).tasktype.equals("秒变发型")||list.get(position).tasktype.equals("图像清晰")||list.get(position).tasktype.equals("AI海报")){
                    // The viewer receives the fixed type "2" and the result_image address under
                    // "url".
                    context.startActivity(new Intent(context, ImageViewing.class)
                            .putExtra("type","2")
                            .putExtra("url",list.get(position).result_image));
                }else {
                    // Here "url" carries result_info rather than result_image. param.prompt is
                    // read, so param must be present on items that take this branch.
                    context.startActivity(new Intent(context, MySameStyleDetails.class)
                            .putExtra("prompt",list.get(position).param.prompt)
                            .putExtra("status",list.get(position).status)
                            .putExtra("url",list.get(position).result_info));
                }

            }
        });
    }

    /**
     * Redraws every row after the caller changes the shared list directly.
     */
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
        ImageView imag_tb;
        TextView text_name;
        RelativeLayout relative_item;
        public ViewHolder(final View view) {
            super(view);
            imag_tb=view.findViewById(R.id.imag_tb);
            text_name=view.findViewById(R.id.text_name);
            relative_item=view.findViewById(R.id.relative_item);
        }
    }
}
