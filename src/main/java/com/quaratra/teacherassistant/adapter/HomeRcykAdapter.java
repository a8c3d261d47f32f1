/*
 * Shows a list of labels as icon tiles and opens a screen when a tile is tapped. Each label is
 * compared with two fixed strings. The first match shows ico_homespyz and opens VideoExtension
 * with extra "type" set to "1". The second shows ico_homespxgq and opens VideoExtension with
 * "type" set to "2". Any other label shows ico_homedzsp and opens MultiFrameImages. The list is
 * the caller's own, and setData appends to it.
 */
package com.quaratra.teacherassistant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.ui.activity.MultiFrameImages;
import com.quaratra.teacherassistant.ui.activity.VideoExtension;

import java.util.List;

public class HomeRcykAdapter extends RecyclerView.Adapter<HomeRcykAdapter.ViewHolder> {
    private List<String> list;
    /**
     * Used by the tap handler to start the target activities.
     */
    private Context context;

    /**
     * Appends to the list held by this adapter, which is also the caller's list, and ignores null.
     * The insert is reported at the old end: with 3 labels held and 1 added, it reports 1
     * inserted at position 3.
     */
    public void setData(List<String> list) {
        if (list != null) {
            int oldSize = 0;
            try {
                oldSize = this.list.size();
            } catch (Exception e) {
                oldSize = 0;
            }

            try {
                this.list.addAll(list);

                this.notifyItemRangeInserted(oldSize, list.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public HomeRcykAdapter(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public HomeRcykAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_itemtp, parent, false);
        return new HomeRcykAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeRcykAdapter.ViewHolder holder, int position) {
        // The match is exact and case-sensitive. A label that matches neither string, including an
        // empty one, falls to the last branch.
        if (list.get(position).equals("视频延展")) {
            holder.imag_tb.setImageResource(R.mipmap.ico_homespyz);
        } else if (list.get(position).equals("视频修改器")) {
            holder.imag_tb.setImageResource(R.mipmap.ico_homespxgq);
        } else {
            holder.imag_tb.setImageResource(R.mipmap.ico_homedzsp);
        }

        // The listener is set again on each bind because the holder may be reused for a different
        // label.
        holder.imag_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These tests repeat the ones that picked the icon, so the icon and the
                // destination are chosen by the same rule.
                if (list.get(position).equals("视频延展")) {
                    // Both labels open the same activity, and only the "type" extra, "1" or "2",
                    // tells it which tile was tapped.
                    context.startActivity(new Intent(context, VideoExtension.class).putExtra("type", "1"));
                } else if (list.get(position).equals("视频修改器")) {
                    context.startActivity(new Intent(context, VideoExtension.class).putExtra("type", "2"));
                } else {
                    context.startActivity(new Intent(context, MultiFrameImages.class));
                }
            }
        });
    }

    public void update() {
        // Redraws all tiles after the shared list was changed from outside.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imag_tb;
        public ViewHolder(final View view) {
            super(view);
            // Looked up once per created view rather than on every bind.
            imag_tb = view.findViewById(R.id.imag_tb);
        }
    }
}
