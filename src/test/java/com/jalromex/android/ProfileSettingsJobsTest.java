/*
 * Walks user journeys through real screens against the test server: the 我的 tab and profile
 * editing, edit mode, settings, the upgrade download, pushes, and leaving the app. Most tests log
 * in, start MainActivity, then move on by tapping views and following started activities. Each
 * step's effect is checked in the shown texts, in Robolectric's records of dialogs and started
 * activities, or in the server's data. The server's data comes from post requests or, where no
 * request exists, from reading its private lists with reflection. The static helpers (tap, settle,
 * push, text, mine, prompt) are shared with ProfileRulesTest.
 */
package com.jalromex.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalromex.android.view.activity.AboutUsActivity;
import com.jalromex.android.view.activity.Edit2Activity;
import com.jalromex.android.view.activity.EditActivity;
import com.jalromex.android.view.activity.MainActivity;
import com.jalromex.android.view.activity.SettingActivity;
import com.jalromex.android.view.activity.SmsActivity;
import com.jalromex.android.view.activity.SuggestActivity;
import com.jalromex.android.view.fragment.MiniFragment;
import com.jalromex.mylib.utils.NoDoubleClickUtils;
import com.jalromex.mylib.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import q.rorbin.badgeview.QBadgeView;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.zip.ZipFile;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 8, 18–22: profile, settings, upgrade, pushes and leaving the app. */
public class ProfileSettingsJobsTest extends AppTestBase {


    /**
     * The click guard's last-click time is reset before every click so that taps made in quick
     * succession all reach their listeners. The idle that follows runs whatever the click posted
     * to the main looper.
     */
    static void tap(View v) {
        NoDoubleClickUtils.initLastClickTime();
        v.performClick();
        idle();
    }

    /**
     * A missing id gives a NullPointerException, and a view that is not a TextView gives a
     * ClassCastException; either one fails the test.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The view of the 我的 tab (MiniFragment); some of its ids recur on the home tab. */
    static View mine(MainActivity main) {
        // Searching the fragments, rather than the activity, avoids picking up a view with the
        // same id from the home tab. The view can be null if the fragment has not created it yet.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MiniFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    /** Idles the main looper for a while of real time: for things that must not happen. */
    static void settle() throws InterruptedException {
        // 25 rounds of 20 ms is about half a second of real time. Idling each round runs anything
        // background threads have posted meanwhile, so an unwanted save or dialog would show up
        // before the test asserts its absence.
        for (int i = 0; i < 25; i++) {
            idle();
            Thread.sleep(20);
        }
    }

    /** A list the stand-in server keeps (it has no request that reads it back). */
    @SuppressWarnings("unchecked")
    static List<Map<String, String>> stored(String field) throws Exception {
        // The field is read from the server instance the tests use. The list returned is the
        // server's own, so adding to it, as the push test does, changes what the server later
        // serves.
        Field f = StubServer.class.getDeclaredField(field);
        f.setAccessible(true);
        return (List<Map<String, String>>) f.get(server);
    }

    /** The main screen on its 我的 tab, with the user's data shown. */
    MainActivity mineTab() {
        login("3", "13900000001", "1");
        MainActivity main = start(MainActivity.class);
        // Child 1 of the tab layout is the 我的 tab.
        tap(((ViewGroup) main.findViewById(R.id.cTabLayout)).getChildAt(1));
        // The nickname 小明 appears only after the profile request has answered, so the other shown
        // fields can be read right after this.
        waitFor("profile", () -> "小明".equals(text(mine(main), R.id.tv_nicheng)));
        return main;
    }

    @Test
    public void profileShowsAndEditsSaveOnTheServer() throws Exception {
        MainActivity main = mineTab();
        View mine = mine(main);
        assertEquals("王小明", text(mine, R.id.tv_name));
        assertEquals("13900000001", text(mine, R.id.tv2));
        assertEquals("440106199001010031", text(mine, R.id.tv4));
        assertEquals("你好", text(mine, R.id.tv5));
        assertEquals("男", text(mine, R.id.tv_sex));
        waitFor("avatar", () -> ((ImageView) mine.findViewById(R.id.chv)).getDrawable() != null);

        // Clearing the log first means only messages written while opening the editor are checked
        // for the ID number.
        ShadowLog.clear();
        tap(mine.findViewById(R.id.edit));
        for (ShadowLog.LogItem log : ShadowLog.getLogs()) {
            assertFalse("ID number logged: " + log.msg, log.msg.contains("440106199001010031"));
        }
        // Peeking leaves the intent in place for follow to consume. It is kept so the edit
        // screen's result can be delivered back to main later.
        Intent toEdit = shadowOf(main).peekNextStartedActivityForResult().intent;
        EditActivity edit = follow(main, EditActivity.class);
        assertEquals("小明", text(edit, R.id.tv_nicheng));
        // Choosing 女 on the edit screen is saved on the server at once, without leaving the
        // screen.
        tap(edit.findViewById(R.id.nv));
        waitFor("sex saved", () -> post("GetUserInfo", "tel", "13900000001").contains("\"sex\":\"女\""));

        tap(edit.findViewById(R.id.lay_nc));
        Intent toNick = shadowOf(edit).peekNextStartedActivityForResult().intent;
        Edit2Activity nick = follow(edit, Edit2Activity.class);
        assertEquals("编辑昵称", text(nick, R.id.title));
        ((EditText) nick.findViewById(R.id.edit)).setText("阿明");
        tap(nick.findViewById(R.id.ok));
        waitFor("nickname saved", nick::isFinishing);
        // Robolectric does not pass results between separately built activities, so the nickname
        // screen's result is handed to the edit screen by hand.
        shadowOf(edit).receiveResult(toNick, shadowOf(nick).getResultCode(), shadowOf(nick).getResultIntent());
        assertEquals("阿明", text(edit, R.id.tv_nicheng));

        tap(edit.findViewById(R.id.layout_back));
        assertTrue(edit.isFinishing());
        // Passing the edit screen's result with no data is enough for the main screen to reload
        // the profile, which then shows both the new nickname and the new sex.
        shadowOf(main).receiveResult(toEdit, shadowOf(edit).getResultCode(), null);
        waitFor("reloaded profile", () -> "阿明".equals(text(mine, R.id.tv_nicheng)));
        assertEquals("女", text(mine, R.id.tv_sex));
        assertTrue(post("GetUserInfo", "tel", "13900000001").contains("\"username\":\"阿明\""));
    }

    /** The shown input prompt with the given title, or null. */
    static Dialog prompt(String title) {
        // getShownDialogs also lists dialogs that were dismissed, so isShowing picks out the
        // current one. A dialog without a title view is skipped.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.title);
            if (d.isShowing() && t != null && title.equals(t.getText().toString())) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void editModePromptsForAFieldAndSavesIt() throws Exception {
        View mine = mine(mineTab());
        // In edit mode the button shows 保存个人信息. Tapping a field opens a prompt; the nickname
        // prompt is dismissed without saving.
        tap(mine.findViewById(R.id.btn_edit));
        assertEquals("保存个人信息", text(mine, R.id.btn_edit));
        tap(mine.findViewById(R.id.tv1));
        prompt("请输入昵称").dismiss();
        tap(mine.findViewById(R.id.tv5));
        Dialog sign = prompt("请输入个性签名");
        ((EditText) sign.findViewById(R.id.edit)).setText(" 早上好 ");
        tap(sign.findViewById(R.id.ok));
        assertEquals("早上好", text(mine, R.id.tv5));
        waitFor("signature saved", () -> post("GetUserInfo", "tel", "13900000001").contains("\"selfsign\":\"早上好\""));
    }

    @Test
    public void settingsShowAndClearTheCacheStoreThePushSwitchSendFeedbackAndShowAbout() throws Exception {
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk/old.bin");
        junk.getParentFile().mkdirs();
        // A 3 MiB file dominates the cache. The pattern allows 3.00–3.09MB, so other cache content
        // adding up to less than 0.1 MB still passes, and the failure message shows the actual
        // text.
        Files.write(junk.toPath(), new byte[3 * 1024 * 1024]);
        MainActivity main = mineTab();
        tap(mine(main).findViewById(R.id.btn_setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        assertTrue(text(setting, R.id.tv11), text(setting, R.id.tv11).matches("3\\.0\\dMB"));

        tap(setting.findViewById(R.id.lay_clear));
        // The tap on the ok of the confirmation dialog starts the clearing. The shown size then
        // drops to 0.00KB and the junk file is gone.
        tap(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ok));
        waitFor("cache cleared", () -> "0.00KB".equals(text(setting, R.id.tv11)));
        assertFalse(junk.exists());

        CheckBox push = setting.findViewById(R.id.cb1);
        // The "jpush" preference is not stored yet, and both the checkbox and the getBoolean
        // default of true read that as on. One tap stores false.
        assertTrue("unset counts as on", push.isChecked());
        tap(push);
        assertFalse(SPUtil.newInstance().getBoolean("jpush", true));

        tap(setting.findViewById(R.id.lay_suggest));
        SuggestActivity suggest = follow(setting, SuggestActivity.class);
        TextView send = suggest.findViewById(R.id.tv_left_btn);
        assertEquals("提交", send.getText().toString());
        // Sending empty feedback shows no toast, and the single stored entry checked below shows
        // it sent nothing either.
        tap(send);
        settle();
        assertEquals(null, toastText(suggest));
        ((EditText) suggest.findViewById(R.id.edit)).setText("  开门太慢  ");
        tap(send);
        waitForToast(suggest, "意见反馈成功");
        // The suggestion screen finishes within 800 ms of looper time after the success toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertTrue(suggest.isFinishing());
        assertEquals(1, stored("feedback").size());
        assertEquals("开门太慢", stored("feedback").get(0).get("contents"));
        assertEquals("3", stored("feedback").get(0).get("userid"));

        tap(setting.findViewById(R.id.lay_abus));
        AboutUsActivity about = follow(setting, AboutUsActivity.class);
        assertEquals("关于我们", text(about, R.id.tv_title));
    }

    /** The next activity started from anywhere in the app (the host records them all). */
    static Intent started() {
        // Screens started from the receiver or the application context are not recorded on any
        // activity, so the application's record is the one to read.
        return waitForStarted(RuntimeEnvironment.getApplication());
    }

    /** The upgrade dialog the main screen shows, or null. */
    static Dialog upgradeOffer() {
        // The upgrade dialog is recognised by containing an R.id.upgrade view, whatever its title.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.upgrade) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void newerReleaseIsDownloadedAndHandedToTheInstaller() throws Exception {
        login("3", "13900000001", "1");
        start(MainActivity.class);
        waitFor("upgrade offer", () -> upgradeOffer() != null);
        Dialog offer = upgradeOffer();
        assertEquals("发现新版本，是否立即更新？", ((TextView) offer.findViewById(R.id.tv)).getText().toString());
        // The cancel button is visible because the server offers this version as optional.
        assertTrue("optional: cancel shows", offer.findViewById(R.id.cancel).isShown());
        tap(offer.findViewById(R.id.upgrade));
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("软件更新", shadowOf(progress).getTitle());
        // Once the download ends, the app hands the APK to the package installer with a VIEW
        // intent. The intent carries the APK MIME type and a content URI from the app's
        // FileProvider.
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.jalromex.app.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/upgrade.apk"));
        File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "upgrade.apk");
        try (ZipFile zip = new ZipFile(apk)) {
            // The first line of README.txt in the downloaded archive identifies the served
            // release, which shows that the file written to upgrade.apk is the one the server
            // sent.
            assertTrue(new Scanner(zip.getInputStream(zip.getEntry("README.txt")), "UTF-8").nextLine().endsWith("version code 2"));
        }
        waitFor("progress closed", () -> !progress.isShowing());
    }

    @Test
    public void currentAppIsNotOfferedAnUpgrade() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo info = pm.getPackageInfo("com.jalromex.app", 0);
        // Raising the installed version code to 2 makes the server's release no longer newer. The
        // home screen is then waited for and settled so that any offer has time to appear before
        // null is asserted.
        info.versionCode = 2;
        shadowOf(pm).installPackage(info);
        login("3", "13900000001", "1");
        MainActivity main = start(MainActivity.class);
        waitFor("home loaded", () -> texts(main.findViewById(R.id.mnv)).contains("春节服务安排"));
        settle();
        assertEquals(null, upgradeOffer());
    }

    /**
     * The broadcast is shaped like a JPush message: limited to the app's package and category,
     * with type and notificationType extras. idle delivers it to the receiver and runs what the
     * receiver posts.
     */
    static void push(String type, int notificationType) {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .setPackage("com.jalromex.app").addCategory("com.jalromex.app")
                .putExtra("type", type).putExtra("notificationType", notificationType));
        idle();
    }

    /** The number the home bell's badge shows (0 shows nothing). */
    static int badge(View view) throws Exception {
        // The badge's count is read from QBadgeView's private number field by reflection. The
        // search is depth-first and returns the first badge found. -1 means no badge is in the
        // subtree, so 0 means a badge exists but shows nothing.
        if (view instanceof QBadgeView) {
            Field number = QBadgeView.class.getDeclaredField("number");
            number.setAccessible(true);
            return number.getInt(view);
        }
        // The loop condition also stops at once for views that are not ViewGroups, which makes
        // them leaves.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            int n = badge(((ViewGroup) view).getChildAt(i));
            if (n >= 0) {
                return n;
            }
        }
        return -1;
    }

    @Test
    public void pushesRefreshTheMainScreenAndATappedOneOpensItsScreen() throws Exception {
        // User 4 has no unread items, which the 0 badge checks before any push.
        login("4", "13900000002", "1");
        MainActivity main = start(MainActivity.class);
        View ticker = main.findViewById(R.id.mnv);
        waitFor("notices", () -> texts(ticker).contains("春节服务安排"));
        settle();
        assertEquals(0, badge(main.findViewById(R.id.top)));

        // Approval a2 is changed on the server so that the refresh the type-2 push triggers finds
        // one unread item.
        assertTrue(post("UpdateOneApprovalInfo", "tel", "13800000001", "userid", "1", "approvalid", "a2", "housestatus", "1")
                .contains("\"status\":\"1\""));
        push("notification_arrived", 2);
        waitFor("unread count", () -> badge(main.findViewById(R.id.top)) == 1);

        // The copy keeps the first notice's other fields and takes a new id, title and date. It is
        // added to the server's live list so the reload after the type-3 push shows 停水通知.
        Map<String, String> notice = new HashMap<>(stored("notices").get(0));
        notice.put("noticid", "99");
        notice.put("noticetitle", "停水通知");
        notice.put("noticedate", "2099-01-01 00:00:00");
        stored("notices").add(notice);
        push("notification_arrived", 3);
        waitFor("new notice", () -> texts(ticker).contains("停水通知"));

        push("notification_opened", 1);
        // The opened push starts SmsActivity through the application, so it is read from the
        // application's record.
        Intent open = started();
        assertEquals(SmsActivity.class.getName(), open.getComponent().getClassName());
    }

    @Test
    public void backOnTheMainScreenClosesEveryScreen() {
        MainActivity main = mineTab();
        tap(mine(main).findViewById(R.id.btn_setting));
        SettingActivity setting = follow(main, SettingActivity.class);
        // Back on the main screen finishes every screen, including settings still open above it.
        main.onBackPressed();
        idle();
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
    }
}
