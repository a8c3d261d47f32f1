/*
 * Renders SquareBean entries as cards, each with a cover image and a title, and turns a tap into
 * starting one of two activities. Items live in the caller's list, and setData appends to it. If a
 * tapped item's tasktype equals one of three listed strings, ImageViewing opens with type "1" and
 * the cover image URL. Any other tasktype opens SameStyleDetails with the item's id, tasktype,
 * prompt, video URL, zannum, sharenum and is_liked as extras.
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
import com.quaratra.teacherassistant.javabean.SquareBean;
import com.quaratra.teacherassistant.net.NetConst;
import com.quaratra.teacherassistant.ui.activity.ImageViewing;
import com.quaratra.teacherassistant.ui.activity.SameStyleDetails;
import com.quaratra.teacherassistant.util.SimpleRoundedCornersqj;

import java.util.List;

public class SquareAdapter extends RecyclerView.Adapter<SquareAdapter.ViewHolder> {
    //加載到的類型
    private List<SquareBean> list;
    //上下文
    private Context context;

    public SquareAdapter(List<SquareBean> list, Context context){
        this.list=list;
        this.context=context;
    }
    /**
     * Appends list1 after the existing items and notifies only the inserted range, so 10 items
     * plus 4 new ones gives notifyItemRangeInserted(10, 4). A null list1 leaves the list
     * unchanged.
     */
    public void setData(List<SquareBean>list1){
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
        View view=LayoutInflater.from(parent.getContext()).inflate(R.layout.square_item,parent,false);
        return new ViewHolder(view);
    }

    /**
     * 在这个方法中设置加载到的视图
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Loads cover_image through the SimpleRoundedCornersqj transform with NetConst.IMAGZJ and
        // falls back to ico_jzsbmrt when the load fails.
        Glide.with(context).load(list.get(position).cover_image).transform(new SimpleRoundedCornersqj(context, NetConst.IMAGZJ)).error(R.mipmap.ico_jzsbmrt).into(holder.imag_tb);
        holder.text_name.setText(list.get(position).title);

        holder.relative_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // tasktype must be non-null, because equals is called on the item's value rather
                // than on the literals. Matching is exact, so any other spelling goes to the else
                // branch.
                if (list.get(position).tasktype.equals("秒变发型")||list.get(position).tasktype.equals("图像清晰")||list.get(position).tasktype.equals("AI海报")){
                    // The image viewer receives only the cover image URL and the type flag, not
                    // the video URL or any other item field.
                    context.startActivity(new Intent(context, ImageViewing.class).putExtra("type","1").putExtra("url",list.get(position).cover_image));
                }else {
                    //相同风格点击跳转
                    context.startActivity(new Intent(context, SameStyleDetails.class).putExtra("id",list.get(position).id).putExtra("tasktype",list.get(position).tasktype).putExtra("prompt",list.get(position).prompt).putExtra("url",list.get(position).video_url).putExtra("zannum",list.get(position).zannum).putExtra("sharenum",
                            list.get(position).sharenum).putExtra("is_liked",list.get(position).is_liked));
        }}

        });

    }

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

        /**
         * Holds the three views looked up once from square_item, so binding a row only sets values
         * on them and never searches the layout again.
         */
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
