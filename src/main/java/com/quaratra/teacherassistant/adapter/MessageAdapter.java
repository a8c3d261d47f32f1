/*
 * Shows messages, each row filled from one MessageListBean with its title, desc, detail and
 * create_time. A cover image is loaded with Glide only when one is present. Tapping a row opens
 * MessageDetails with the message's id as the "id" extra. setData appends more messages to the
 * same list the caller passed in.
 */
package com.quaratra.teacherassistant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.javabean.MessageListBean;
import com.quaratra.teacherassistant.ui.activity.MessageDetails;

import java.util.List;

public class MessageAdapter  extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {
    //创建数据源
    private List<MessageListBean> list ;
    private Context context;

    /**
     * 初始化数据源
     * @param list
     */
    public MessageAdapter(List<MessageListBean> list,Context context) {
        this.list = list;
        this.context=context;
    }
    /**
     * Reads the old size first because it is where the new rows start: 10 messages plus 5 new ones
     * reports rows 10 to 14. A null argument is ignored.
     */
    public void setData(List<MessageListBean> moreInfoModelList) {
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
    public MessageAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                  int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.message_item,viewGroup,
               false);
        //创建一个ViewHolder
        return new MessageAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MessageAdapter.ViewHolder viewHolder, final int position) {
        //对RecyclerView子项数据进行赋值，会在每个子项被滚动到屏幕内时执行，
        // 这里通过position来获得当前项的实例
        viewHolder.text_name.setText(list.get(position).title);
        viewHolder.text_fname.setText(list.get(position).desc);
        viewHolder.text_content.setText(list.get(position).detail);
        viewHolder.text_jy.setText(list.get(position).create_time);
        // Concatenating with an empty string turns a null cover into the text "null", so the check
        // below hides the image for a null cover as well as an empty one.
        String url =""+list.get(position).cover;
        if (url.equals("null")||url.equals("")){
            // GONE collapses the image's space in the row. The other branch sets VISIBLE again
            // because the holder may be reused from a row that hid it.
            viewHolder.imagview.setVisibility(View.GONE);
        }else {
            viewHolder.imagview.setVisibility(View.VISIBLE);
            // Glide is given the cover value itself, not the concatenated string.
            Glide.with(context).load(list.get(position).cover).into(viewHolder.imagview);
        }


        // The listener holds this bind's position and reads the id from the list only when tapped.
        viewHolder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, MessageDetails.class)
                        .putExtra("id",list.get(position).id));
            }
        });
    }
    /**
     * Redraws every row when the caller has changed the shared list directly.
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
      TextView text_jy;
      LinearLayout linear_item;
      TextView text_name;
      ImageView imagview;
      TextView text_fname;
      TextView text_content;
        public ViewHolder(final View view) {
            super(view);
            text_jy=view.findViewById(R.id.text_jy);
            linear_item=view.findViewById(R.id.linear_item);
            text_name=view.findViewById(R.id.text_name);
            imagview=view.findViewById(R.id.imagview);
            text_fname=view.findViewById(R.id.text_fname);
            text_content=view.findViewById(R.id.text_content);
        }
    }
}
