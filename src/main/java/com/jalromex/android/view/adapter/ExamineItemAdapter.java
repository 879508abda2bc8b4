/*
 * Binds Approval records into item_sms rows, each showing a status icon chosen by the adapter-wide
 * type, a role label followed by the username, the tel field and the content. Each row's lay view
 * carries its Approval as tag. click reads that tag back and opens AuditDetailActivity for a
 * result with request code 17, passing type, the approval id and the record itself.
 */
package com.jalromex.android.view.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseAdapter;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.resultbean.Approval;
import com.jalromex.android.view.activity.AuditDetailActivity;

import java.util.List;

public class ExamineItemAdapter extends BaseAdapter<ExamineItemAdapter.MyViewHolder> {

    private List<Approval> itemList;
    /**
     * Chooses the status icon for every row and is passed on to the detail screen. setType affects
     * rows bound after the call.
     */
    private int type;

    public ExamineItemAdapter(BaseMvpActivity activity, OnRecyclerViewItemClickListener onItemClickListener, List<Approval> itemList,int type) {
        super(activity, onItemClickListener);
        this.itemList = itemList;
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_sms, parent, false));
        return holder;
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Approval item = itemList.get(position);
        // Sets the icon before the type switch because holders are recycled. When type is neither
        // 0 nor 1, the row would otherwise keep the icon of the row it last showed.
        holder.sms_status.setImageResource(R.drawable.weichenghe);
        if (!TextUtils.isEmpty(item.housestatus)) {
            switch (item.housestatus) {
                case "0":
                    break;
                case "1":
                    break;
                case "2":
                    break;
            }
        }
        // Type 0 and type 1 each pick their own drawable. Any other value keeps the icon set
        // above.
        switch (type) {
            case 0:
                holder.sms_status.setImageResource(R.drawable.weichenghe);
                break;
            case 1:
                holder.sms_status.setImageResource(R.drawable.yishenhe);
                break;
        }
        // For usertype values outside 0–4, or an empty one, tv_status holds only the username.
        holder.tv_status.setText("");
        if (!TextUtils.isEmpty(item.usertype)) {
            switch (item.usertype) {
                case "0":
                    holder.tv_status.setText("访客：");
                    break;
                case "1":
                    holder.tv_status.setText("业主：");
                    break;
                case "2":
                    holder.tv_status.setText("租客：");
                    break;
                case "3":
                    holder.tv_status.setText("亲属：");
                    break;
                case "4":
                    holder.tv_status.setText("其他：");
                    break;
            }
        }
        if (!TextUtils.isEmpty(item.username)) {
            holder.tv_status.append(item.username);
        }
        holder.tv_time.setText(item.tel);
        holder.tv_sms.setText(item.infocontent);
        // The tag carries the whole bound record to click, so no position lookup is needed there.
        holder.lay.setTag(item);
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
        TextView tv_sms;

        public MyViewHolder(View view) {
            super(view);
            lay = (LinearLayout) view.findViewById(R.id.lay);
            sms_status = view.findViewById(R.id.sms_status);
            tv_status = view.findViewById(R.id.tv_status);
            tv_time = view.findViewById(R.id.tv_time);
            tv_sms = view.findViewById(R.id.tv_sms);
            lay.setOnClickListener(mOnClickListener);
        }
    }

    @Override
    protected void click(View v) {
        super.click(v);
        switch (v.getId()) {
            case R.id.lay:
                Approval tag = (Approval) v.getTag();
                Intent intent = new Intent(activity, AuditDetailActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("approvalid",tag.approvalid);
                // putExtra accepts the Approval object only because it is Serializable or
                // Parcelable, which is what lets this line compile.
                intent.putExtra("approval",tag);
                // Request code 17 lets the hosting activity's onActivityResult tell this result
                // apart from its other requests.
                activity.startActivityForResult(intent,17);
                break;
        }
    }
}
