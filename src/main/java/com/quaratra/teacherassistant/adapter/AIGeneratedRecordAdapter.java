/*
 * Lists generated records, each row showing its template_res and create_time. Tapping a row's
 * linear_xq opens AIGeneratedResult with the record's id as the "id" extra. setData appends and
 * notifies only the inserted range, while update redraws everything after the shared list has been
 * changed elsewhere. The list is kept as passed in, so changes through either path are visible to
 * the caller.
 */
package com.quaratra.teacherassistant.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.javabean.HomeAIBean;
import com.quaratra.teacherassistant.ui.activity.AIGeneratedResult;

import java.util.List;

public class AIGeneratedRecordAdapter extends RecyclerView.Adapter<AIGeneratedRecordAdapter.ViewHolder> {
    private List<HomeAIBean> list;
    private Context context;
    public AIGeneratedRecordAdapter(List<HomeAIBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**
     * Reads the old size first so the inserted range begins at the old end, e.g. 4 items plus 3
     * new notifies (4, 3). Null input is ignored.
     */
    public void setData(List<HomeAIBean> datas) {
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
    public AIGeneratedRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.aigeneratedrecords_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.text_name.setText(list.get(position).template_res);
        holder.text_time.setText(list.get(position).create_time);
        holder.linear_xq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the id by the position captured at bind time and passes it under the
                // key "id".
                context.startActivity(new Intent(context, AIGeneratedResult.class)
                .putExtra("id",list.get(position).id));
            }
        });
    }
    /**
     * Full redraw for edits made directly to the shared list.
     */
    public void update( ) {
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Holds the two text fields and the tappable row container.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_time,text_name;
        LinearLayout linear_xq;
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            text_time = itemView.findViewById(R.id.text_time);
            text_name = itemView.findViewById(R.id.text_name);
            linear_xq = itemView.findViewById(R.id.linear_xq);
        }
    }
}
