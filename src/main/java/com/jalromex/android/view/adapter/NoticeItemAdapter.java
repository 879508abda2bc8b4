/*
 * Binds notice records into item_of_notice rows showing title, content, date, type and community.
 * Tapping a row opens NoticeDetailActivity with the tapped notice as an extra. The row's lay view
 * carries its position as tag so click can fetch the record from itemList.
 */
package com.jalromex.android.view.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseAdapter;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.resultbean.QueryNoticeDataBean;
import com.jalromex.android.view.activity.NoticeDetailActivity;

import java.util.List;

public class NoticeItemAdapter extends BaseAdapter<NoticeItemAdapter.MyViewHolder> {

    private List<QueryNoticeDataBean.NoticeData> itemList;

    public NoticeItemAdapter(BaseMvpActivity activity, OnRecyclerViewItemClickListener onItemClickListener, List<QueryNoticeDataBean.NoticeData> itemList) {
        super(activity, onItemClickListener);
        this.itemList = itemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_of_notice, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        QueryNoticeDataBean.NoticeData item = itemList.get(position);
        holder.tv_notice_title.setText(item.noticetitle);
        holder.tv_notice_content.setText(item.noticecontent);
        holder.tv_time.setText(item.noticedate);
        // A type of exactly "系统通知" is shown as "公告". Any other value is shown as it is, and null
        // leaves the view blank.
        holder.tv_type.setText("系统通知".equals(item.noticetype) ? "公告" : item.noticetype);
        holder.tv_til.setText(item.community);
        // The tag holds the position at bind time, which click uses as the index into itemList.
        holder.lay.setTag(position);
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lay;
        TextView tv_type;
        TextView tv_til;
        TextView tv_notice_title;
        TextView tv_notice_content;
        TextView tv_time;

        public MyViewHolder(View view) {
            super(view);
            lay = (LinearLayout) view.findViewById(R.id.lay);
            tv_type = view.findViewById(R.id.tv_type);
            tv_til = view.findViewById(R.id.tv_til);
            tv_notice_title = view.findViewById(R.id.tv_notice_title);
            tv_notice_content = view.findViewById(R.id.tv_notice_value);
            tv_time = view.findViewById(R.id.tv_time);
            lay.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    protected void click(View v) {
        super.click(v);
        switch (v.getId()) {
            case R.id.lay:
                int position = (int) v.getTag();
                QueryNoticeDataBean.NoticeData item = itemList.get(position);
                Intent intent = new Intent(activity, NoticeDetailActivity.class);
                // putExtra accepts NoticeData only because it is Serializable or Parcelable, which
                // is what lets this line compile.
                intent.putExtra("notice", item);
                activity.startActivity(intent);
                break;
        }
    }
}
