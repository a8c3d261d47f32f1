/*
 * Shows guide-page options that can be toggled independently, so any number can be chosen through
 * isxz. Each row shows the name, a checked or unchecked mark, and an icon picked by row position
 * rather than by item. Tapping the row container flips that entry's flag and redraws. The
 * selection is stored in the shared list the caller passed in.
 */
package com.quaratra.teacherassistant.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.javabean.GuideSexBean;

import java.util.List;

public class GuideTxAdapter extends RecyclerView.Adapter<GuideTxAdapter.ViewHolder> {
    private List<GuideSexBean> list;
    private Context context;
    public GuideTxAdapter(List<GuideSexBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**
     * Appends datas and notifies from the old size, e.g. 3 items plus 2 gives (3, 2). Null input
     * is ignored.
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
    public GuideTxAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.guidepage_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.text_name.setText(list.get(position).name);
        if (list.get(position).isxz){
            // Both states set an image, so recycled rows show the current flag only.
            holder.imag_xz.setImageResource(R.mipmap.ico_qdtxxz);
        }else {
            holder.imag_xz.setImageResource(R.mipmap.ico_qdtxwxz);
        }
        // Icons follow the index: row 0 gets tx1, row 1 gets tx2, and row 2 and every later row
        // get tx3. Reordering the list keeps icons in place while the names move.
        if (position == 0){
            holder.imag_tb.setImageResource(R.mipmap.ico_tx1);
        }else if(position ==1){
            holder.imag_tb.setImageResource(R.mipmap.ico_tx2);
        }else {
            holder.imag_tb.setImageResource(R.mipmap.ico_tx3);
        }
        holder.relative_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips only the tapped entry. Other entries keep their flags, unlike the
                // single-select GuideSexAdapter.
                if (list.get(position).isxz){
                    list.get(position).isxz=false;
                }else {
                    list.get(position).isxz=true;
                }
                // Redraws all rows, though only the tapped one changed.
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Redraw after outside edits.
     */
    public void update( ) {
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Caches the label, the tappable container, the selection mark (imag_xz) and the position icon
     * (imag_tb).
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_name;
        RelativeLayout relative_back;
        ImageView imag_xz,imag_tb;
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            text_name = itemView.findViewById(R.id.text_name);
            relative_back = itemView.findViewById(R.id.relative_back);
            imag_xz = itemView.findViewById(R.id.imag_xz);
            imag_tb = itemView.findViewById(R.id.imag_tb);
        }
    }
}
