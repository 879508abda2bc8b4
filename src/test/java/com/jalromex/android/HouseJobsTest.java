/*
 * Robolectric end-to-end tests drive the house screens by real taps and check the outcome both on
 * screen and in the server's stored lists. Each test logs a user in, seeds the server with posted
 * forms where needed, starts an activity, and then follows the intents it fires into the next
 * screen. Results from screens started for a result are handed back by hand with receiveResult.
 * The static helpers are shared with HouseRulesTest: until lets the main looper run between polls,
 * dialog and dialogText read the newest showing AlertDialog, choose drives the wheel picker, and
 * scanFrame pushes a built camera preview frame.
 */
package com.jalromex.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.jalromex.android.view.activity.AuditDetailActivity;
import com.jalromex.android.view.activity.DetailActivity;
import com.jalromex.android.view.activity.DetailShowActivity;
import com.jalromex.android.view.activity.ExamineActivity;
import com.jalromex.android.view.activity.HouseActivity;
import com.jalromex.android.view.activity.MainActivity;
import com.jalromex.android.view.activity.SaveActivity;
import com.jalromex.android.view.activity.ScanActivity;
import com.jalromex.android.view.fragment.ExamineFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5 jobs: add a house, list and view my houses, review residents' applications. */
@Config(shadows = AppTestBase.PlaceGeocoder.class)
public class HouseJobsTest extends AppTestBase {

    /**
     * Passed to locateAt and expected back on the form's first row and in stored records, so one
     * constant ties the location shadow to the assertions.
     */
    static final String PLACE = "广州市天河区翠湖路1号";

    /**
     * A certified user with no house goes from the tile's dialog to SaveActivity. The door-plate
     * scan fills the plate text, the wheel pickers then replace it, and the saved record is
     * checked field by field.
     */
    @Test
    public void addHouseFromTheNoHouseDialogWithDoorPlateScan() throws Exception {
        // Posts the certification before logging in, so the server already holds it when the app
        // first asks.
        api("Certification", "userid", "5", "tel", "13900000003", "name", "孙敏", "idCardNo", "440106199505050053");
        login("5", "13900000003", "1");
        locateAt(PLACE);
        MainActivity main = start(MainActivity.class);
        tile(main, "人脸识别");
        until("no-house dialog", () -> dialog() != null && dialog().findViewById(R.id.btn_ok) != null);
        dialog().findViewById(R.id.btn_ok).performClick();
        SaveActivity save = follow(main, SaveActivity.class);
        waitFor("address", () -> PLACE.equals(text(save, R.id.tv1)));

        save.findViewById(R.id.lay7).performClick();
        // The tap starts ScanActivity for a result, and Robolectric only records the intent. The
        // test builds the scanner from that intent and later hands its result back itself.
        Intent scanIntent = shadowOf(save).getNextStartedActivityForResult().intent;
        ScanActivity scan = start(ScanActivity.class, scanIntent);
        scanFrame(scan, "https://gaj.example/mp?id=4401060010010102");
        waitFor("scan success", () -> scan.isFinishing() || dialogText().contains("识别成功"));
        // Lets another second pass before asserting that the scanner has closed, so any delay
        // between the success dialog and finish has run.
        later(1000);
        assertTrue(scan.isFinishing());
        // Delivers the scanner's result code and intent to the form as onActivityResult would;
        // this is what fills tv7 with the scanned plate text.
        shadowOf(save).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        assertEquals("广州市天河区翠湖路1号翠湖花园1栋1单元102室", text(save, R.id.tv7));

        // The third argument is the wheel row to pick: 0 keeps the first entry and 1 drags one
        // step (see choose).
        choose(save, R.id.lay2, 0, R.id.tv2, "翠湖花园");
        choose(save, R.id.lay3, 0, R.id.tv3, "1栋");
        choose(save, R.id.lay4, 0, R.id.tv4, "1单元");
        choose(save, R.id.lay5, 1, R.id.tv5, "102室");
        assertEquals("翠湖花园1栋1单元102室", text(save, R.id.tv7));
        // This time the same row opens DetailShowActivity, which shows the chosen text, instead of
        // the scanner.
        save.findViewById(R.id.lay7).performClick();
        DetailShowActivity shown = follow(save, DetailShowActivity.class);
        assertEquals("翠湖花园1栋1单元102室", text(shown, R.id.text));
        shown.findViewById(R.id.layout_back).performClick();
        assertTrue(shown.isFinishing());
        choose(save, R.id.lay6, 1, R.id.tv6, "租客");
        save.findViewById(R.id.btn_save).performClick();
        waitForToast(save, "房产保存成功");
        assertTrue(save.isFinishing());
        // Index 2 is the new house, after the two seeded ones; records reads the list straight
        // from the server object.
        Map<String, String> h = records("houses").get(2);
        // Order is userid, roomid, usertype, housestatus, address, plate id, plate name. usertype
        // 2 matches the identity picked at wheel index 1, and housestatus 0 is the pending state.
        assertEquals(Arrays.asList("5", "r2", "2", "0", PLACE, "4401060010010102", "翠湖花园1栋1单元102室"),
                Arrays.asList(h.get("userid"), h.get("roomid"), h.get("usertype"), h.get("housestatus"), h.get("houseaddress"), h.get("SYSTEMID"), h.get("DZMC")));
    }

    /**
     * The seeded owner's single house is listed, its detail is opened and closed, and the add icon
     * is tapped. A user with no house then sees the empty view, and a house posted meanwhile
     * appears only after the refresh tap.
     */
    @Test
    public void listMyHousesOpenOneAddAndRetry() throws Exception {
        login("3", "13900000001", "1");
        MainActivity main = start(MainActivity.class);
        // Waits until the home header shows the estate, so the location row is ready to open the
        // house list.
        until("home", () -> "翠湖花园".equals(text(main, R.id.location)));
        main.findViewById(R.id.lay_location).performClick();
        HouseActivity houses = follow(main, HouseActivity.class);
        RecyclerView list = houses.findViewById(R.id.recycle);
        until("my house", () -> list.getChildCount() == 1);
        assertEquals(Arrays.asList("已认证", PLACE + "翠湖花园1栋1单元101室", "住户身份：", "业主"), texts(list.getChildAt(0)));
        list.getChildAt(0).findViewById(R.id.item_btn).performClick();
        DetailActivity detail = follow(houses, DetailActivity.class);
        until("detail", () -> PLACE.equals(text(detail, R.id.tv1)));
        assertEquals(Arrays.asList("翠湖花园", "1栋", "1单元", "101室", "业主"), shown(detail, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6));
        detail.findViewById(R.id.btn_save).performClick();
        assertTrue(detail.isFinishing());
        houses.findViewById(R.id.tv_left_imv).performClick();
        // The header's left icon leads to the add-house form.
        follow(houses, SaveActivity.class);

        login("5", "13900000003", "0");
        HouseActivity empty = start(HouseActivity.class);
        RecyclerView none = empty.findViewById(R.id.recycle);
        // User 5 has no house yet, so the list must fall back to the error layout.
        until("empty view", () -> empty.findViewById(R.id.layout_error).isShown());
        assertEquals("暂时没有房产信息", text(empty, R.id.text));
        // The house is added on the server while the list is already open, so only the refresh tap
        // below can bring it in. usertype 4 is expected to show as the fourth identity label.
        api("AddHouseInfo", "tel", "13900000003", "userid", "5", "houseaddress", PLACE, "housecountry", "c2",
                "housebuilding", "b3", "houseunit", "u4", "houseroom", "r7", "usertype", "4", "housestatus", "0");
        empty.findViewById(R.id.btn_frash).performClick();
        until("new house", () -> none.getChildCount() == 1);
        assertEquals(Arrays.asList("待认证", PLACE + "锦江苑A座1单元501室", "住户身份：", "其他"), texts(none.getChildAt(0)));
        assertTrue(!empty.findViewById(R.id.layout_error).isShown());
    }

    /**
     * A manager approves one pending application and rejects the other. Both then appear on the
     * handled tab with their own result icons, and each applicant's house status and stored
     * messages reflect the outcome.
     */
    @Test
    public void managerPassesOneApplicationAndRejectsAnother() throws Exception {
        // Adds a second pending application for user 3 next to the seeded one, so the pending tab
        // starts with two rows.
        api("AddHouseInfo", "tel", "13900000001", "userid", "3", "houseaddress", PLACE, "housecountry", "c1",
                "housebuilding", "b2", "houseunit", "u3", "houseroom", "r5", "usertype", "3", "housestatus", "0");
        login("1", "13800000001", "1");
        MainActivity main = start(MainActivity.class);
        tile(main, "身份审核");
        ExamineActivity exam = follow(main, ExamineActivity.class);
        // Both tab lists are taken before any tab switch and are polled later by the lambdas.
        RecyclerView pending = list(exam, 0), handled = list(exam, 1);
        until("two pending", () -> pending.getChildCount() == 2);

        AuditDetailActivity a2 = open(exam, pending, "租客：赵丽");
        assertEquals(Arrays.asList("赵丽 (租客)", "13900000002", "440106199202020042", PLACE, "翠湖花园", "1栋", "2单元", "201室"), shown(a2, R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8));
        // decide taps the button and forwards the finished screen's result, which is what makes
        // the pending list reload.
        decide(exam, a2, R.id.pass);
        until("one pending", () -> pending.getChildCount() == 1 && texts(pending).contains("亲属：王小明"));
        AuditDetailActivity other = open(exam, pending, "亲属：王小明");
        assertEquals("王小明 (亲属)", text(other, R.id.tv1));
        decide(exam, other, R.id.nopass);
        // The empty-state text is searched from the root view because it sits outside the
        // RecyclerView.
        until("none pending", () -> pending.getChildCount() == 0 && texts(pending.getRootView()).contains("暂时没有身份审核数据"));

        ((ViewGroup) exam.findViewById(R.id.cTabLayout)).getChildAt(1).performClick();
        // Expects three rows: the two decisions just made plus one handled approval already in the
        // seed data.
        until("handled (with the seed's a1)", () -> handled.getChildCount() == 3);
        // Each row pairs the applicant text with the drawable id expected for its result. The ids
        // are held as strings only because the array is String[][].
        for (String[] row : new String[][]{{"租客：赵丽", "" + R.drawable.kj123}, {"亲属：王小明", "" + R.drawable.kj122}}) {
            AuditDetailActivity done = open(exam, handled, row[0]);
            // Handled approvals must hide the pass/reject bar.
            assertTrue(!done.findViewById(R.id.lay_bottom).isShown());
            ImageView result = done.findViewById(R.id.img_bottom);
            // Compares the resource id that Robolectric's shadow records for the drawable, not the
            // drawable itself.
            assertEquals(Integer.parseInt(row[1]), shadowOf(result.getDrawable()).getCreatedFromResId());
        }

        // Each entry holds the user id, the phone and the status label that the decision should
        // give the applicant's house.
        for (String[] applicant : new String[][]{{"4", "13900000002", "已认证"}, {"3", "13900000001", "未认证"}}) {
            login(applicant[0], applicant[1], "1");
            HouseActivity houses = start(HouseActivity.class);
            RecyclerView list = houses.findViewById(R.id.recycle);
            until("applicant's houses", () -> list.getChildCount() > 0);
            // The decided house is expected as the last row of the applicant's list.
            assertTrue(texts(list.getChildAt(list.getChildCount() - 1)).contains(applicant[2]));
            boolean told = false;
            for (Map<String, String> m : records("messages")) {
                // At least one stored message must target the applicant with infotype 4 and end
                // with the status label; |= keeps an earlier match true.
                told |= applicant[0].equals(m.get("userid")) && "4".equals(m.get("infotype")) && m.get("infocontent").endsWith(applicant[2]);
            }
            assertTrue(told);
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The list of the approvals tab (0 pending, 1 handled). */
    static RecyclerView list(ExamineActivity exam, int tab) {
        // Keeps only ExamineFragments, so other fragments in the manager don't shift the index; 0
        // and 1 follow the order in which the manager returns them.
        List<Fragment> tabs = new ArrayList<>();
        for (Fragment f : exam.getSupportFragmentManager().getFragments()) {
            if (f instanceof ExamineFragment) tabs.add(f);
        }
        return tabs.get(tab).getView().findViewById(R.id.fragment_sms_items_rv);
    }

    /** Opens the approval whose row shows the text. */
    static AuditDetailActivity open(ExamineActivity exam, RecyclerView list, String row) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matches on the row's visible texts, so the row must currently be a laid-out child of
            // the list.
            if (texts(list.getChildAt(i)).contains(row)) list.getChildAt(i).findViewById(R.id.lay).performClick();
        }
        Intent next = shadowOf(exam).getNextStartedActivityForResult().intent;
        // Builds the detail straight from the captured intent and takes it through setup, since
        // Robolectric does not launch it on its own.
        return Robolectric.buildActivity(AuditDetailActivity.class, next).setup().get();
    }

    /** Passes or rejects, and hands the screen's result back to the list. */
    static void decide(ExamineActivity exam, AuditDetailActivity detail, int button) {
        detail.findViewById(button).performClick();
        // The screen may finish only after the server replies, so the looper is advanced until it
        // does before the result is read.
        until("decision", detail::isFinishing);
        // receiveResult finds the request code by this intent, so it must be the very intent the
        // list screen started.
        shadowOf(exam).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    /**
     * Texts come back in argument order, so a list comparison also checks the order.
     */
    static List<String> shown(Activity a, int... ids) {
        List<String> out = new ArrayList<>();
        for (int id : ids) out.add(text(a, id));
        return out;
    }

    static void later(long ms) {
        // Moves the paused main looper's clock ahead by ms and runs everything posted within that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** As waitFor, letting the main looper's clock run (layout passes and short delays happen). */
    static void until(String what, java.util.concurrent.Callable<Boolean> condition) {
        // Before each check it lets 16 ms pass, about one frame, so conditions that wait on layout
        // or posted delays can become true; waitFor decides how long to keep trying.
        waitFor(what, () -> {
            later(16);
            return condition.call();
        });
    }

    static AlertDialog dialog() {
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Only a showing dialog counts, so a dismissed latest dialog reads as null and callers can
        // wait for a new one.
        return d != null && d.isShowing() ? d : null;
    }

    static List<String> dialogText() {
        AlertDialog d = dialog();
        // Returns an empty list when no dialog is up, so contains checks fail quietly instead of
        // throwing.
        return d == null ? Collections.emptyList() : texts(d.getWindow().getDecorView());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps a home tile by its name. */
    static void tile(MainActivity main, String name) {
        RecyclerView tiles = main.findViewById(R.id.fragment_home_items_rv);
        // A one-element array lets the lambda store the found view; if several children match, the
        // last one wins.
        View[] tile = new View[1];
        until("tile " + name, () -> {
            for (int i = 0; i < tiles.getChildCount(); i++) {
                if (texts(tiles.getChildAt(i)).contains(name)) tile[0] = tiles.getChildAt(i);
            }
            return tile[0] != null;
        });
        tile[0].findViewById(R.id.narbar).performClick();
    }

    /** Taps a form row, turns the wheel picker to the given row and confirms. */
    static void choose(Activity a, int row, int index, int shown, String expected) {
        // Remembers the dialog that was up before the tap, so the wait accepts only a new picker
        // dialog.
        AlertDialog before = dialog();
        a.findViewById(row).performClick();
        until("picker", () -> dialog() != null && dialog() != before && dialog().findViewById(R.id.wheelView) != null);
        AlertDialog d = dialog();
        View wheel = d.findViewById(R.id.wheelView);
        // The drag distance is index × 40 dp in pixels. At density 1.0, index 1 moves from y=100
        // to y=60, and index 0 does not move, so the first entry stays.
        float y = 100, dy = index * 40 * a.getResources().getDisplayMetrics().density;
        // Down, move and up are spaced a second apart, which keeps the drag slow.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, y - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 10, y - dy, 0));
        d.findViewById(R.id.confirm).performClick();
        // Confirming copies the picked entry into the row's TextView, which is checked at once.
        assertEquals(expected, text(a, shown));
    }

    /** Shows the scanner's camera a preview frame (NV21, the camera's preview size) holding a QR code. */
    static void scanFrame(ScanActivity scan, String content) throws Exception {
        // Gives the scanner 300 ms to open its camera before the field is read.
        later(300);
        View view = scan.findViewById(R.id.activity_scan_view);
        // The camera sits in a private field of the library view, so reflection is needed to reach
        // Robolectric's shadow camera.
        Field field = cn.bingoogolapple.qrcode.core.QRCodeView.class.getDeclaredField("camera");
        field.setAccessible(true);
        Camera camera = (Camera) field.get(view);
        Camera.Size size = camera.getParameters().getPreviewSize();
        BitMatrix qr = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 360, 360);
        // NV21 holds width×height luma bytes followed by half that many chroma bytes; for example,
        // 640×480 needs 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma, so the colour bytes add no tint; the loop below writes only the
        // luma plane.
        Arrays.fill(frame, (byte) 128);
        // Centers the code. In a 640-wide frame, left = (640 − 360) / 2 = 140.
        int left = (size.width - qr.getWidth()) / 2, top = (size.height - qr.getHeight()) / 2;
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                int qx = x - left, qy = y - top;
                // Pixels outside the code stay white (255), which gives the decoder a quiet zone
                // around it.
                boolean dark = qx >= 0 && qy >= 0 && qx < qr.getWidth() && qy < qr.getHeight() && qr.get(qx, qy);
                frame[y * size.width + x] = (byte) (dark ? 0 : 255);
            }
        }
        // Hands the frame to the preview callback the scanner registered, as a real camera would.
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** Posts a form to the stand-in server, as another device would; returns the JSON answer. */
    static String api(String name, String... kv) throws Exception {
        String json = post(name, kv);
        // The reply is used as the failure message, so a rejected post shows what the server
        // answered.
        assertTrue(json, json.contains("\"status\":\"1\""));
        return json;
    }

    /** What the server stored. */
    @SuppressWarnings("unchecked")
    static List<Map<String, String>> records(String name) throws Exception {
        // Reads the server's field of that name by reflection and returns the list object itself,
        // not a copy.
        Field field = server.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (List<Map<String, String>>) field.get(server);
    }
}
