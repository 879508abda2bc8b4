/*
 * Shows one approval request and lets the reviewer pass or reject it. When the loader delivers the
 * presenter, onLoadFinished reads the intent: the approval id goes to the presenter, and a
 * serialized Approval, if present, fills eight text rows, with the list type choosing between the
 * pass/reject bar and a status image. The presenter can also refill the rows through showOneNot
 * and showOneHas. After an update it calls showApprovalResult, which returns result code 18
 * carrying the same list type and closes the screen.
 */
package com.jalromex.android.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jalromex.android.R;
import com.jalromex.android.model.entity.resultbean.Approval;
import com.jalromex.android.model.entity.resultbean.GetOneHasApprovalInfoBean;
import com.jalromex.android.model.entity.resultbean.GetOneNotApprovalInfoBean;
import com.jalromex.android.model.entity.resultbean.UpdateOneApprovalInfoBean;
import com.jalromex.android.presenter.impl.AuditDetailPresenter;
import com.jalromex.android.utils.PresenterFactory;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.inter.ActionBarActivity;
import com.jalromex.android.view.inter.AuditDetailView;

import java.io.Serializable;

public class AuditDetailActivity extends ActionBarActivity<AuditDetailPresenter, AuditDetailView> implements AuditDetailView {


    /**
     * Eight generic rows whose meaning depends on which method filled them last.
     */
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv4)
    TextView tv4;
    @BindView(R.id.tv5)
    TextView tv5;
    @BindView(R.id.tv6)
    TextView tv6;
    @BindView(R.id.tv7)
    TextView tv7;
    @BindView(R.id.tv8)
    TextView tv8;
    @BindView(R.id.pass)
    TextView pass;
    @BindView(R.id.nopass)
    TextView nopass;
    @BindView(R.id.lay_bottom)
    LinearLayout layBottom;
    @BindView(R.id.img_bottom)
    ImageView img_bottom;


    /**
     * List type read from the intent, -1 if absent, and sent back unchanged in showApprovalResult.
     */
    int listType;

    @Override
    public Loader<AuditDetailPresenter> onCreateLoader(int id, Bundle args) {
        return new PresenterLoder<AuditDetailPresenter>(this, new PresenterFactory<AuditDetailPresenter>() {
            @Override
            public AuditDetailPresenter create() {
                return new AuditDetailPresenter();
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<AuditDetailPresenter> loader, AuditDetailPresenter data) {
        super.onLoadFinished(loader, data);
        Intent intent = getIntent();
        // -1 when the extra is missing; that matches neither case below, so both views keep the
        // visibility the layout gives them.
        listType = intent.getIntExtra("type", -1);

        String approvalid = intent.getStringExtra("approvalid");
        // The presenter is given the id here because doUpdateOneApprovalInfo takes only a status.
        if (presenter != null) presenter.setApprovalid(approvalid);
        Serializable appr = intent.getSerializableExtra("approval");
        // Without a serialized approval the rows keep their layout text until showOneNot or
        // showOneHas fills them.
        if (appr != null) {
            Approval approval = (Approval) appr;
            // Type 0 shows the pass/reject bar and hides the status image, type 1 the reverse;
            // INVISIBLE keeps each hidden view's space.
            switch (listType) {
                case 0:
                    layBottom.setVisibility(View.VISIBLE);
                    img_bottom.setVisibility(View.INVISIBLE);
                    break;
                case 1:
                    layBottom.setVisibility(View.INVISIBLE);
                    img_bottom.setVisibility(View.VISIBLE);
                    break;
            }
            String type = "";
            // Codes "0" to "4" map to visitor, owner, tenant, relative and other; any other or
            // empty code leaves the label empty, so code "7" shows "name ()".
            if (!TextUtils.isEmpty(approval.usertype)) {
                switch (approval.usertype) {
                    case "0":
                        type = "访客";
                        break;
                    case "1":
                        type = "业主";
                        break;
                    case "2":
                        type = "租客";
                        break;
                    case "3":
                        type = "亲属";
                        break;
                    case "4":
                        type = "其他";
                        break;
                }
            }
            tv1.setText(approval.username + " (" + type + ")");
            Log.e("dpc", "approval.mobile = " + approval.mobile);
            tv2.setText(approval.mobile);
            tv3.setText(approval.idnum);
            tv4.setText(approval.houseaddress);
            tv5.setText(approval.housecountry);
            tv6.setText(approval.housebuilding);
            tv7.setText(approval.houseunit);
            tv8.setText(approval.houseroom);

            // equals is called on housestatus, so it must be non-null; "1" picks kj123 and any
            // other value kj122.
            img_bottom.setImageResource(approval.housestatus.equals("1") ? R.drawable.kj123 : R.drawable.kj122);
            Log.e("dpc", "AuditDetailActivity onLoadFinished = ");
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Only pass and nopass get listeners, and super.initView is not called here.
        initOnClickListener(pass, nopass);
    }

    @Override
    protected String getActionBarTitle() {
        return "审核详情";
    }

    @Override
    protected int initContentView() {
        return R.layout.activity_audit_detail;
    }


    @Override
    public void click(View v) {
        super.click(v);
        switch (v.getId()) {
            // Status 1 passes and 2 rejects; the record id is the one set through setApprovalid in
            // onLoadFinished.
            case R.id.pass:
                presenter.doUpdateOneApprovalInfo(1);
                break;
            case R.id.nopass:
                presenter.doUpdateOneApprovalInfo(2);
                break;

        }
    }

    /**
     * Uses the same label map as onLoadFinished but a different row order: tv1 gets only the type,
     * tv2 the name and tv3 the phone.
     */
    @Override
    public void showOneNot(GetOneNotApprovalInfoBean notApprovalInfoBean) {
        String type = "";
        if (!TextUtils.isEmpty(notApprovalInfoBean.usertype)) {
            switch (notApprovalInfoBean.usertype) {
                case "0":
                    type = "访客";
                    break;
                case "1":
                    type = "业主";
                    break;
                case "2":
                    type = "租客";
                    break;
                case "3":
                    type = "亲属";
                    break;
                case "4":
                    type = "其他";
                    break;
            }
        }
        tv1.setText(type);
        tv2.setText(notApprovalInfoBean.username);
        tv3.setText(notApprovalInfoBean.tel);
        tv4.setText(notApprovalInfoBean.houseaddress);
        tv5.setText(notApprovalInfoBean.housecountry);
        tv6.setText(notApprovalInfoBean.housebuilding);
        tv7.setText(notApprovalInfoBean.houseunit);
        tv8.setText(notApprovalInfoBean.houseroom);

    }

    /**
     * Fills the rows exactly as showOneNot does, from the reviewed-record result type.
     */
    @Override
    public void showOneHas(GetOneHasApprovalInfoBean hasApprovalInfoBean) {
        String type = "";
        if (!TextUtils.isEmpty(hasApprovalInfoBean.usertype)) {
            switch (hasApprovalInfoBean.usertype) {
                case "0":
                    type = "访客";
                    break;
                case "1":
                    type = "业主";
                    break;
                case "2":
                    type = "租客";
                    break;
                case "3":
                    type = "亲属";
                    break;
                case "4":
                    type = "其他";
                    break;
            }
        }
        tv1.setText(type);
        tv2.setText(hasApprovalInfoBean.username);
        tv3.setText(hasApprovalInfoBean.tel);
        tv4.setText(hasApprovalInfoBean.houseaddress);
        tv5.setText(hasApprovalInfoBean.housecountry);
        tv6.setText(hasApprovalInfoBean.housebuilding);
        tv7.setText(hasApprovalInfoBean.houseunit);
        tv8.setText(hasApprovalInfoBean.houseroom);
    }

    @Override
    public void showApprovalResult(UpdateOneApprovalInfoBean oneApprovalInfoBean) {
        Intent intent = getIntent();
        intent.putExtra("type", listType);
        // Reuses the launching intent, so the caller gets back the type it sent, or -1 if it sent
        // none, under result code 18.
        setResult(18, intent);
        finishUs();
    }
}
