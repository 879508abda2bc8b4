/*
 * Shows the home screen's navigation entries, each a NavbarInfoEntity with a name and a drawable
 * id, and routes taps on them. A tap first checks for a stored userid in SPUtil. Without one, it
 * offers a go-to-login dialog. With one, it dispatches on the entry's display name to open the
 * access-control or review screen. The face-recognition entry either prompts for identity
 * verification or, when the stored auth flag is "1", posts EVENT_GET_HOUSE_LIST on EventBus.
 */
package com.jalromex.android.view.adapter;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalromex.android.R;
import com.jalromex.android.base.BaseAdapter;
import com.jalromex.android.base.BaseDialog;
import com.jalromex.android.base.BaseMvpActivity;
import com.jalromex.android.model.entity.finals.Events;
import com.jalromex.android.view.MessageEvent;
import com.jalromex.android.view.activity.AccessControlActivity;
import com.jalromex.android.view.activity.EditNameActivity;
import com.jalromex.android.view.activity.ExamineActivity;
import com.jalromex.android.view.activity.LoginActivity;
import com.jalromex.android.view.adapter.rvitems.entity.NavbarInfoEntity;
import com.jalromex.mylib.utils.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class HomeItemAdapter extends BaseAdapter<HomeItemAdapter.MyViewHolder> {

    private List<NavbarInfoEntity> itemList;

    public HomeItemAdapter(BaseMvpActivity activity, OnRecyclerViewItemClickListener onItemClickListener, List<NavbarInfoEntity> itemList) {
        super(activity, onItemClickListener);
        this.itemList = itemList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MyViewHolder holder = new MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.rv_item_navbar2, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        NavbarInfoEntity item = itemList.get(position);
        // The row index is stored on the tappable view so click can fetch the entry from itemList.
        holder.itemBtn.setTag(position);
        holder.itemName.setText(item.getName());
        holder.itemImg.setImageDrawable(activity.getResources().getDrawable(item.getDrawableid()));
    }

    @Override
    public int getItemCount() {
        return itemList.size();
    }

    @Override
    protected void click(View v) {
        // TextUtils.isEmpty treats a missing (null) userid and an empty one the same, and both
        // count as logged out.
        if (TextUtils.isEmpty(SPUtil.newInstance().getString("userid"))){//未登陆
            BaseDialog.showIsGoLoginDialog(activity, new BaseDialog.OnClickListener() {
                @Override
                public void onClick(View v, AlertDialog dialog) {
                    // The dialog is dismissed first whichever button was pressed. Only gologin
                    // goes on to act.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    switch (v.getId()) {
                        case R.id.gologin:
                            // Steps run in this order: finish activities, post EVENT_CLOSE_MAIN,
                            // then open LoginActivity.
                            activity.finishUs();
                            EventBus.getDefault().post(new MessageEvent(Events.EVENT_CLOSE_MAIN));
                            activity.startActivity(new Intent(activity,LoginActivity.class));
                            break;
                    }
                }
            });
        } else {//已登陆
            int position = (int) v.getTag();
            NavbarInfoEntity item = itemList.get(position);
            // Dispatch is by display text, so these case strings must match the names given to
            // NavbarInfoEntity exactly. An unmatched name does nothing.
            switch (item.getName()) {
                case "微云门禁":
                    activity.startActivity(new Intent(activity, AccessControlActivity.class));
                    break;
                case "身份审核":
                    activity.startActivity(new Intent(activity, ExamineActivity.class));
                    break;
                case "人脸识别":
                    // Only an auth value of exactly "1" skips the dialog. In the dialog, the
                    // goauth button opens EditNameActivity.
                    if (!SPUtil.newInstance().getString("auth").equals("1")) {
                        BaseDialog.showIsGoAuthDialog(activity, new BaseDialog.OnClickListener() {
                            @Override
                            public void onClick(View v, AlertDialog dialog) {
                                dialog.dismiss();
                                switch (v.getId()) {
                                    case R.id.goauth:
                                        activity.startActivity(new Intent(activity, EditNameActivity.class));
                                        break;
                                }
                            }
                        });
                    } else {
                        // No screen is opened on this path; the adapter only posts the event.
                        EventBus.getDefault().post(new MessageEvent(Events.EVENT_GET_HOUSE_LIST));
                    }
                    break;
            }
        }
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView itemName;
        ImageView itemImg;
        RelativeLayout itemBtn;

        public MyViewHolder(View view) {
            super(view);
            itemName = view.findViewById(R.id.nov_name);
            itemImg = view.findViewById(R.id.src);
            itemBtn = view.findViewById(R.id.narbar);
            itemBtn.setOnClickListener(mOnClickListener);
        }
    }
}
