/*
 * Shows a set of options during the guide pages where exactly one can be chosen through each
 * entry's isxz flag. A selected option gets an image background and the rest a drawable
 * background. Tapping clears every flag, sets the tapped one and redraws, posting no event.
 * Callers read the choice back from the shared list they passed in. setData appends and notifies
 * the new range.
 */
package com.quaratra.teacherassistant.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.javabean.GuideSexBean;

import java.util.List;

public class GuideSexAdapter extends RecyclerView.Adapter<GuideSexAdapter.ViewHolder> {
    private List<GuideSexBean> list;
    private Context context;
    public GuideSexAdapter(List<GuideSexBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**
     * Appends datas from the old end, e.g. 2 options plus 1 notifies (2, 1). Null does nothing.
     */
    public void setData(List<GuideSexBean> datas) {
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
    public GuideSexAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.guidepage_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.text_name.setText(list.get(position).name);
        // Both branches set a background so a recycled row never keeps a previous selection look.
        if (list.get(position).isxz){
            holder.text_name.setBackgroundResource(R.mipmap.ico_qdxzk);
        }else {
            holder.text_name.setBackgroundResource(R.drawable.heise6);
        }
        holder.text_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing all flags before setting one keeps the choice single; tapping the
                // selected option leaves it selected.
                for (int i =0;i<list.size();i++){
                    list.get(i).isxz=false;
                }
                list.get(position).isxz=true;
                // A full redraw is needed because the old selection's row also changes.
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Redraw after outside edits to the list.
     */
    public void update( ) {
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Holds the single option label.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_name;
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            text_name = itemView.findViewById(R.id.text_name);
        }
    }
}
