/*
 * Shows a grid of poster images (HomenVideoBean.Haibao entries) loaded from each entry's image url
 * with Glide. Tapping a poster opens ImageViewing with the extras "type" = "1" and "url" set to
 * that image. setData appends to the held list and notifies just the new range, and update forces
 * a full redraw. The list passed to the constructor is the one displayed and mutated.
 */
package com.quaratra.teacherassistant.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.javabean.HomenVideoBean;
import com.quaratra.teacherassistant.ui.activity.ImageViewing;

import java.util.List;

public class AiPosterAdapter extends RecyclerView.Adapter<AiPosterAdapter.ViewHolder> {
    private List<HomenVideoBean.Haibao> list;
    private Context context;
    public AiPosterAdapter(List<HomenVideoBean.Haibao> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**
     * Appends datas; the old size taken beforehand is the start of the inserted range, e.g. 6
     * items plus 2 gives (6, 2). A null list does nothing.
     */
    public void setData(List<HomenVideoBean.Haibao> datas) {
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
    public AiPosterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aiposterhb_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Caches all image versions on disk, clips to rounded corners of radius 30 and cross-fades
        // in.
        Glide.with(context).load(list.get(position).image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.imag_hb);
        holder.imag_hb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same image url shown in the cell is passed on, so the viewer loads exactly
                // what was tapped.
                context.startActivity(new Intent(context, ImageViewing.class)
                        .putExtra("type","1")
                        .putExtra("url",list.get(position).image));
            }
        });

    }
    /**
     * Redraws all rows after the shared list has been changed directly.
     */
    public void update( ) {
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Holds the one poster ImageView for each cell.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imag_hb;
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            imag_hb = itemView.findViewById(R.id.imag_hb);
        }
    }
}
