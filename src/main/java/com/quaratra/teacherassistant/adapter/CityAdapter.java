/*
 * Shows a city list where each row has a name and a szm marker, and only one city is selected at a
 * time through isxz. isxs decides whether the szm marker shows. Tapping a name clears isxz on
 * every entry, sets it on the tapped one, posts CityEventBus("2", name) on the default EventBus,
 * and redraws so the highlight moves. The list is shared with the caller, so the selection flags
 * can be read from it afterwards.
 */
package com.quaratra.teacherassistant.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.eventbus.CityEventBus;
import com.quaratra.teacherassistant.javabean.PersonalCityBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class CityAdapter extends RecyclerView.Adapter<CityAdapter.ViewHolder> {
    private List<PersonalCityBean> list;
    private Context context;
    public CityAdapter(List<PersonalCityBean> list, Context context) {
        this.list = list;
        this.context = context;
    }
    /**
     * Appends datas and notifies from the old end, e.g. 20 cities plus 5 notifies (20, 5). Null is
     * ignored.
     */
    public void setData(List<PersonalCityBean> datas) {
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
    public CityAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.personalinformation_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.text_name.setText(list.get(position).name);
        holder.text_szm.setText(list.get(position).szm);
        // INVISIBLE rather than GONE keeps the marker's space, so names stay aligned whether or
        // not szm is shown.
        if (list.get(position).isxs){
            holder.text_szm.setVisibility(View.VISIBLE);
        }else {
            holder.text_szm.setVisibility(View.INVISIBLE);
        }
        // The selected city gets the accent color; every other row resets to grey, since recycled
        // views keep the last color set.
        if (list.get(position).isxz){
            holder.text_name.setTextColor(Color.parseColor("#FE574C"));
        }else {
            holder.text_name.setTextColor(Color.parseColor("#ff666666"));
        }
        holder.text_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps exactly one entry selected.
                for (int i =0;i<list.size();i++){
                    list.get(i).isxz=false;
                }
                list.get(position).isxz=true;
                // The event is posted before the redraw, so listeners get the name even while the
                // list updates.
                EventBus.getDefault().post(new CityEventBus("2",list.get(position).name));
                notifyDataSetChanged();
            }
        });
    }
    /**
     * Full redraw after outside changes.
     */
    public void update( ) {
        notifyDataSetChanged();
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * Caches the name and szm text views.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_name,text_szm;
        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            text_name = itemView.findViewById(R.id.text_name);
            text_szm = itemView.findViewById(R.id.text_szm);
        }
    }
}
