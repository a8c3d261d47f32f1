/*
 * Shows generated images and videos in a RecyclerView, where an entry whose url is the empty
 * string acts as an "add" placeholder tile. Binding loads each non-empty url with Glide into a
 * rounded thumbnail and labels it by isMp4VideoUrl; the placeholder shows a fixed icon with the
 * close icon and label hidden. Tapping the placeholder posts MessageEventBus("1") on the default
 * EventBus. Tapping an item's imag_gb removes it, re-appends a placeholder if none is left, and
 * redraws. The constructor's list is held, not copied, so setData and the remove handler change
 * the caller's list too.
 */
package com.quaratra.teacherassistant.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.eventbus.MessageEventBus;
import com.quaratra.teacherassistant.javabean.AIGeneratedBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AIGenerateVideoAdapter extends RecyclerView.Adapter<AIGenerateVideoAdapter.ViewHolder> {
    private List<AIGeneratedBean> list;
    private Context context;
    public AIGenerateVideoAdapter(List<AIGeneratedBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**
     * Appends datas after the current items. The old size is read before addAll so the notified
     * range starts at the old end: with 3 items and 2 new ones this notifies (3, 2). A null datas
     * is ignored.
     */
    public void setData(List<AIGeneratedBean> datas) {
        if (datas != null) {
            int position = 0;
            try {
                position = list.size();
            } catch (Exception e) {}

            try {
                list.addAll(datas);
                notifyItemRangeInserted(position, datas.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    @NonNull
    @Override
    public AIGenerateVideoAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aigenerated_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // url must be non-null here; the empty string alone marks the placeholder tile.
        if (list.get(position).url.equals("")){
            holder.imag_gb.setVisibility(View.GONE);
            holder.imag_tp.setImageResource(R.mipmap.ico_scspzp);
            holder.text_type.setVisibility(View.GONE);
        }else {
            // Caches all image versions on disk, rounds corners with radius 30 and cross-fades the
            // image in.
            Glide.with(context).load(list.get(position).url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imag_tp);
            holder.imag_gb.setVisibility(View.VISIBLE);
            holder.text_type.setVisibility(View.VISIBLE);
            // The label only says video when the url, without its query or fragment, ends in .mp4;
            // anything else gets the image label.
            if (isMp4VideoUrl(list.get(position).url)){
                holder.text_type.setText("视频");
            }else {
                holder.text_type.setText("图片");
            }
        }

        holder.imag_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // Only the placeholder tile reacts to a tap; real items ignore it.
                    if (list.get(position).url.equals("")){
                        EventBus.getDefault().post(new MessageEventBus("1"));
                    }
            }
        });
        holder.imag_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by object, not index, so the first element equal to this one is removed.
                list.remove(list.get(position));
                // Scans the remaining items for an empty-url entry so that the list always keeps a
                // placeholder tile at the end after a removal.
                boolean hasAddTile =false;
                for (int i=0;i<list.size();i++){
                    if(list.get(i).url.equals("")){
                        hasAddTile =true;
                    }
                }
                if (!hasAddTile){
                    AIGeneratedBean bean = new AIGeneratedBean();
                    bean.url="";
                    list.add(bean);
                }
                // A full redraw is used because every later position shifts and each click
                // listener holds the position it was bound with.
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Worked case: "a/B.MP4?x=1" is cut to "a/B.MP4", lowercased to "a/b.mp4" and returns true;
     * null or "" returns false.
     */
    public static boolean isMp4VideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;//空不用说，肯定不是
        }
        //去掉参数部分，便于判断url是否是.mp4结尾
        String urlPoint = splitUrlParam(url);
        //url后缀名不区分大小写，此处将url全部转为小写字母，方便比较
        String urlLowerCase = urlPoint.toLowerCase();
        if (urlLowerCase.endsWith(".mp4")) {//.mp4结尾 → 是mp4视频，返回true
            return true;//表示是mp4视频
        }
        //走到此处说明并不是.mp4结尾的视频 → 不是mp4视频，返回false
        return false;//表示不是mp4视频
    }
    /**
     * Cuts the url at whichever of '?' or '#' comes first. For "v.mp4?a#b", '?' is 5 and '#' is 7,
     * so the cut is at 5, giving "v.mp4". With neither present the mark becomes -1. A separator at
     * index 0 also leaves the url whole.
     */
    private static String splitUrlParam(String url) {
        int queryIndex = url.indexOf("?");
        int mark = url.indexOf("#");

        mark = (mark == -1 || (queryIndex != -1 && mark >= queryIndex)) ? queryIndex : mark;
        if (mark > 0) {
            return url.substring(0, mark);
        } else {
            return url;
        }
    }
    /**
     * Redraws every row; used after the list has been changed outside setData.
     */
    public void update( ) {
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Caches the thumbnail (imag_tp), the close icon (imag_gb) and the type label so binding does
     * no view lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imag_tp,imag_gb;
        TextView text_type;
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            imag_tp = itemView.findViewById(R.id.imag_tp);
            imag_gb = itemView.findViewById(R.id.imag_gb);
            text_type = itemView.findViewById(R.id.text_type);
        }
    }
}
