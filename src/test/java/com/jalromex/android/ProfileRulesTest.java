/*
 * Tests the rules beneath the profile, settings, upgrade and push flows, one rule per test, mostly
 * by calling the app's classes directly instead of walking through screens. Helpers turn each rule
 * into something easy to assert: edit2 drives Edit2Activity through one save, check records what
 * UpgradeUtil reports, opened and broadcasts read Robolectric's records of started activities and
 * sent broadcasts. Server state is read back with post("GetUserInfo", ...) after an edit. The tap,
 * settle and push helpers come from ProfileSettingsJobsTest, so their click and idling behaviour
 * is shared with the journey tests.
 */
package com.jalromex.android;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.jalromex.android.base.BaseDialog;
import com.jalromex.android.model.entity.resultbean.AppUpgradeBean;
import com.jalromex.android.utils.DataClearUtil;
import com.jalromex.android.utils.UpgradeUtil;
import com.jalromex.android.view.activity.Edit2Activity;
import com.jalromex.android.view.activity.ExamineActivity;
import com.jalromex.android.view.activity.NoticeListActivity;
import com.jalromex.android.view.activity.SmsActivity;
import com.jalromex.android.view.activity.WelcomeActivity;
import com.jalromex.mylib.widget.CircleHeaderView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.jalromex.android.ProfileSettingsJobsTest.push;
import static com.jalromex.android.ProfileSettingsJobsTest.settle;
import static com.jalromex.android.ProfileSettingsJobsTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the profile, settings, upgrade and push jobs rest on. */
public class ProfileRulesTest extends AppTestBase {

    /**
     * Robolectric builds a new Application for each test, so started activities, broadcasts and
     * popups recorded on it start empty in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Types the text into Edit2Activity (nickname "1" or signature "2") and taps 确定. */
    private Edit2Activity edit2(String titletype, String typed) {
        // The extras fill the screen with the current profile of 13900000001; titletype is the
        // only one the tests vary.
        Intent intent = new Intent(app, Edit2Activity.class).putExtra("titletype", titletype)
                .putExtra("tel", "13900000001").putExtra("sex", "男").putExtra("name", "王小明")
                .putExtra("idnum", "440106199001010031").putExtra("username", "小明").putExtra("selfsign", "你好");
        // Each call starts a new Edit2Activity, so one test can try several inputs without
        // resetting the screen.
        Edit2Activity edit = start(Edit2Activity.class, intent);
        ((EditText) edit.findViewById(R.id.edit)).setText(typed);
        // tap idles the main looper after the click, so a length check that only shows a toast has
        // already run when edit2 returns.
        tap(edit.findViewById(R.id.ok));
        return edit;
    }

    @Test
    public void nicknameTakesSixCharactersAndSignatureTwentyAfterTrimming() throws Exception {
        // The edits below are checked against the server record of this phone number, so the test
        // logs in as that user first.
        login("3", "13900000001", "1");
        // Seven characters is one over the six-character nickname limit, so only the toast
        // appears; the next line checks 21 characters against the signature limit of 20 the same
        // way.
        waitForToast(edit2("1", "一二三四五六七"), "请输入不超过6个字符昵称");
        waitForToast(edit2("2", "一二三四五六七八九十一二三四五六七八九十一"), "请输入不超过20个字符个性签名");
        // Three spaces trim to nothing. settle gives a wrong save about half a second of real time
        // to happen, and the screen must still be open afterwards.
        Edit2Activity empty = edit2("1", "   ");
        settle();
        assertFalse(empty.isFinishing());
        // The nickname must still be 小明. Matching the following "idcard" key pins the whole value,
        // so a longer or changed nickname fails.
        assertTrue(post("GetUserInfo", "tel", "13900000001").contains("\"username\":\"小明\",\"idcard\""));

        // Six characters inside spaces pass the limit only because trimming happens before the
        // check. Result code 8 and the "edit" extra carry the trimmed text back to the calling
        // screen.
        Edit2Activity nick = edit2("1", " 一二三四五六 ");
        waitFor("nickname saved", nick::isFinishing);
        assertEquals(8, shadowOf(nick).getResultCode());
        assertEquals("一二三四五六", shadowOf(nick).getResultIntent().getStringExtra("edit"));
        assertTrue(post("GetUserInfo", "tel", "13900000001").contains("\"username\":\"一二三四五六\""));
        // Exactly twenty characters is accepted, so the signature limit includes the boundary.
        waitFor("signature saved", edit2("2", "一二三四五六七八九十一二三四五六七八九十")::isFinishing);
        assertTrue(post("GetUserInfo", "tel", "13900000001").contains("\"selfsign\":\"一二三四五六七八九十一二三四五六七八九十\""));
    }

    /** The colour the header draws at x, y of its 200x200 square. */
    private static int pixel(CircleHeaderView header, int x, int y) {
        // The bitmap is the same 200x200 size the header is laid out at in the test, so pixel
        // coordinates match view coordinates.
        Bitmap drawn = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        header.draw(new Canvas(drawn));
        return drawn.getPixel(x, y);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the legacy host does not scale bitmaps
    public void aHeaderImageSetBeforeLayoutFillsTheCircle() {
        // A bare Activity only hosts the view here; no app screen is involved.
        Activity host = start(Activity.class);
        FrameLayout root = new FrameLayout(host);
        host.setContentView(root);
        CircleHeaderView header = new CircleHeaderView(host);
        Bitmap image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        image.eraseColor(Color.RED);
        // The image is only 100x100 and the view has no size yet. Left unscaled at the top left it
        // would not reach (140, 140); that point lies about 57 px from the centre (100, 100),
        // inside the circle of radius 100. It is red only if the image is scaled to the laid-out
        // size.
        header.setImageBitmap(image); // before the header is laid out
        root.addView(header, new FrameLayout.LayoutParams(200, 200));
        // The header gets its 200x200 size only when the looper runs the layout pass.
        idle();
        assertEquals(Color.RED, pixel(header, 140, 140));
    }

    /** need, isForce and msg as UpgradeUtil reports them for an answer. */
    private List<Object> check(String ver, String type, String message) {
        // url is fixed at "u" because none of the asserts reads it.
        AppUpgradeBean bean = new AppUpgradeBean();
        bean.ver = ver;
        bean.type = type;
        bean.message = message;
        bean.url = "u";
        List<Object> out = new ArrayList<>();
        // The listener receives (msg, isForce, need, url) but records need, isForce and msg in
        // that order, which is the order the asserts expect.
        new UpgradeUtil().upgrade(app, bean, (msg, isForce, need, url) -> Collections.addAll(out, need, isForce, msg));
        return out;
    }

    @Test
    public void upgradeIsNeededAboveTheInstalledVersionAndForcedForTypeOne() {
        // Version "2" is above the installed code and "1" is not (next asserts), so the installed
        // code is 1. Type "0" leaves the upgrade optional, and an empty message is replaced by the
        // default prompt.
        assertEquals(Arrays.asList(true, false, "发现新版本，是否立即更新？"), check("2", "0", ""));
        // " 3 " is still read as 3 despite the spaces, type "1" forces the upgrade, and a
        // non-empty message is passed through unchanged.
        assertEquals(Arrays.asList(true, true, "请更新"), check(" 3 ", "1", "请更新"));
        assertEquals(false, check("1", "1", "").get(0));
        // An empty or non-numeric version means no upgrade is needed, and the check does not
        // throw.
        assertEquals(false, check("", "0", "").get(0));
        assertEquals(false, check("v2", "0", "").get(0));

        // The dialog's cancel button is hidden when the upgrade is forced and visible when it is
        // optional.
        Activity screen = start(Activity.class);
        BaseDialog.showIsUpgradeDialog(screen, "m", true, (v, d) -> { });
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel).getVisibility());
        BaseDialog.showIsUpgradeDialog(screen, "m", false, (v, d) -> { });
        assertEquals(View.VISIBLE, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.cancel).getVisibility());
    }

    @Test
    public void aFullScreenToastClosesItselfLikeAShortToast() {
        Activity screen = start(Activity.class);
        // The full-screen toast is a PopupWindow attached to the given view, so Robolectric
        // records it as the application's latest popup.
        BaseDialog.ToastShortFullScreen(screen.getWindow().getDecorView(), "已保存");
        PopupWindow toast = shadowOf(app).getLatestPopupWindow();
        assertTrue(toast.isShowing());
        // Two seconds of looper time matches the short Toast duration of 2000 ms, and the popup
        // must have dismissed itself by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(toast.isShowing());
    }

    /** The class the next started activity names, or null. */
    private String opened() {
        // Idling first lets the push receiver run before the record is read.
        // getNextStartedActivity removes the intent it returns, so each call sees only screens
        // opened since the last one.
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** The actions the app broadcast since the last call (the pushes themselves left out). */
    private List<String> broadcasts() {
        List<String> out = new ArrayList<>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            // The test sends its own pushes as cn.jpush broadcasts. Dropping them leaves only the
            // app's own broadcasts.
            if (!i.getAction().startsWith("cn.jpush")) {
                out.add(i.getAction());
            }
        }
        // Clearing the record is what makes the next call report only new broadcasts.
        shadowOf(app).clearBroadcastIntents();
        return out;
    }

    @Test
    public void pushesAreRoutedByTypeAndByWhetherTheAppRuns() {
        // Opened notifications of types 1, 2 and 3 open three different screens; type 4 opens
        // none.
        push("notification_opened", 1);
        assertEquals(SmsActivity.class.getName(), opened());
        push("notification_opened", 2);
        assertEquals(ExamineActivity.class.getName(), opened());
        push("notification_opened", 3);
        assertEquals(NoticeListActivity.class.getName(), opened());
        push("notification_opened", 4);
        assertNull(opened());

        // This call only discards the broadcasts made while handling the opened pushes above.
        broadcasts();
        push("notification_arrived", 1);
        push("notification_arrived", 2);
        push("notification_arrived", 3);
        push("notification_arrived", 4);
        // Types 1 and 2 both send the message broadcast, 3 sends the notice broadcast, and 4 sends
        // nothing, which gives three actions from four pushes.
        assertEquals(Arrays.asList("com.jalromex.app.jpush.message", "com.jalromex.app.jpush.message",
                "com.jalromex.app.jpush.notice"), broadcasts());

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // An empty list of running processes makes the app look as if it is not running. An
        // arrived push then broadcasts nothing, and an opened push goes through WelcomeActivity
        // instead of opening its screen directly.
        shadowOf(am).setProcesses(new ArrayList<>());
        push("notification_arrived", 1);
        assertEquals(Arrays.asList(), broadcasts());
        push("notification_opened", 2);
        assertEquals(WelcomeActivity.class.getName(), opened());
    }

    @Test
    public void cacheSizeCountsBothCacheDirsAndClearingEmptiesThem() throws Exception {
        // The nested file shows that the size counts files in subfolders as well as files at the
        // top level.
        File nested = new File(app.getCacheDir(), "a/b/c.bin");
        nested.getParentFile().mkdirs();
        Files.write(nested.toPath(), new byte[1024]);
        Files.write(new File(app.getCacheDir(), "d.bin").toPath(), new byte[512]);
        Files.write(new File(app.getExternalCacheDir(), "e.bin").toPath(), new byte[512]);
        // With external storage removed, only the internal cache counts: 1024 + 512 = 1536 bytes,
        // shown as 1.50KB, even though e.bin exists.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals("1.50KB", DataClearUtil.getTotalCacheSize(app));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // With storage mounted, the external 512 bytes are added: 2048 bytes is 2.00KB.
        assertEquals("2.00KB", DataClearUtil.getTotalCacheSize(app));
        // e.bin now holds 1572864 bytes. The total is 1536 + 1572864 = 1574400 bytes, about 1.5015
        // MiB, shown as 1.50MB, so the unit switches to MB above 1024 KB.
        Files.write(new File(app.getExternalCacheDir(), "e.bin").toPath(), new byte[1536 * 1024]);
        assertEquals("1.50MB", DataClearUtil.getTotalCacheSize(app));

        // Clearing removes the contents but keeps both directories, since list() still returns an
        // empty array rather than null. The size reads 0.00KB afterwards.
        DataClearUtil.clearAllCache(app);
        assertEquals("0.00KB", DataClearUtil.getTotalCacheSize(app));
        assertEquals(0, app.getCacheDir().list().length);
        assertEquals(0, app.getExternalCacheDir().list().length);
    }
}
