package com.jalromex.android;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalromex.android.view.activity.AccessControlActivity;
import com.jalromex.android.view.activity.MainActivity;

import org.junit.Rule;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the door, certification and face tests (issue 6); a tall screen shows all home tiles. */
@Config(qualifiers = "w360dp-h760dp")
abstract class DoorFaceTestBase extends AppTestBase {

    /**
     * FaceView draws from its own thread as fast as it can; the host's surface never gives it a
     * canvas. The face screen's error output is dropped while it runs.
     */
    private static final PrintStream ERR = System.err;

    @Rule
    public final ExternalResource restoreErr = new ExternalResource() {
        @Override
        protected void after() {
            System.setErr(ERR);
        }
    };

    protected static void quiet() {
        System.setErr(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
            }
        }));
    }

    /** Logs the user in and opens the main screen. */
    protected MainActivity home(String userid, String tel, String auth) {
        login(userid, tel, auth);
        return start(MainActivity.class);
    }

    /** Waits until the activity starts the expected one (after a server answer) and starts it. */
    protected <T extends Activity> T followWhenStarted(Activity from, Class<T> expected) {
        Intent next = waitForStarted(from);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return start(expected, next);
    }

    /** Taps the home tile with the given name once the tiles are laid out. */
    protected static void tile(MainActivity main, String name) {
        final RecyclerView rv = main.findViewById(R.id.fragment_home_items_rv);
        final View[] item = new View[1];
        waitClock("tile " + name, () -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(name)) item[0] = rv.getChildAt(i).findViewById(R.id.narbar);
            }
            return item[0] != null;
        });
        item[0].performClick();
        idle();
    }

    /** On the door screen: picks 远程开门, the first house offered and the first door. */
    protected static void pickDoor(AccessControlActivity ac) {
        pick(ac, R.id.lay_type);
        pick(ac, R.id.lay_build);
        pick(ac, R.id.lay_door);
    }

    /** Taps a row of the door screen and confirms the first entry of the picker it opens. */
    protected static void pick(Activity ac, int row) {
        AlertDialog before = dialog();
        ac.findViewById(row).performClick();
        tap(waitForDialog(before, R.id.wheelView), R.id.confirm);
    }

    /** The text of the latest dialog. */
    protected static java.util.List<String> dialogTexts() {
        return texts(dialog().getWindow().getDecorView());
    }

    /** The text of a view of the 我的 tab (the home tab has views with the same ids). */
    protected static String mineText(MainActivity main, int id) {
        return ((TextView) ((ViewGroup) main.findViewById(R.id.fl_change)).getChildAt(1).findViewById(id)).getText().toString();
    }

    /** Opens the 我的 tab. */
    protected static void mine(MainActivity main) {
        ((ViewGroup) main.findViewById(R.id.cTabLayout)).getChildAt(1).performClick();
        idle();
    }

    /** The latest dialog shown, other than the loading spinner (a ProgressDialog) every request shows. */
    protected static AlertDialog dialog() {
        java.util.List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog && !(shown.get(i) instanceof ProgressDialog)) return (AlertDialog) shown.get(i);
        }
        return null;
    }

    /** Waits for a new dialog (other than the given one) that holds a view with the id. */
    protected static AlertDialog waitForDialog(final AlertDialog old, final int id) {
        waitFor("dialog with " + id, () -> dialog() != null && dialog() != old && dialog().isShowing()
                && dialog().findViewById(id) != null);
        return dialog();
    }

    /** Taps a view of a dialog. */
    protected static void tap(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(AlertDialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /** Lets the clock run in steps until the condition holds (Handler delays). */
    protected static void waitClock(String what, java.util.concurrent.Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!Boolean.TRUE.equals(condition.call())) {
                assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
    }

    /** The face screen's permissions are granted and the device has its front camera (id 1). */
    protected static void frontCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowCamera.addCameraInfo(1, new Camera.CameraInfo());
    }

    /** Hands one 640x480 NV21 frame from the face screen's camera to its preview callback. */
    protected static void previewFrame(Activity face, byte[] frame) throws Exception {
        shadowOf(cameraOf(face)).invokePreviewCallback(frame);
    }

    /** A 640x480 NV21 frame without a face: a grey gradient, dark on the left. */
    protected static byte[] noFaceFrame() {
        byte[] frame = new byte[640 * 480 * 3 / 2];
        for (int i = 0; i < frame.length; i++) frame[i] = (byte) (i < 640 * 480 ? (i % 640) / 3 + 20 : 128);
        return frame;
    }

    /**
     * A 640x480 NV21 frame of the front camera showing the test face (face.jpg, drawn 300x360 on
     * grey) with its left edge at x of the 480x640 portrait the user sees: the camera's frame is
     * that portrait turned for its sensor and mirrored. x = 90 centres the face in the circle.
     */
    protected static byte[] faceFrame(int x) throws Exception {
        java.awt.image.BufferedImage portrait = new java.awt.image.BufferedImage(480, 640, java.awt.image.BufferedImage.TYPE_BYTE_GRAY);
        java.awt.Graphics2D g = portrait.createGraphics();
        g.setColor(java.awt.Color.GRAY);
        g.fillRect(0, 0, 480, 640);
        g.setRenderingHint(java.awt.RenderingHints.KEY_INTERPOLATION, java.awt.RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(javax.imageio.ImageIO.read(DoorFaceTestBase.class.getResource("/face.jpg")), x, 140, 300, 360, null);
        byte[] frame = new byte[640 * 480 * 3 / 2];
        java.util.Arrays.fill(frame, (byte) 128);
        for (int i = 0; i < 640 * 480; i++) frame[i] = (byte) portrait.getRaster().getSample(479 - i / 640, 639 - i % 640, 0);
        return frame;
    }

    /** The camera the face screen's CameraHelper holds open, or null. */
    protected static Camera cameraOf(Activity face) throws Exception {
        return (Camera) field(field(face, "cameraHelper"), "camera");
    }

    /** A field of the object (declared in its class or a superclass), as the app holds it. */
    protected static Object field(Object o, String name) throws Exception {
        for (Class<?> c = o.getClass(); ; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null) throw e;
            }
        }
    }

    /** A request straight to the stand-in server; its JSON answer. */
    protected static JsonObject json(String endpoint, String... kv) {
        return new JsonParser().parse(post(endpoint, kv)).getAsJsonObject();
    }

    protected static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
        in.close();
        return out.toByteArray();
    }
}
