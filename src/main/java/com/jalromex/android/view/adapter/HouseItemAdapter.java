/*
 * Lists houses in item_fangchan rows. The address is the non-empty parts joined with no
 * separators, and the status and user-type codes become colored status labels and role labels.
 * Tapping a row finds the house by the position tag and opens DetailActivity with its houseid.
 */
package com.jalromex.android.view.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseAdapter;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.resultbean.GetHouseListBean;
import com.jalromex.android.view.activity.DetailActivity;

import java.util.List;

public class HouseItemAdapter extends BaseAdapter<HouseItemAdapter.MyViewHolder> {

    private List<GetHouseListBean.House> itemList;

    public HouseItemAdapter(BaseMvpActivity activity, OnRecyclerViewItemClickListener onItemClickListener, List<GetHouseListBean.House> itemList) {
        super(activity, onItemClickListener);
        this.itemList = itemList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_fangchan, parent, false));
        return holder;
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetHouseListBean.House item = itemList.get(position);
        holder.itemBtn.setTag(position);
        // Parts are appended in the order address, country, building, unit, room, skipping empty
        // ones. For example, "A", "", "3", "2", "101" gives "A32101".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(item.houseaddress)) {
            sb.append(item.houseaddress);
        }
        if (!TextUtils.isEmpty(item.housecountry)) {
            sb.append(item.housecountry);
        }
        if (!TextUtils.isEmpty(item.housebuilding)) {
            sb.append(item.housebuilding);
        }
        if (!TextUtils.isEmpty(item.houseunit)) {
            sb.append(item.houseunit);
        }
        if (!TextUtils.isEmpty(item.houseroom)) {
            sb.append(item.houseroom);
        }
        holder.tvAddress.setText(sb.toString());
        // The raw codes are shown first so that an unrecognized code still appears as it is. The
        // switches below replace only codes 0 to 4.
        holder.tvIdentity.setText(item.usertype);
        holder.tvStatus.setText(item.housestatus);
        // Code 0 is shown in red and codes 1 and 2 in green. Other codes keep whatever text color
        // the holder already had.
        switch (item.housestatus) {
            case "0":
                holder.tvStatus.setTextColor(Color.parseColor("#ff0000"));
                holder.tvStatus.setText("待认证");
                break;
            case "1":
                holder.tvStatus.setTextColor(Color.parseColor("#00b52f"));
                holder.tvStatus.setText("已认证");
                break;
            case "2":
                holder.tvStatus.setTextColor(Color.parseColor("#00b52f"));
                holder.tvStatus.setText("未认证");
                break;
        }
        switch (item.usertype) {
            case "0":
                holder.tvIdentity.setText("访客");
                break;
            case "1":
                holder.tvIdentity.setText("业主");
                break;
            case "2":
                holder.tvIdentity.setText("租客");
                break;
            case "3":
                holder.tvIdentity.setText("亲属");
                break;
            case "4":
                holder.tvIdentity.setText("其他");
                break;
        }
    }
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvAddress;
        TextView tvIdentity;
        TextView tvStatus;
        RelativeLayout itemBtn;
        public MyViewHolder(View view) {
            super(view);
            tvAddress = view.findViewById(R.id.tv_address);
            tvIdentity = view.findViewById(R.id.tv_identity);
            tvStatus = view.findViewById(R.id.tv_status);
            itemBtn = view.findViewById(R.id.item_btn);
            itemBtn.setOnClickListener(mOnClickListener);
        }
    }
    @Override
    protected void click(View v) {
        // The tag is the position set on itemBtn in onBindViewHolder.
        GetHouseListBean.House item = itemList.get((int)v.getTag());
        Intent intent = new Intent(activity,DetailActivity.class);
        intent.putExtra("houseid",item.houseid);
        activity.startActivity(intent);
    }
}
