/*
 * Shows ComplaintsBean entries as image tiles, and an entry whose url is the empty string acts as
 * an add tile. Filled entries are loaded by Glide and show the imag_gb button. The add tile shows
 * ico_tsspmr, hides that button and, when tapped, posts MessageEventBus("1") for a subscriber to
 * act on. Tapping imag_gb removes the entry, then appends a new empty-url entry if none is left.
 * After any removal the list therefore holds an add tile again. The list is the caller's own and
 * is edited in place, and rows come from complaints_item1.
 */
package com.quaratra.teacherassistant.adapter;

import android.content.Context;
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
import com.quaratra.teacherassistant.eventbus.MessageEventBus;
import com.quaratra.teacherassistant.javabean.ComplaintsBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ImagToVideoAdapter extends RecyclerView.Adapter<ImagToVideoAdapter.ViewHolder> {
    private List<ComplaintsBean> list;
    /**
     * Supplies the Glide request and nothing else here.
     */
    private Context context;

    /**
     * Appends to the list held by this adapter, which is also the caller's list, and ignores null.
     * The insert is reported at the old end: with 2 entries held and 1 added, it reports 1
     * inserted at position 2.
     */
    public void setData(List<ComplaintsBean> list) {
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

    public ImagToVideoAdapter(List<ComplaintsBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.complaints_item1, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The empty url is the add-tile marker. Each branch sets imag_gb visibility because
        // holders are reused and would otherwise keep the previous row's state. A null url would
        // throw here.
        if (list.get(position).url.equals("")) {
            holder.imag_gb.setVisibility(View.GONE);
            holder.imag_tp.setImageResource(R.mipmap.ico_tsspmr);
        } else {
            // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk, so a
            // rebind after notifyDataSetChanged can load from cache. The cross-fade animates the
            // image in.
            Glide.with(context).load(list.get(position).url).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))//设置圆角px为单位
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.imag_tp);
            holder.imag_gb.setVisibility(View.VISIBLE);
        }


        // A tap on a filled tile does nothing; only the add tile posts the request.
        holder.imag_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (list.get(position).url.equals("")) {
                    EventBus.getDefault().post(new MessageEventBus("1"));
                }
            }
        });

        holder.imag_gb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // remove(Object) takes out the first list element equal to the entry at this
                // position.
                list.remove(list.get(position));
                // Example: with tiles [a, b, c] and no add tile, removing b gives [a, c]. No url
                // is empty there, so an empty entry is appended, giving [a, c, add]. From [a,
                // add], removing a leaves [add] and nothing is appended.
                boolean hasAddTile = false;
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).url.equals("")) {
                        hasAddTile = true;
                    }
                }
                if (!hasAddTile) {
                    ComplaintsBean complaintsBean = new ComplaintsBean();
                    complaintsBean.url = "";
                    list.add(complaintsBean);
                }
                // Positions shift after the removal and an entry may have been appended, so every
                // row is rebound.
                notifyDataSetChanged();
            }
        });
    }

    public void update() {
        // Rebinds all tiles after the caller changed the shared list, for example after adding an
        // image.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imag_tp, imag_gb;

        public ViewHolder(final View view) {
            super(view);
            imag_tp = view.findViewById(R.id.imag_tp);
            // imag_gb is the control whose tap removes this tile's entry.
            imag_gb = view.findViewById(R.id.imag_gb);
        }
    }
}
