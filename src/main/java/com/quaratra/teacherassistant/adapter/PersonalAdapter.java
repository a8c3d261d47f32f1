/*
 * Lists PersonaalBean names as single text rows and lets the user pick one. The picked row is
 * drawn in a highlight color and the rest in gray. A tap clears isxz on every item and sets it on
 * the tapped one. It then posts a CityEventBus with "1" and the tapped name to the default
 * EventBus, and redraws all rows. setData appends more items to the same list the caller passed
 * in.
 */
package com.quaratra.teacherassistant.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaratra.teacherassistant.R;
import com.quaratra.teacherassistant.eventbus.CityEventBus;
import com.quaratra.teacherassistant.javabean.PersonaalBean;

import de.greenrobot.event.EventBus;

import java.util.List;

public class PersonalAdapter extends RecyclerView.Adapter<PersonalAdapter.ViewHolder> {
    //创建数据源
    private List<PersonaalBean> list ;
    private Context context;

    /**
     * 初始化数据源
     * @param list
     */
    public PersonalAdapter(List<PersonaalBean> list, Context context) {
        this.list = list;
        this.context=context;
    }
    /**
     * The old size marks where new rows start: 20 names plus 3 new ones reports rows 20 to 22. A
     * null argument is ignored.
     */
    public void setData(List<PersonaalBean> moreInfoModelList) {
        if ((null != moreInfoModelList)) {
            int sta = 0;
            try {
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
    //创建新View，被LayoutManager所调用
    @Override
    public PersonalAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                         int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.personalinformation_item,viewGroup,
               false);
        //创建一个ViewHolder
        return new PersonalAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PersonalAdapter.ViewHolder viewHolder, final int position) {
        //对RecyclerView子项数据进行赋值，会在每个子项被滚动到屏幕内时执行，
        // 这里通过position来获得当前项的实例
        viewHolder.text_name.setText(list.get(position).name);
        // Color is set in both branches because holders are reused between rows and would
        // otherwise keep an old highlight.
        if (list.get(position).isxz){
            viewHolder.text_name.setTextColor(Color.parseColor("#FE574C"));
        }else {
            viewHolder.text_name.setTextColor(Color.parseColor("#ff666666"));
        }
        // Only the name text takes taps. The handler uses the position from this bind.
        viewHolder.text_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i=0;i<list.size();i++){
                    list.get(i).isxz=false;
                }
                list.get(position).isxz=true;
                // The event pairs the fixed value "1" with the name, so the choice is identified
                // by name, not by index.
                EventBus.getDefault().post(new CityEventBus("1",list.get(position).name));
                // A full refresh is used because the previously highlighted name can be in any
                // row.
                notifyDataSetChanged();
            }
        });
    }
    public void update() {
        this.notifyDataSetChanged();
    }
    //获取数据的数量
    @Override
    public int getItemCount() {
        return list.size();
    }

    //自定义的ViewHolder，持有每个Item的的所有界面元素
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text_name;
        public ViewHolder(final View view) {
            super(view);
            text_name=view.findViewById(R.id.text_name);
        }
    }
}
