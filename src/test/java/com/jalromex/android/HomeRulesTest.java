/*
 * Checks the rules the home, notice and message screens rest on, against the same test server as
 * HomeJobsTest and with its helpers. These are notice paging by item offset, refresh spinners that
 * stop, empty and network-error views, rows and server kept in step on reading, and a badge drag
 * that marks only the messages it counted. It also covers ticker paging and the home screen with
 * no notices. Tests share the server and the jalromex.stub.seed property. The no-notice test swaps
 * the seed and resets the server before and after, so later tests see the normal data.
 */
package com.jalromex.android;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalromex.android.view.activity.MainActivity;
import com.jalromex.android.view.activity.NoticeListActivity;
import com.jalromex.android.view.activity.SmsActivity;
import com.jalromex.android.view.activity.custom.MyNotificationView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.permission.Permission;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileReader;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.jalromex.android.HomeJobsTest.badge;
import static com.jalromex.android.HomeJobsTest.list;
import static com.jalromex.android.HomeJobsTest.row;
import static com.jalromex.android.HomeJobsTest.swipeUp;
import static com.jalromex.android.HomeJobsTest.unread;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Rules the home, notice and message jobs rest on: paging, spinners, read bookkeeping, empty and error views. */
public class HomeRulesTest extends AppTestBase {

    @Before
    public void grantPermissions() {
        // The same grants as in HomeJobsTest, so no permission screen appears while MainActivity
        // runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.STORAGE);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Permission.Group.LOCATION);
    }

    @Test
    public void noticePagesFollowTheItemOffsetAndTheSpinnersStop() {
        login("3", "13900000001", "1");
        NoticeListActivity notices = start(NoticeListActivity.class);
        RecyclerView rv = notices.findViewById(R.id.rv);
        SmartRefreshLayout refresh = notices.findViewById(R.id.refreshLayout);
        // The first page has ten notices; index 9 is its last title.
        waitFor("first page", () -> titles(rv).size() == 10);
        assertEquals("新功能上线", titles(rv).get(9));
        // The second page starts at item offset 10 and holds the remaining three.
        loadMore(rv, 13);
        assertEquals(Arrays.asList("电梯保养通知", "停水通知", "系统升级维护通知"), titles(rv).subList(10, 13));
        // A refresh reloads from the first page and replaces the rows, so the count returns to 10
        // and the spinner must stop.
        refresh.autoRefresh();
        waitFor("refreshed from the first", () -> titles(rv).size() == 10 && !refresh.isRefreshing());
        assertEquals("春节服务安排", titles(rv).get(0));
        loadMore(rv, 13);
        // A swipe past the last page must add nothing: thirteen titles, all distinct in the
        // HashSet, so no page was appended twice.
        swipeUp(rv);
        assertEquals(13, titles(rv).size());
        assertEquals(13, new java.util.HashSet<>(titles(rv)).size());
    }

    @Test
    public void messageListsShowEmptyAndNetworkErrorViewsAndStopSpinning() throws Exception {
        // User 5 has no messages, so both tabs show their empty views.
        login("5", "13900000003", "0");
        SmsActivity sms = start(SmsActivity.class);
        View all = sms.getSupportFragmentManager().getFragments().get(0).getView();
        // layout_error holds both the empty view and the error view; its text tells which one is
        // showing.
        waitFor("empty view", () -> all.findViewById(R.id.layout_error).isShown());
        assertEquals("暂时没有任何消息", text(all, R.id.text));
        // The spinner must stop even when the list is empty.
        assertFalse(((SmartRefreshLayout) all.findViewById(R.id.refreshLayout)).isRefreshing());
        ((ViewGroup) sms.findViewById(R.id.cTabLayout)).getChildAt(1).performClick();
        View none = sms.getSupportFragmentManager().getFragments().get(1).getView();
        waitFor("unread empty view", () -> "暂时没有未读消息".equals(text(none, R.id.text)) && none.isShown());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marking every network disconnected makes the reload below meet no connection.
        for (NetworkInfo network : cm.getAllNetworkInfo()) {
            shadowOf(network).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        // btn_frash is the reload button inside the empty view.
        none.findViewById(R.id.btn_frash).performClick();
        waitFor("error view", () -> "网络连接异常，请重新加载".equals(text(none, R.id.text)));
        assertFalse(((SmartRefreshLayout) none.findViewById(R.id.refreshLayout)).isRefreshing());
        // The error also raises a toast on the message screen.
        waitForToast(sms, "网络连接异常，请检查网络");
    }

    @Test
    public void readingKeepsTheServerAndTheRowsInStep() throws Exception {
        login("3", "13900000001", "1");
        SmsActivity sms = start(SmsActivity.class);
        RecyclerView all = list(sms, 0);
        waitFor("all messages", () -> all.getAdapter().getItemCount() == 4);
        // The icon of a row known to be read gives the drawable id that the later waits compare
        // against.
        int readIcon = icon(all, "开门记录");
        assertEquals(R.drawable.yidu, readIcon);
        assertEquals(R.drawable.weidu, icon(all, "系统消息"));
        row(all, "系统消息").performClick();
        // The tapped row shows as read only after the list reloads from the server.
        waitFor("tapped row read after reload", () -> icon(all, "系统消息") == readIcon);
        // Of the two unread messages only id 4 remains.
        assertEquals("[4]", unread("3"));
        sms.findViewById(R.id.tv_left_btn).performClick();
        waitFor("all rows read", () -> icon(all, "通知公告") == readIcon);
        // Marking all read from the all tab clears the server's unread list, though the unread tab
        // was never opened.
        assertEquals("the unread of the all list, unread tab never opened", "[]", unread("3"));
        Fragment tab = sms.getSupportFragmentManager().getFragments().get(0);
        SmartRefreshLayout spinner = tab.getView().findViewById(R.id.refreshLayout);
        waitFor("loaded", () -> !spinner.isRefreshing());
        // Hiding the tab as a pager would must not start a reload, so the spinner stays idle.
        tab.setUserVisibleHint(false);
        assertFalse("a tab a pager hides does not reload", spinner.isRefreshing());
    }

    @Test
    public void draggingTheBadgeMarksTheMessagesItCounted() throws Exception {
        login("3", "13900000001", "1");
        MainActivity main = start(MainActivity.class);
        waitFor("badge", () -> badge(main) == 2);
        // These calls add a new message after the badge has counted two; the badge is not
        // reloaded, so it still counts only those two.
        post("UpdateLockstatus", "userid", "3", "devicecode", "LK-CH-01-00");
        post("OpenDoorRe", "userid", "3", "devicecode", "LK-CH-01-00");
        ViewGroup bell = main.findViewById(R.id.img_sms);
        int w = bell.getWidth();
        // The drag goes straight to the bell group, in its own coordinates, starting near its
        // top-right corner.
        bell.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w - 4, 4, 0));
        bell.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, w - 120, 300, 0));
        // Only the two counted messages are marked read; the new one, id 101, stays unread.
        waitFor("counted ones read", () -> unread("3").equals("[101]"));
        ViewGroup tabs = main.findViewById(R.id.cTabLayout);
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        // Once the home tab is shown again, the badge counts just the new message.
        waitFor("badge counts the new one", () -> badge(main) == 1);
    }

    @Test
    public void theTickerPagesGoRoundTheNoticesAndSayWhereTheyStart() {
        login("3", "13900000001", "1");
        MainActivity main = start(MainActivity.class);
        MyNotificationView mnv = main.findViewById(R.id.mnv);
        waitFor("ticker", () -> mnv.isShown() && texts(mnv).contains("春节服务安排"));
        // Twelve flips of 3 s each; the animation is started by hand so that each flip advances.
        for (int flip = 0; flip < 12; flip++) { // the host flips without animating: each flip's in-animation is run here
            mnv.getCurrentView().startAnimation(mnv.getInAnimation());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        // Ten notices at two per page make five pages.
        assertEquals(5, mnv.getChildCount()); // ten notices, two a page
        assertEquals(0, mnv.getPosition());
        mnv.setDisplayedChild(1);
        // getPosition is the index of the first notice on the shown page: page 1 times 2 gives 2.
        assertEquals(2, mnv.getPosition());
        // Each ticker line shows a bullet, a title and a time.
        assertEquals(Arrays.asList("•", "实名认证提醒", "2024-03-11 08:00:00", "•", "义诊活动", "2024-03-10 17:00:00"),
                texts(mnv.getCurrentView()));
    }

    @Test
    public void withoutNoticesTheHomeScreenSaysSo() throws Exception {
        // The repository's seed is copied with an empty notices array into a temporary file that
        // the server reads through the jalromex.stub.seed property after a reset.
        JsonObject seed = new JsonParser().parse(new FileReader("stubs/server/seed.json")).getAsJsonObject();
        seed.add("notices", new JsonArray());
        File empty = File.createTempFile("seed", ".json");
        Files.write(empty.toPath(), seed.toString().getBytes("UTF-8"));
        System.setProperty("jalromex.stub.seed", empty.getPath());
        try {
            server.reset();
            login("3", "13900000001", "1");
            MainActivity main = start(MainActivity.class);
            // Waiting for the community first makes sure the home answer has arrived before the
            // notice views are checked.
            waitFor("community", () -> "翠湖花园".equals(text(main.getWindow().getDecorView(), R.id.location)));
            TextView none = main.findViewById(R.id.tv_mnv);
            waitFor("no notice", () -> none.isShown() && !main.findViewById(R.id.mnv).isShown());
            assertEquals("暂无公告", none.getText().toString());
        } finally {
            // Clearing the property, deleting the file and resetting again give later tests the
            // normal seed.
            System.clearProperty("jalromex.stub.seed");
            empty.delete();
            server.reset();
        }
    }

    private static void loadMore(RecyclerView rv, int expected) {
        swipeUp(rv);
        waitFor(expected + " rows", () -> titles(rv).size() == expected);
    }

    /** Notice titles of a list in order (every row is bound on a tall enough list; read from the adapter). */
    private static List<String> titles(RecyclerView rv) {
        // Each position is bound into a fresh view-type-0 holder instead of being read from
        // laid-out rows, so rows off screen count too.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(holder, i);
            out.add(((TextView) holder.itemView.findViewById(R.id.tv_notice_title)).getText().toString());
        }
        return out;
    }

    private static int icon(RecyclerView rv, String title) {
        View lay = row(rv, title);
        // The shadow gives the resource id the drawable was created from, so read and unread rows
        // are told apart by drawable.
        return shadowOf(((ImageView) lay.findViewById(R.id.sms_status)).getDrawable()).getCreatedFromResId();
    }

    /**
     * A View overload, unlike AppTestBase's text helpers, so text can be read inside fragment
     * views and the decor view.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
