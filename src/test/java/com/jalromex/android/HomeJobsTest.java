/*
 * Drives the home screen, notice list, notice detail and message screens under Robolectric against
 * the test server, checking both what each screen shows and what the server records. Each test
 * logs a user in and starts MainActivity or a screen it leads to. Before asserting, it polls with
 * waitFor until the server's answer has reached the views. Read state is checked from two sides:
 * the bell badge's number, read by reflection, and the unread ids fetched by a direct
 * GetAllNotReadInfo post. The static helpers list, unread, swipeUp, row and badge are also
 * imported by HomeRulesTest.
 */
package com.jalromex.android;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalromex.android.view.activity.MainActivity;
import com.jalromex.android.view.activity.NoticeDetailActivity;
import com.jalromex.android.view.activity.NoticeListActivity;
import com.jalromex.android.view.activity.SmsActivity;

import com.yanzhenjie.permission.Permission;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4 jobs (F.7, F.9, F.16, F.17): home dashboard, notices and messages, through the app's screens. */
public class HomeJobsTest extends AppTestBase {

    /** The permissions MainActivity asks for are granted, so its request opens no screen. */
    @Before
    public void grantPermissions() {
        // Runs before every test, so each test starts with all three permission groups already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.LOCATION);
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    public void dashboardShowsCommunityNoticesUnreadBadgeBannerAndTiles() throws Exception {
        // User 3 is the seeded account whose data the assertions below expect: a community, a
        // house, notices and two unread messages.
        login("3", "13900000001", "1");
        MainActivity main = start(MainActivity.class);
        TextView location = main.findViewById(R.id.location);
        // The location row is filled only after the server answers, so it is polled rather than
        // read at once.
        waitFor("community", () -> "翠湖花园".equals(location.getText().toString()));
        View mnv = main.findViewById(R.id.mnv);
        // The ticker must be on screen and hold the first notice; the isShown check keeps the
        // texts of a hidden view from counting.
        waitFor("ticker", () -> mnv.isShown() && texts(mnv).contains("春节服务安排"));
        assertTrue(texts(mnv).contains("绿化修剪通知"));
        // While there are notices the placeholder text stays hidden;
        // withoutNoticesTheHomeScreenSaysSo checks the reverse.
        assertFalse(main.findViewById(R.id.tv_mnv).isShown());
        waitFor("badge", () -> badge(main) == 2);
        // Child 0 of the banner is its ViewPager; three banner pages are expected.
        assertEquals(3, ((ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0)).getAdapter().getCount());
        List<String> home = texts(main.findViewById(R.id.fragment_home_items_rv));
        // The 720dp-tall qualifier above lets all three tiles be laid out, so they can be read in
        // adapter order.
        assertEquals(Arrays.asList("人脸识别", "身份审核", "微云门禁"), home);

        ((ViewGroup) main.findViewById(R.id.cTabLayout)).getChildAt(1).performClick();
        // Fragment 1 is the second tab's fragment; its views are looked up there because the home
        // tab has views with the same ids.
        View mine = main.getSupportFragmentManager().getFragments().get(1).getView();
        TextView nick = mine.findViewById(R.id.tv1);
        // Nickname, phone and room come from one user info answer, so once the nickname appears
        // the next two reads find the answer applied.
        waitFor("user info", () -> mine.isShown() && "小明".equals(nick.getText().toString()));
        assertEquals("13900000001", ((TextView) mine.findViewById(R.id.tv2)).getText().toString());
        assertEquals("翠湖花园1栋1单元101室", ((TextView) mine.findViewById(R.id.tv_room)).getText().toString());
    }

    @Test
    @Config(shadows = AppTestBase.PlaceGeocoder.class)
    public void withoutHouseTheLocationRowShowsWhereTheDeviceIs() {
        // User 5 with auth 0 has no house, so the location row falls back to the device's place
        // set by locateAt and resolved through the PlaceGeocoder shadow named in the config.
        locateAt("广州市天河区天河路385号");
        login("5", "13900000003", "0");
        MainActivity main = start(MainActivity.class);
        TextView location = main.findViewById(R.id.location);
        waitFor("device place", () -> "广州市天河区天河路385号".equals(location.getText().toString()));
    }

    @Test
    public void tickerOpensPagedNoticesAndOneInFull() {
        login("3", "13900000001", "1");
        MainActivity main = start(MainActivity.class);
        waitFor("ticker", () -> main.findViewById(R.id.mnv).isShown());
        main.findViewById(R.id.mnv).performClick();
        NoticeListActivity list = follow(main, NoticeListActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv);
        // The first page holds ten notices; one swipe loads the last three, thirteen in all.
        waitFor("first page", () -> rv.getAdapter().getItemCount() == 10);
        swipeUp(rv);
        waitFor("second page", () -> rv.getAdapter().getItemCount() == 13);
        // This swipe loads nothing more; it scrolls the last notice into view, because row
        // searches only the laid-out children.
        swipeUp(rv);
        View last = row(rv, "系统升级维护通知");
        last.performClick();
        NoticeDetailActivity detail = follow(list, NoticeDetailActivity.class);
        // The detail screen's texts are read in layout order: back button, category, title, scope,
        // time and body.
        assertEquals(Arrays.asList("〈 返回", "系统通知", "系统升级维护通知", "全部小区", "2024-03-01 08:00:00",
                "系统将于3月10日凌晨2点至4点进行升级维护，期间暂停服务。"), texts(detail.findViewById(android.R.id.content)));
    }

    @Test
    public void bellOpensMessagesWhereOneAndThenAllAreMarkedRead() throws Exception {
        login("3", "13900000001", "1");
        MainActivity main = start(MainActivity.class);
        waitFor("badge", () -> badge(main) == 2);
        ((ViewGroup) main.findViewById(R.id.img_sms)).getChildAt(0).performClick();
        SmsActivity sms = follow(main, SmsActivity.class);
        // The message screen has two tabs, all and unread, in that order.
        assertEquals(Arrays.asList("全部", "未读"), texts(sms.findViewById(R.id.cTabLayout)));
        RecyclerView all = list(sms, 0);
        // User 3 has four messages in all, two of them unread.
        waitFor("all messages", () -> all.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("通知公告", "2024-03-04 18:30:00", "翠湖花园将于本周六进行消防演练"),
                texts(all.getChildAt(0)));
        row(all, "通知公告").performClick();
        // Tapping one unread row marks it read on the server, leaving only id 3 unread.
        waitFor("one read", () -> unread("3").equals("[3]"));

        ((ViewGroup) sms.findViewById(R.id.cTabLayout)).getChildAt(1).performClick();
        RecyclerView unread = list(sms, 1);
        waitFor("unread messages", () -> unread.isShown() && texts(unread).contains("系统消息")
                && unread.getAdapter().getItemCount() == 1);
        // The left title button marks every message read.
        sms.findViewById(R.id.tv_left_btn).performClick();
        waitFor("all read", () -> unread("3").equals("[]"));

        // The badge is checked only after the home tab has been left and shown again, which is
        // when the test expects the count to be reloaded.
        sms.finish();
        ViewGroup tabs = main.findViewById(R.id.cTabLayout);
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        waitFor("badge follows", () -> badge(main) == 0);
    }

    @Test
    public void draggingTheBadgeAwayMarksAllRead() throws Exception {
        login("3", "13900000001", "1");
        MainActivity main = start(MainActivity.class);
        waitFor("badge", () -> badge(main) == 2);
        ViewGroup bell = main.findViewById(R.id.img_sms);
        int[] at = new int[2];
        bell.getLocationInWindow(at);
        // The badge sits at the bell's top-right corner, so x, y is that corner in window
        // coordinates.
        int x = at[0] + bell.getWidth(), y = at[1];
        View window = main.getWindow().getDecorView(); // the finger lands on whatever lies on top
        // The press lands just inside the corner; the move and the release, far down and to the
        // left, drag the badge away, with event times 0, 50 and 100 ms keeping them in order.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x - 4, y + 4, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, x - 60, y + 150, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, x - 120, y + 300, 0));
        // The badge drops to zero right away; the server's copy is waited on separately below.
        assertEquals(0, badge(main));
        waitFor("all read on the server", () -> unread("3").equals("[]"));
    }

    @Test
    public void messagesTheServerMakesShowOnTheBadgeAndInTheList() throws Exception {
        // Together these server calls, made before login, leave user 4 with the two messages
        // asserted below: an approval notice and a door-opening record.
        post("UpdateOneApprovalInfo", "tel", "13800000001", "userid", "1", "approvalid", "a2", "housestatus", "1");
        post("UpdateLockstatus", "userid", "4", "devicecode", "LK-CH-01-00");
        post("OpenDoorRe", "userid", "4", "devicecode", "LK-CH-01-00");
        login("4", "13900000002", "1");
        MainActivity main = start(MainActivity.class);
        waitFor("badge", () -> badge(main) == 2);
        ((ViewGroup) main.findViewById(R.id.img_sms)).getChildAt(0).performClick();
        SmsActivity sms = follow(main, SmsActivity.class);
        RecyclerView all = list(sms, 0);
        waitFor("messages", () -> all.getAdapter().getItemCount() == 2);
        assertTrue(texts(all).containsAll(Arrays.asList("住户认证信息", "您申请的翠湖花园1栋2单元201室已认证",
                "开门记录", "您已远程开启翠湖花园1栋大门")));
    }

    /** The list of the given tab of the message screen. */
    static RecyclerView list(SmsActivity sms, int tab) {
        // Fragments follow tab order (0 all, 1 unread); getView is null until a fragment's view is
        // created, so this is called only after the screen has started.
        return sms.getSupportFragmentManager().getFragments().get(tab).getView().findViewById(R.id.fragment_sms_items_rv);
    }

    /** The ids of the user's unread messages, as the server holds them. */
    static String unread(String userid) throws Exception {
        // The raw answer is scanned with a regex for each infoid string value instead of being
        // parsed; only ids made of word characters match.
        List<String> ids = new ArrayList<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"infoid\":\"(\\w+)\"")
                .matcher(post("GetAllNotReadInfo", "userid", userid, "tel", ""));
        while (m.find()) {
            ids.add(m.group(1));
        }
        // Ids holding 3 and 4 give "[3, 4]" and no ids give "[]", the exact strings the tests
        // compare.
        return ids.toString();
    }

    /** A finger drawn up over the view, as to read further down a list. */
    static void swipeUp(View view) {
        // The finger starts 10px above the bottom edge, in the horizontal middle.
        float x = view.getWidth() / 2f, y = view.getHeight() - 10;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Twenty moves, 10 ms and 40px apart, carry the finger 800px up; the release at 220 ms
        // stays at that height.
        for (int i = 1; i <= 20; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y - i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 220, MotionEvent.ACTION_UP, x, y - 800, 0));
        // Runs the work the scroll posted, such as a load-more request.
        idle();
    }

    /** The row of a list whose texts contain the given one. */
    static View row(RecyclerView rv, String text) {
        // Only children currently laid out are searched, so a row scrolled out of view is not
        // found.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i)).contains(text)) {
                View v = rv.getChildAt(i);
                // When the row holds a view with id lay, that view is returned so performClick
                // reaches it; otherwise the whole row is returned.
                return v.findViewById(R.id.lay) != null ? v.findViewById(R.id.lay) : v;
            }
        }
        throw new AssertionError("no row " + text + " in " + texts(rv));
    }

    /** The number the badge on the bell shows (the badge frame took the bell's id; the stand-in draws its private number). */
    static int badge(MainActivity main) throws Exception {
        // Child 1 of the bell group is the badge; child 0 is the bell that other tests tap.
        View badge = ((ViewGroup) main.findViewById(R.id.img_sms)).getChildAt(1);
        // getDeclaredField looks only in the badge's own class, not its superclasses.
        Field f = badge.getClass().getDeclaredField("number");
        f.setAccessible(true);
        return f.getInt(badge);
    }

}
