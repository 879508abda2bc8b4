/*
 * Binds a list of message entries to RecyclerView rows, marking unread ones with their own icon
 * and text colour. A tap on a row becomes an EventBus event that carries the tapped entry. During
 * binding, the row's position is stored as the tag of its container. The click listener, set once
 * in the view holder, reads that tag back to look up the entry in the same list.
 */
package com.jalromex.android.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseAdapter;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.model.entity.resultbean.GetAllInfoBean;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.mylib.widget.border.view.BorderTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 消息列表
 */

public class SmsItemAdapter extends BaseAdapter<SmsItemAdapter.MyViewHolder> {
    /**
     * Held by reference, as passed to the constructor, so changes the caller makes to this list
     * show up once the adapter is notified.
     */
    private List<GetAllInfoBean.Info> itemList;

    public SmsItemAdapter(BaseMvpActivity activity, OnRecyclerViewItemClickListener itemClick, List<GetAllInfoBean.Info> itemList) {
        super(activity, itemClick);
        this.itemList = itemList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sms, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Only the exact string "0" in isread counts as unread; any other value, such as "1",
        // takes the read branch.
        GetAllInfoBean.Info item = itemList.get(position);

        //未读标志
        if (item.isread.equals("0")) {//未读
            holder.sms_status.setImageResource(R.drawable.weidu);
            holder.tv_sms.setContentColorResource(R.color.sms_red);
        } else {// 已读
            holder.sms_status.setImageResource(R.drawable.yidu);
            holder.tv_sms.setContentColorResource(R.color.sms_blue);
        }
        //标题
        holder.tv_status.setText(item.infotitle);
        //时间
        holder.tv_time.setText(item.infotime);
        //信息
        holder.tv_sms.setText(item.infocontent);

        // The tag is refreshed on every bind, so a recycled row always carries the position it was
        // last bound to when tapped.
        holder.lay.setTag(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lay;
        ImageView sms_status;
        TextView tv_status;
        TextView tv_time;
        BorderTextView tv_sms;

        public MyViewHolder(View view) {
            super(view);
            lay = (LinearLayout) view.findViewById(R.id.lay);
            sms_status = (ImageView) view.findViewById(R.id.sms_status);
            tv_status = (TextView) view.findViewById(R.id.tv_status);
            tv_time = (TextView) view.findViewById(R.id.tv_time);
            tv_sms = (BorderTextView) view.findViewById(R.id.tv_sms);

            // The listener is attached once per holder, not per bind, which is why the position
            // must come from the view's tag instead of a captured variable.
            lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = (int) v.getTag();

                    GetAllInfoBean.Info item = itemList.get(position);

                    // Posts EVENT_UPDATE_SINGLE_SMS with the clicked item on the default EventBus.
                    // The itemClick listener passed to the constructor is not called here.
                    MessageEvent messageEvent = new MessageEvent(Events.EVENT_UPDATE_SINGLE_SMS);
                    messageEvent.mobj = item;
                    EventBus.getDefault().post(messageEvent);
                }
            });
        }
    }
}
