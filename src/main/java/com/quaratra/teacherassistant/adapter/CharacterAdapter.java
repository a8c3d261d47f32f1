/*
 * Lists point-spending records as rows of remark, creation time and amount, with no click
 * handling. The amount is shown as a deduction: a minus sign, the money value, then a fixed unit
 * suffix. setData appends and notifies the inserted range, while update redraws everything after
 * outside edits to the held list.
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
import com.quaratra.teacherassistant.javabean.CharacterBean1;

import java.util.List;

public class CharacterAdapter extends RecyclerView.Adapter<CharacterAdapter.ViewHolder> {
    private List<CharacterBean1> list;
    private Context context;
    public CharacterAdapter(List<CharacterBean1> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**
     * Inserted range starts at the size read before addAll, e.g. 2 items plus 4 notifies (2, 4).
     * Null input is skipped.
     */
    public void setData(List<CharacterBean1> datas) {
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
    public CharacterAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mysubscriptions_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.text_name.setText(list.get(position).remark);
        holder.text_time.setText(list.get(position).createtime);
        // Example: money "20" shows as "-20" followed by the suffix. The value is concatenated as
        // is, so a null money would print "null".
        holder.text_price.setText("-"+list.get(position).money+"积分");
    }
    public void update( ) {
        // Full redraw after the shared list is edited elsewhere.
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Holds the three text views for a row.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_time,text_name,text_price;
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            text_time = itemView.findViewById(R.id.text_time);
            text_name = itemView.findViewById(R.id.text_name);
            text_price = itemView.findViewById(R.id.text_price);
        }
    }
}
