/*
 * Shows a list of membership plans and lets the user pick one. getItemViewType picks the row type
 * by position, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the
 * texts and switches the background image and text color on each plan's isxz flag. A tap clears
 * isxz on every plan and sets it on the tapped one. It then posts a MemberEventBus with that
 * plan's packgeid to the default EventBus and redraws every row. The list given to the constructor
 * is kept by reference and changed in place.
 */
package com.quaratra.teacherassistant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.eventbus.MemberEventBus;
import com.quaratra.teacherassistant.javabean.MemberFragmentBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType. onCreateViewHolder only tests for TYPE_BIG, so
     * any other value yields a small row.
     */
    private static final int TYPE_BIG = 0;
    private static final int TYPE_SMALL = 1;

    /**
     * Shared with the caller: setData appends to it and selectSingleItem rewrites the isxz flags
     * on its elements.
     */
    private List<MemberFragmentBean.Membershipplan> list;
    private Context context;

    public MemberAdapter(List<MemberFragmentBean.Membershipplan> list, Context context) {
        this.list = list;
        this.context = context;
    }

    /**
     * Appends the new plans after the current ones and reports only the added range. A null
     * argument does nothing, and an empty one reports a zero-length range.
     */
    public void setData(List<MemberFragmentBean.Membershipplan> moreInfoModelList) {
        if ((null != moreInfoModelList)) {
            int sta = 0;
            try {
                // The old size is the insert position: with 3 plans and 2 new ones, rows 3 and 4
                // are reported. If list is null this throws and sta stays 0, and the addAll below
                // throws as well, so nothing is added.
                sta = list.size();
            } catch (Exception e) {
            }
            try {
                list.addAll(moreInfoModelList);
                notifyItemRangeInserted(sta, moreInfoModelList.size());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 创建新View，被LayoutManager所调用
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                      int viewType) {
        // TYPE_BIG (positions 0 and 1) gets member_item1, and every other code gets member_item.
        if (viewType == TYPE_BIG) {
            // 根据类型的不同加载不同的布局文件
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.member_item1, viewGroup, false);
            return new BigViewHolder(view);
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.member_item, viewGroup, false);
            return new SmallViewHolder(view);
        }
    }

    // 将数据与界面进行绑定的操作
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // 根据VIP类型的不同，填充相应的数据
        final MemberFragmentBean.Membershipplan membership = list.get(position);

        // The holder class comes from getItemViewType, so the branch follows the position. Both
        // branches set the same three texts and differ only in the image view and its two
        // resources.
        if (viewHolder instanceof BigViewHolder) {
            BigViewHolder bigViewHolder = (BigViewHolder) viewHolder;
            bigViewHolder.text_name.setText(membership.package_name);
            bigViewHolder.text_price.setText(membership.current_price + "元");
            bigViewHolder.text_lingan.setText(membership.description);
            // 根据isxz状态设置背景等
            if (membership.isxz) {
                // 选中
                bigViewHolder.imag_back1.setImageResource(R.mipmap.ico_dthytcxxz);
                // Image and color are set in both branches because a recycled holder would
                // otherwise keep the previous row's look.
                setTextColor(bigViewHolder.text_name, bigViewHolder.text_price, bigViewHolder.text_lingan, true);
            } else {
                // 未选中
                bigViewHolder.imag_back1.setImageResource(R.mipmap.ico_dthytcxwxz);
                setTextColor(bigViewHolder.text_name, bigViewHolder.text_price, bigViewHolder.text_lingan, false);
            }

            // The listener is replaced on each bind and holds this bind's position, so a tap
            // selects whatever plan was at that index when the row was last bound.
            bigViewHolder.relaitvie_back.setOnClickListener(v -> selectSingleItem(position));
        } else {
            SmallViewHolder smallViewHolder = (SmallViewHolder) viewHolder;
            smallViewHolder.text_name.setText(membership.package_name);
            smallViewHolder.text_price.setText(membership.current_price + "元");
            smallViewHolder.text_lingan.setText(membership.description);
            // 根据isxz状态设置背景等
            if (membership.isxz) {
                // 选中
                smallViewHolder.imag_back.setImageResource(R.mipmap.ico_hytcxxz);
                setTextColor(smallViewHolder.text_name, smallViewHolder.text_price, smallViewHolder.text_lingan, true);
            } else {
                // 未选中
                smallViewHolder.imag_back.setImageResource(R.mipmap.ico_hytcxwxz);
                setTextColor(smallViewHolder.text_name, smallViewHolder.text_price, smallViewHolder.text_lingan, false);
            }
            smallViewHolder.relaitvie_back.setOnClickListener(v -> selectSingleItem(position));
        }
    }

    // 通用的方法来设置文本颜色
    private void setTextColor(TextView textName, TextView textPrice, TextView textLingan, boolean selected) {
        // Opaque white marks the selected plan and gray the others. All three texts always change
        // together.
        if (selected) {
            textName.setTextColor(Color.parseColor("#ffffffff"));
            textPrice.setTextColor(Color.parseColor("#ffffffff"));
            textLingan.setTextColor(Color.parseColor("#ffffffff"));
        } else {
            textName.setTextColor(Color.parseColor("#AAAAAA"));
            textPrice.setTextColor(Color.parseColor("#AAAAAA"));
            textLingan.setTextColor(Color.parseColor("#AAAAAA"));
        }
    }

    // 通用的选中逻辑
    private void selectSingleItem(int position) {
        // Clearing every flag first leaves exactly one plan selected. Tapping the plan that is
        // already selected keeps it selected and still posts the event.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).isxz = false;
        }
        list.get(position).isxz = true;
        // The event is posted before the redraw and carries only the chosen plan's packgeid.
        MemberEventBus memberEventBus = new MemberEventBus(list.get(position).packgeid);
        EventBus.getDefault().post(memberEventBus);
        // A full refresh is used because the previously selected row, wherever it is, must be
        // redrawn as well.
        notifyDataSetChanged();
    }

    public void update() {
        notifyDataSetChanged();
    }

    // 获取数据的数量
    @Override
    public int getItemCount() {
        return list.size();
    }

    // 这里定义了一个简单的逻辑来区分VIP类型（前两个为大VIP，其余为小VIP）
    @Override
    public int getItemViewType(int position) {
        // Only the index decides the type, not the plan data. With 5 plans, rows 0 and 1 are big
        // and rows 2 to 4 are small. A single plan is big.
        if (position < 2) {
            return TYPE_BIG;
        } else {
            return TYPE_SMALL;
        }
    }

    // Big VIP的ViewHolder
    static class BigViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relaitvie_back;
        TextView text_price;
        TextView text_name;
        TextView text_lingan;
        ImageView imag_back1;

        public BigViewHolder(View view) {
            super(view);
            // 初始化Big VIP布局的视图组件
            relaitvie_back = view.findViewById(R.id.relaitvie_back);
            text_price = view.findViewById(R.id.text_price);
            text_name = view.findViewById(R.id.text_name);
            text_lingan = view.findViewById(R.id.text_lingan);
            imag_back1 = view.findViewById(R.id.imag_back1);
        }
    }

    // Small VIP的ViewHolder
    static class SmallViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout relaitvie_back;
        TextView text_price;
        TextView text_name;
        TextView text_lingan;
        ImageView imag_back;

        public SmallViewHolder(View view) {
            super(view);
            // 初始化Small VIP布局的视图组件
            relaitvie_back = view.findViewById(R.id.relaitvie_back);
            text_price = view.findViewById(R.id.text_price);
            text_name = view.findViewById(R.id.text_name);
            text_lingan = view.findViewById(R.id.text_lingan);
            imag_back = view.findViewById(R.id.imag_back);
        }
    }
}
