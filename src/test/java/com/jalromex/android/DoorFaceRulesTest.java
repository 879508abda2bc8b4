/*
 * Checks the rules under the door, certification and face jobs. These are: polling for a door
 * command's confirmation, ending those polls when the screen goes, upload and command failures,
 * the WaitingBar dots, which houses are offered, the certification form checks, and FaceView's
 * circle test and drawing thread. Delayed work is run by advancing Robolectric's main-looper clock
 * rather than by waiting. Private state such as the presenter's mHandler is reached by reflection
 * through field. The server is reset or reseeded to set up each case and queried with json to
 * check it.
 */
package com.jalromex.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.jalromex.android.view.activity.AccessControlActivity;
import com.jalromex.android.view.activity.EditNameActivity;
import com.jalromex.android.view.activity.MainActivity;
import com.jalromex.android.view.activity.OpenCVActivity;
import com.jalromex.android.view.opencvview.faceview.FaceView;
import com.jalromex.mylib.widget.WaitingBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: the rules the door, certification and face jobs rest on. */
public class DoorFaceRulesTest extends DoorFaceTestBase {

    /** Door-opening messages (infotype 3) of user 3. */
    private static int openingMessages() {
        int n = 0;
        // This counts infotype "3" entries over the user's whole message list, whatever they name.
        for (JsonElement e : json("GetAllInfo", "tel", "13900000001", "userid", "3").getAsJsonArray("infolist")) {
            n += e.getAsJsonObject().get("infotype").getAsString().equals("3") ? 1 : 0;
        }
        return n;
    }

    private static void clock(int seconds) {
        // idleFor moves the paused main looper's clock forward and runs every delayed message due
        // in that span. This is how polls fire without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The door screen of user 3 polling for a command that the lock never confirms. */
    private AccessControlActivity pollingForALockThatNeverConfirms() throws Exception {
        login("3", "13900000001", "1");
        AccessControlActivity ac = start(AccessControlActivity.class);
        pickDoor(ac);
        ac.findViewById(R.id.btn_open).performClick();
        // Message what 1 on the presenter's mHandler is the next poll waiting to run.
        Handler poll = (Handler) field(field(ac, "presenter"), "mHandler");
        // A poll is queued only after the server accepts the command, so this wait also confirms
        // the acceptance.
        waitFor("command accepted, first poll due", () -> poll.hasMessages(1));
        server.reset(); // drops the pending command: the lock never confirms
        return ac;
    }

    @Test
    public void pollingTriesTenTimesAndStopsOnSuccess() throws Exception {
        AccessControlActivity ac = pollingForALockThatNeverConfirms();
        Handler poll = (Handler) field(field(ac, "presenter"), "mHandler");
        // Nine 3-second steps reach 27 s and the dialog still shows progress. The tenth step, at
        // 30 s, gives up, which shows polls 3 s apart and at most ten of them.
        for (int i = 0; i < 9; i++) {
            clock(3);
        }
        assertEquals("远程开启中,请稍候", text(dialog(), R.id.tv));
        clock(3); // the tenth poll gives up
        assertEquals("远程开启失败，可重新开启", text(dialog(), R.id.tv));
        assertFalse(poll.hasMessages(1));

        // After giving up, a new tap is allowed; against the freshly reset server it succeeds and
        // adds exactly one opening message.
        int seeded = openingMessages();
        ac.findViewById(R.id.btn_open).performClick();
        waitClock("opened", () -> dialogTexts().contains("远程开启成功！"));
        AlertDialog success = dialog();
        // Forty more seconds pass with the same dialog still shown, so nothing replaced it after
        // the success.
        clock(40);
        assertSame("no further poll after success", success, dialog());
        assertEquals(seeded + 1, openingMessages());
    }

    @Test
    public void leavingTheDoorScreenWhilePollingEndsThePollsQuietly() throws Exception {
        AccessControlActivity ac = pollingForALockThatNeverConfirms();
        Handler poll = (Handler) field(field(ac, "presenter"), "mHandler");
        close(ac);
        clock(33); // the polls run out with no screen to tell
        // Destroying the screen must leave no poll queued once the tries run out.
        assertFalse(poll.hasMessages(1));
    }

    @Test
    public void aFaceUploadAnsweredByAnErrorPageFails() throws Exception {
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        gateway.createContext("/", ex -> {
            // The whole upload is read first, so the app gets the 502 page and not a failed write.
            while (ex.getRequestBody().read(new byte[8192]) >= 0) {
                // the whole upload is read before the page is sent
            }
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(502, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        gateway.start();
        frontCamera();
        login("3", "13900000001", "1");
        quiet();
        OpenCVActivity face = start(OpenCVActivity.class);
        waitClock("camera open", () -> cameraOf(face) != null);
        previewFrame(face, faceFrame(90));
        AlertDialog prompt = waitForDialog(null, R.id.reface);
        System.setProperty("http.proxyHost", "127.0.0.1"); // the app's requests now reach the gateway's error page
        System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
        System.setProperty("http.nonProxyHosts", "");
        try {
            tap(prompt, R.id.ok);
            waitForToast(face, "上传失败");
            // A failed upload keeps the face screen open for another try.
            assertFalse(face.isFinishing());
        } finally {
            // The properties are cleared in finally so later tests' requests go direct again.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
            gateway.stop(0);
        }
    }

    @Test
    public void aRefusedCommandShowsTheFailureAtOnce() throws Exception {
        login("3", "13900000001", "1");
        AccessControlActivity ac = start(AccessControlActivity.class);
        pickDoor(ac);
        // meanwhile the approval of house h1 is withdrawn: the server refuses the command
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // housestatus "2" is written on the first house of the seed, which the comment above names
        // h1.
        seed.getAsJsonArray("houses").get(0).getAsJsonObject().addProperty("housestatus", "2");
        File changed = File.createTempFile("seed", ".json");
        Files.write(changed.toPath(), seed.toString().getBytes(StandardCharsets.UTF_8));
        // The property is set before the server.reset below, so that reset picks up the changed
        // file.
        System.setProperty("jalromex.stub.seed", changed.getPath());
        try {
            server.reset();
            ac.findViewById(R.id.btn_open).performClick();
            waitFor("failure", () -> dialogTexts().contains("远程开启失败，可重新开启"));
            // A refused command queues no poll at all; the failure is shown straight from the
            // answer.
            assertFalse(((Handler) field(field(ac, "presenter"), "mHandler")).hasMessages(1));
        } finally {
            // The property is cleared and the temp file deleted, so later resets use the usual
            // seed.
            System.clearProperty("jalromex.stub.seed");
            changed.delete();
        }
    }

    @Test
    public void theWaitingDotsStartAgainAfterStopAndEndWhenTheyLeaveTheScreen() {
        Activity host = start(Activity.class);
        WaitingBar bar = new WaitingBar(host);
        host.setContentView(bar);
        bar.start();
        // The bar is stopped and restarted within 300 ms, so a start after a stop must work again.
        bar.stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        bar.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)); // a dot every 300 ms
        assertEquals(1, bar.getChildCount());
        TextView dots = (TextView) bar.getChildAt(0);
        // After 700 ms the single TextView child shows three dots.
        assertEquals("...", dots.getText().toString());
        ((ViewGroup) bar.getParent()).removeView(bar); // without stop
        // Detaching without stop must end the animation. The text is empty and stays empty across
        // five more 300 ms steps.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            assertEquals("", dots.getText().toString());
        }
    }

    @Test
    public void onlyApprovedHousesAreOffered() {
        login("4", "13900000002", "1"); // house h2 still pending
        AccessControlActivity ac = start(AccessControlActivity.class);
        pick(ac, R.id.lay_type);
        AlertDialog typeDialog = dialog();
        // With no approved house, the building tap only raises a toast, and the type dialog stays
        // the latest dialog.
        ac.findViewById(R.id.lay_build).performClick();
        waitForToast(ac, "暂时没有审核通过房产");
        assertSame(typeDialog, dialog());

        // This adds a pending (housestatus "0") house in building b2 for user 3. A status of "1"
        // means the server took it.
        assertEquals("1", json("AddHouseInfo", "tel", "13900000001", "userid", "3", "houseaddress", "翠湖路1号", "housecountry", "c1",
                "housebuilding", "b2", "houseunit", "u3", "houseroom", "r5", "usertype", "1", "housestatus", "0").get("status").getAsString());
        login("3", "13900000001", "1"); // approved h1 (1栋) and now pending 2栋
        ac = start(AccessControlActivity.class);
        pick(ac, R.id.lay_type);
        AlertDialog before = dialog();
        ac.findViewById(R.id.lay_build).performClick();
        AlertDialog houses = waitForDialog(before, R.id.wheelView);
        // Dragging up to the last entry still selects 1栋, so the pending house is not on the
        // wheel.
        drag(houses.findViewById(R.id.wheelView), -300); // to the last house offered
        tap(houses, R.id.confirm);
        assertEquals("翠湖花园1栋", text(ac, R.id.tv_build));
    }

    private static void drag(View wheel, int dy) {
        // All three events share one down time at x 50. The move comes 2 s after the down and the
        // up 2 s after that, a slow drag of dy pixels.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 150, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, 50, 150 + dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 4000, MotionEvent.ACTION_UP, 50, 150 + dy, 0));
    }

    @Test
    public void certificationNeedsNameAndIdNumber() {
        MainActivity main = home("5", "13900000003", "0");
        mine(main);
        waitFor("我的 loaded", () -> "13900000003".equals(mineText(main, R.id.tv2)));
        main.findViewById(R.id.layIdnum).performClick();
        EditNameActivity edit = follow(main, EditNameActivity.class);
        // An empty form is refused for the name first; with the name filled in, it is refused for
        // the ID number. The server stays uncertified and the screen stays open.
        edit.findViewById(R.id.ok).performClick();
        waitForToast(edit, "请先输入姓名");
        ((EditText) edit.findViewById(R.id.edit)).setText("陈晓东");
        edit.findViewById(R.id.ok).performClick();
        waitForToast(edit, "请先输入身份证号");
        assertEquals("0", json("GetUserInfo", "tel", "13900000003").getAsJsonObject("data").get("IDCertification").getAsString());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.edit2)).setText("440106199505050055");
        edit.findViewById(R.id.ok).performClick();
        waitFor("certified", edit::isFinishing);
        shadowOf(main).receiveResult(edit.getIntent(), Activity.RESULT_CANCELED, null); // back on 我的, which reloads
        waitFor("ID number on 我的", () -> "440106199505050055".equals(mineText(main, R.id.tv4)));
        // Once certified, the ID row can no longer be tapped.
        assertFalse("certified: the ID row is locked", main.findViewById(R.id.layIdnum).isEnabled());
    }

    @Test
    public void faceViewAcceptsOnlyAFaceInsideItsCircle() throws Exception {
        quiet();
        FaceView view = new FaceView(RuntimeEnvironment.getApplication());
        try {
            // The rectangles are in 480x640 frame coordinates. The first is 192 wide, centred on x
            // 240 and y 320, the middle of the frame.
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            assertTrue(view.compareRectAndCircle(new Rect(144, 224, 336, 416))); // the centred face of a 480x640 frame
            assertEquals("亲，很棒哦", view.getmTipText());
            assertTrue(view.compareRectAndCircle(new Rect(100, 120, 380, 200))); // high in the frame, mid-screen
            // A face in the corner of the frame lies outside the circle.
            assertFalse(view.compareRectAndCircle(new Rect(0, 0, 200, 200)));
            // A 1200x1400 view has a ratio of about 0.86, wider than 0.75, and the centred face
            // must still pass.
            view.measure(View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1400, View.MeasureSpec.EXACTLY)); // wider than 3:4
            assertTrue(view.compareRectAndCircle(new Rect(144, 224, 336, 416)));
            Thread.sleep(1600); // hints change at most every 1.5 s
            // A rectangle covering the whole frame is refused with the hint to move further from
            // the lens.
            assertFalse(view.compareRectAndCircle(new Rect(0, 0, 480, 640)));
            assertEquals("请离镜头远一点", view.getmTipText());
        } finally {
            // pauseAnimator runs even on failure, so the view's drawing loop does not outlive the
            // test.
            view.pauseAnimator();
        }
    }

    /** Threads running FaceView's drawing loop, other than those given. */
    private static int drawingThreads(Set<Thread> others) {
        // This counts stack frames of FaceView.run in threads outside the given set.
        int n = 0;
        for (java.util.Map.Entry<Thread, StackTraceElement[]> t : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement f : t.getValue()) {
                if (!others.contains(t.getKey()) && f.getClassName().equals(FaceView.class.getName()) && f.getMethodName().equals("run")) n++;
            }
        }
        return n;
    }

    @Test
    public void faceViewDrawsFromOneThreadWhichEndsWhenTheViewLeavesTheScreen() {
        // Threads that already exist are recorded, so drawing loops left by earlier tests are not
        // counted.
        Set<Thread> others = new HashSet<>(Thread.getAllStackTraces().keySet());
        Activity host = start(Activity.class);
        FaceView view = new FaceView(host);
        host.setContentView(view);
        view.startAnimator(); // the constructor has started it already
        // A second startAnimator on top of the constructor's start must still leave one drawing
        // thread.
        waitFor("one drawing thread", () -> drawingThreads(others) == 1);
        ((ViewGroup) view.getParent()).removeView(view); // no pauseAnimator call
        // Taking the view off the screen must end the drawing thread without any explicit pause.
        waitFor("no drawing thread", () -> drawingThreads(others) == 0);
    }

    @Test
    public void aFaceBesideTheCircleIsNotCapturedAndTheHintSaysWhichWay() throws Exception {
        frontCamera();
        login("3", "13900000001", "1");
        quiet();
        OpenCVActivity face = start(OpenCVActivity.class);
        FaceView view = face.findViewById(R.id.fv_title);
        waitClock("camera open", () -> cameraOf(face) != null);
        byte[] frame = faceFrame(0); // on the left of the mirrored preview
        // The frame is fed again on each round, since the hint can change only after a new frame.
        waitClock("hint", () -> {
            previewFrame(face, frame);
            return "请将人脸往右一点".equals(view.getmTipText());
        });
        // An off-centre face raises no prompt and saves no picture.
        assertNull(dialog());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "3.jpeg").exists());
    }
}
