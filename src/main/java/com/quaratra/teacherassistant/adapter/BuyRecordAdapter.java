/*
 * Lists purchase records as rows of name, order time and real price, with no click handling. The
 * name is the record's remark when it has one, otherwise one of two fixed labels chosen by
 * productid. setData appends new records and notifies only that range, and update redraws after
 * outside changes to the held list.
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
import com.quaratra.teacherassistant.javabean.CharacterBean;

import java.util.List;

public class BuyRecordAdapter extends RecyclerView.Adapter<BuyRecordAdapter.ViewHolder> {
    private List<CharacterBean> list;
    private Context context;
    public BuyRecordAdapter(List<CharacterBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**
     * The old size is captured before addAll so the notified range starts there, e.g. 10 existing
     * plus 5 notifies (10, 5). Null is ignored.
     */
    public void setData(List<CharacterBean> datas) {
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
    public BuyRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.mysubscriptions_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // remark and productid must be non-null. A non-empty remark always wins. With an empty
        // remark, productid "1" gets the first fixed label and any other value gets the second.
        if (list.get(position).remark.equals("")){
            if (list.get(position).productid.equals("1")){
                holder.text_name.setText("购买灵感点");
            }else {
                holder.text_name.setText("充值余额");
            }
        }else {
            holder.text_name.setText(list.get(position).remark);
        }

        // ordertime and realprice are shown as given, with no formatting.
        holder.text_time.setText(list.get(position).ordertime);
        holder.text_price.setText(list.get(position).realprice);
    }
    /**
     * Full redraw for direct edits of the shared list.
     */
    public void update( ) {
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Caches the time, name and price text views.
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
