/*
 * Lists HomenVideoBean.Duration entries as chips, with the isxz flag marking the selection. A tap
 * resets isxz on every entry, marks the tapped one, redraws all rows and posts a CreateEventBus
 * with this adapter's type and the entry's name. Subscribers on the default EventBus receive the
 * choice that way. The list is the caller's own, and setData appends to it.
 */
package com.quaratra.teacherassistant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.eventbus.CreateEventBus;
import com.quaratra.teacherassistant.javabean.HomenVideoBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class HomeTimeAdapter extends RecyclerView.Adapter<HomeTimeAdapter.ViewHolder> {
    private List<HomenVideoBean.Duration> list;
    private Context context;
    /**
     * Sent inside every CreateEventBus so a receiver can tell which chip list produced the
     * selection.
     */
    private String type;

    /**
     * Appends to the list held by this adapter, which is also the caller's list, and ignores null.
     * The insert is reported at the old end: with 1 item held and 3 added, it reports 3
     * inserted at position 1.
     */
    public void setData(List<HomenVideoBean.Duration> list) {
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

    public HomeTimeAdapter(String type, List<HomenVideoBean.Duration> list, Context context) {
        this.type = type;
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent gives the row its XML layout params, and attachToRoot is false because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.createtc_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.text_name.setText(list.get(position).name);
        // Each branch sets both properties because holders are recycled. A selected entry gets
        // lanse8 with black text, and any other gets heise8 with white.
        if (list.get(position).isxz) {
            holder.text_name.setBackgroundResource(R.drawable.lanse8);
            holder.text_name.setTextColor(Color.parseColor("#000000"));
        } else {
            holder.text_name.setBackgroundResource(R.drawable.heise8);
            holder.text_name.setTextColor(Color.parseColor("#ffffff"));
        }
        holder.text_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag keeps at most one entry selected. With entry 3 selected,
                // tapping entry 1 leaves only entry 1 true.
                for (int i = 0; i < list.size(); i++) {
                    list.get(i).isxz = false;
                }
                list.get(position).isxz = true;
                // Both the old and the new selected row change, so every row is redrawn.
                notifyDataSetChanged();
                EventBus.getDefault().post(new CreateEventBus(type, list.get(position).name));
            }
        });
    }

    public void update() {
        // Redraws all rows after the shared list or its flags were changed directly.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_name;

        public ViewHolder(final View view) {
            super(view);
            // Looked up once per created view, so binding does no view search.
            text_name = view.findViewById(R.id.text_name);
        }
    }
}
