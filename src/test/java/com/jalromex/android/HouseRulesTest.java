/*
 * Robolectric tests check the house form's save checks and how a changed upper picker clears the
 * choices below it. They also cover how the scanner treats QR text, the house list's labels and
 * colours, and which approval tab reloads after a result. They reuse HouseJobsTest's static
 * helpers for pickers, dialogs, scanning and server access. refused spaces out the save taps so
 * each toast read is new, and failed dismisses the scan failure dialog so scanning can go on.
 */
package com.jalromex.android;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalromex.android.model.entity.resultbean.ScanQRCodeBean;
import com.jalromex.android.presenter.impl.AboutUsPresenter;
import com.jalromex.android.utils.PresenterLoder;
import com.jalromex.android.view.activity.AuditDetailActivity;
import com.jalromex.android.view.activity.DetailActivity;
import com.jalromex.android.view.activity.ExamineActivity;
import com.jalromex.android.view.activity.HouseActivity;
import com.jalromex.android.view.activity.SaveActivity;
import com.jalromex.android.view.activity.ScanActivity;
import com.jalromex.android.view.activity.WheelPickerActivity;
import com.jalromex.android.view.inter.AboutUsView;

import org.junit.Test;

import java.util.Arrays;

import static com.jalromex.android.HouseJobsTest.api;
import static com.jalromex.android.HouseJobsTest.choose;
import static com.jalromex.android.HouseJobsTest.dialog;
import static com.jalromex.android.HouseJobsTest.dialogText;
import static com.jalromex.android.HouseJobsTest.list;
import static com.jalromex.android.HouseJobsTest.open;
import static com.jalromex.android.HouseJobsTest.records;
import static com.jalromex.android.HouseJobsTest.scanFrame;
import static com.jalromex.android.HouseJobsTest.text;
import static com.jalromex.android.HouseJobsTest.shown;
import static com.jalromex.android.HouseJobsTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5 rules: the house form's checks and clearing, the scan text, labels, the approval result. */
public class HouseRulesTest extends AppTestBase {

    /**
     * Each save tap names the first empty level, from top to bottom. Picking the same building
     * again keeps the lower choices, while a different building or estate clears everything below
     * it, and nothing gets stored.
     */
    @Test
    public void saveRefusesMissingChoicesAndAChangeClearsTheLevelsBelow() throws Exception {
        login("5", "13900000003", "0");
        SaveActivity save = start(SaveActivity.class);
        refused(save, "请先选择小区名称");
        choose(save, R.id.lay2, 0, R.id.tv2, "翠湖花园");
        refused(save, "请先选择楼栋名称");
        choose(save, R.id.lay3, 0, R.id.tv3, "1栋");
        refused(save, "请先选择单元名称");
        choose(save, R.id.lay4, 1, R.id.tv4, "2单元");
        refused(save, "请先选择门牌号");
        choose(save, R.id.lay5, 0, R.id.tv5, "201室");
        assertEquals("翠湖花园1栋2单元201室", text(save, R.id.tv7));
        refused(save, "请先选择住户身份");

        // Index 0 picks the building already chosen, so unit, room and plate text are left
        // untouched.
        choose(save, R.id.lay3, 0, R.id.tv3, "1栋");
        assertEquals(Arrays.asList("2单元", "201室", "翠湖花园1栋2单元201室"), shown(save, R.id.tv4, R.id.tv5, R.id.tv7));
        choose(save, R.id.lay3, 1, R.id.tv3, "2栋");
        assertEquals(Arrays.asList("", "", ""), shown(save, R.id.tv4, R.id.tv5, R.id.tv7));
        refused(save, "请先选择单元名称");
        choose(save, R.id.lay4, 0, R.id.tv4, "1单元");
        choose(save, R.id.lay5, 1, R.id.tv5, "302室");
        // Picking the same unit again keeps the room, since clearing happens only on a change.
        choose(save, R.id.lay4, 0, R.id.tv4, "1单元");
        assertEquals(Arrays.asList("1单元", "302室", "翠湖花园2栋1单元302室"), shown(save, R.id.tv4, R.id.tv5, R.id.tv7));
        choose(save, R.id.lay2, 1, R.id.tv2, "锦江苑");
        assertEquals(Arrays.asList("", "", "", ""), shown(save, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv7));
        refused(save, "请先选择楼栋名称");
        // Still only the two seeded houses, so no refused save reached the server.
        assertEquals(2, records("houses").size());
    }

    /** A screen built on WheelPickerActivity, filling the wheel as its subclasses are to. */
    public static class Picker extends WheelPickerActivity<AboutUsPresenter, AboutUsView> {
        /**
         * Borrows AboutUsPresenter and the about-us layout only to satisfy the base class's type
         * parameters and content view.
         */
        @Override
        public Loader<AboutUsPresenter> onCreateLoader(int id, Bundle args) {
            return new PresenterLoder<>(this, AboutUsPresenter::new);
        }

        @Override
        protected int initContentView() {
            return R.layout.activity_about_us;
        }

        @Override
        protected String getActionBarTitle() {
            return "选择楼栋";
        }

        @Override
        protected void initView(Bundle savedInstanceState) {
            // Fills datas before initPopupWindow is called.
            datas.addAll(Arrays.asList("1栋", "2栋"));
            initPopupWindow();
        }
    }

    @Test
    public void aWheelPickerShowsItsWheelInThePopupOnly() throws Exception {
        Picker picker = start(Picker.class);
        // The wheel is not part of the activity's own layout; it lives only in the popup's
        // content.
        assertEquals(null, picker.findViewById(R.id.wheelView));
        PopupWindow popup = (PopupWindow) DoorFaceTestBase.field(picker, "window");
        // The popup is shown by hand, since nothing in this test taps a row to open it.
        popup.showAtLocation(picker.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.cancel).performClick();
        assertFalse(popup.isShowing());
    }

    /**
     * Text without an id key, or with an empty value, fails, and so does an unknown plate id. A
     * systemid key still contains "id=", so what follows it is sent and the plate comes back as
     * the result.
     */
    @Test
    public void scanSendsWhatFollowsIdAndUnknownCodesFail() throws Exception {
        login("5", "13900000003", "0");
        // Started with an empty intent because no caller waits for a result here.
        ScanActivity scan = start(ScanActivity.class, new Intent());
        for (String noKey : new String[]{"4401060010010101", "https://gaj.example/mp?id="}) {
            // Calls the success callback directly, skipping the camera.
            scan.onScanQRCodeSuccess(noKey);
            failed();
        }
        scanFrame(scan, "https://gaj.example/mp?id=4401069999999999");
        failed();
        scanFrame(scan, "https://gaj.example/mp?systemid=4401060020030501");
        until("scan success", () -> dialogText().contains("识别成功"));
        HouseJobsTest.later(1000);
        assertEquals(34, shadowOf(scan).getResultCode());
        // The plate is returned as a serializable ScanQRCodeBean.Data under the detail extra.
        ScanQRCodeBean.Data plate = (ScanQRCodeBean.Data) shadowOf(scan).getResultIntent().getSerializableExtra("detail");
        assertEquals("4401060020030501", plate.SYSTEMID);
        assertEquals("广州市天河区锦江路8号锦江苑A座1单元501室", plate.DZMC);
    }

    @Test
    public void housesShowTheirStatusAndIdentityLabels() throws Exception {
        // Adds four houses for user 3 with usertypes 2, 3, 4 and 0; with the seeded owner house
        // they make five rows.
        String[][] rooms = {{"b1", "u1", "r2", "2"}, {"b1", "u2", "r3", "3"}, {"b1", "u2", "r4", "4"}, {"b2", "u3", "r5", "0"}};
        for (String[] room : rooms) {
            api("AddHouseInfo", "tel", "13900000001", "userid", "3", "houseaddress", "", "housecountry", "c1",
                    "housebuilding", room[0], "houseunit", room[1], "houseroom", room[2], "usertype", room[3], "housestatus", "0");
        }
        api("UpdateOneApprovalInfo", "tel", "13800000001", "userid", "1", "approvalid", "a102", "housestatus", "1");
        api("UpdateOneApprovalInfo", "tel", "13800000001", "userid", "1", "approvalid", "a104", "housestatus", "2");
        login("3", "13900000001", "1");
        HouseActivity houses = start(HouseActivity.class);
        RecyclerView list = houses.findViewById(R.id.recycle);
        // Counts adapter items rather than children, because not all five rows need be laid out at
        // once.
        until("five houses", () -> list.getAdapter().getItemCount() == 5);
        String[][] shown = {{"业主", "已认证"}, {"租客", "已认证"}, {"亲属", "未认证"}, {"其他", "待认证"}, {"访客", "待认证"}};
        View[] row = new View[5];
        for (int i = 0; i < shown.length; i++) {
            int at = i;
            list.scrollToPosition(i);
            // Scrolls each position into view and waits for its view, since rows off screen have
            // none.
            until("row " + i, () -> (row[at] = list.getLayoutManager().findViewByPosition(at)) != null);
            assertEquals(shown[i][0], ((TextView) row[i].findViewById(R.id.tv_identity)).getText().toString());
            TextView status = row[i].findViewById(R.id.tv_status);
            assertEquals(shown[i][1], status.getText().toString());
            // Only pending is red; approved and rejected share the same green.
            assertEquals(shown[i][1].equals("待认证") ? Color.RED : Color.parseColor("#00b52f"), status.getCurrentTextColor());
        }
        row[3].findViewById(R.id.item_btn).performClick();
        // The detail was started as a plain start, not for a result, so getNextStartedActivity
        // supplies its intent.
        DetailActivity detail = start(DetailActivity.class, shadowOf(houses).getNextStartedActivity());
        until("detail", () -> "1栋".equals(text(detail, R.id.tv3)));
        assertEquals("其他", text(detail, R.id.tv6));
    }

    @Test
    public void anApprovalResultReloadsOnlyTheTabItCameFrom() {
        login("1", "13800000001", "1");
        ExamineActivity exam = start(ExamineActivity.class);
        RecyclerView pending = list(exam, 0), handled = list(exam, 1);
        ViewGroup tabs = exam.findViewById(R.id.cTabLayout);
        tabs.getChildAt(1).performClick();
        // At first only the seed's handled approval is listed.
        until("handled", () -> handled.getChildCount() == 1);
        AuditDetailActivity a1 = open(exam, handled, "业主：王小明");
        a1.finish();
        // Closing without a decision returns RESULT_CANCELED with no data.
        shadowOf(exam).receiveResult(a1.getIntent(), Activity.RESULT_CANCELED, null);
        tabs.getChildAt(0).performClick();
        until("pending", () -> pending.getChildCount() == 1);

        AuditDetailActivity a2 = open(exam, pending, "租客：赵丽");
        HouseJobsTest.decide(exam, a2, R.id.pass);
        until("pending reloaded", () -> pending.getChildCount() == 0);
        // The handled list has not reloaded yet; it keeps one row until its tab is opened again.
        assertEquals(1, handled.getChildCount());
        tabs.getChildAt(1).performClick();
        until("handled reloaded", () -> handled.getChildCount() == 2);
    }

    /** Saving shows the message (the earlier toast has closed itself first). */
    private static void refused(SaveActivity save, String message) {
        HouseJobsTest.later(3100);
        // toastText being null proves no toast is up before the tap, so the one awaited next comes
        // from this save.
        assertTrue(toastText(save) == null);
        save.findViewById(R.id.btn_save).performClick();
        waitForToast(save, message);
    }

    /** The failure dialog is up; its button dismisses it (and scanning resumes). */
    private static void failed() {
        until("scan failure", () -> dialogText().contains("未识别到门牌二维码，请重新扫描"));
        // The ok button dismisses the dialog, after which dialog() returns null because only a
        // showing dialog counts.
        dialog().findViewById(R.id.ok).performClick();
        assertTrue(dialog() == null);
    }
}
