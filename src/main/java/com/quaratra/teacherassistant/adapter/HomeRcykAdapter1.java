/*
 * Turns a list of labels into icon tiles that each open an activity. The label text decides both
 * the icon and the target. The first fixed string gives ico_homembfx and ChangeHairstyle. The
 * second gives ico_homeyjhz and OneClickoutfitChange. Any other label gives ico_hometxbs and
 * SpecialEffects. No extras are attached to these intents. The list is the caller's own, and
 * setData appends to it.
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
import com.quaratra.teacherassistant.ui.activity.ChangeHairstyle;
import com.quaratra.teacherassistant.ui.activity.OneClickoutfitChange;
import com.quaratra.teacherassistant.ui.activity.SpecialEffects;

import java.util.List;

public class HomeRcykAdapter1 extends RecyclerView.Adapter<HomeRcykAdapter1.ViewHolder> {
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

    public HomeRcykAdapter1(List<String> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public HomeRcykAdapter1.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent lets the layout's XML params apply, and attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_itemtp, parent, false);
        return new HomeRcykAdapter1.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeRcykAdapter1.ViewHolder holder, int position) {
        // The match is exact. Any label that matches neither string, including an empty one, gets
        // the last icon and opens SpecialEffects.
        if (list.get(position).equals("秒变发型")) {
            holder.imag_tb.setImageResource(R.mipmap.ico_homembfx);
        } else if (list.get(position).equals("一键换装")) {
            holder.imag_tb.setImageResource(R.mipmap.ico_homeyjhz);
        } else {
            holder.imag_tb.setImageResource(R.mipmap.ico_hometxbs);
        }

        // Re-registered on every bind because a recycled holder may now show another label.
        holder.imag_tb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This repeats the icon tests, so a label's icon and its destination always come
                // from the same branch.
                if (list.get(position).equals("秒变发型")) {
                    context.startActivity(new Intent(context, ChangeHairstyle.class));
                } else if (list.get(position).equals("一键换装")) {
                    context.startActivity(new Intent(context, OneClickoutfitChange.class));
                } else {
                    context.startActivity(new Intent(context, SpecialEffects.class));
                }
            }
        });
    }

    public void update() {
        // Redraws all tiles after the shared list was changed elsewhere.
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
            // Cached once per created view, so binding does no view search.
            imag_tb = view.findViewById(R.id.imag_tb);
        }
    }
}
