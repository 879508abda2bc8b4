/*
 * Runs three whole user jobs from the home screen: opening a door remotely, certifying name and ID
 * number, and enrolling a face. Each starts with home for a given user, taps a tile and follows
 * the screen it opens. The camera is driven by feeding preview frames, and the clock moves through
 * waitClock. Outcomes are checked both on screen and on the server, through json queries against
 * the StubServer.
 */
package com.jalromex.android;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jalromex.android.view.activity.AccessControlActivity;
import com.jalromex.android.view.activity.EditNameActivity;
import com.jalromex.android.view.activity.MainActivity;
import com.jalromex.android.view.activity.OpenCVActivity;
import com.jalromex.mylib.utils.SPUtil;

import org.junit.Test;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6 jobs: open a door remotely, certify, enrol a face; each from its start on the home screen. */
public class DoorFaceJobsTest extends DoorFaceTestBase {

    @Test
    public void openADoorFromTheHomeTile() {
        // User 3 is read back below under the same phone number, so the message check looks at
        // this user's records.
        MainActivity main = home("3", "13900000001", "1");
        tile(main, "微云门禁");
        AccessControlActivity ac = follow(main, AccessControlActivity.class);
        pickDoor(ac);
        assertEquals("远程开门", text(ac, R.id.tv_type));
        assertEquals("开门", text(ac, R.id.btn_open));
        assertEquals("翠湖花园1栋", text(ac, R.id.tv_build));
        assertEquals("1栋大门", text(ac, R.id.tv_door));

        // Right after the tap, the dialog shows the in-progress text; waitClock then runs until it
        // reports success.
        ac.findViewById(R.id.btn_open).performClick();
        assertEquals("远程开启中,请稍候", text(dialog(), R.id.tv));
        waitClock("the door opened", () -> dialogTexts().contains("远程开启成功！"));

        boolean recorded = false;
        // Infotype "3" is the door-opening kind that openingMessages in DoorFaceRulesTest also
        // counts. The content must name the opened door.
        for (JsonElement e : json("GetAllInfo", "tel", "13900000001", "userid", "3").getAsJsonArray("infolist")) {
            JsonObject m = e.getAsJsonObject();
            // The |= keeps any one match, so the position of the message in infolist does not
            // matter.
            recorded |= m.get("infotype").getAsString().equals("3") && m.get("infocontent").getAsString().contains("1栋大门");
        }
        assertTrue("opening recorded as a message", recorded);
    }

    @Test
    public void certifyFromTheFaceTile() {
        // User 5 starts with auth "0", so the face tile first asks for certification through the
        // goauth dialog instead of opening the camera.
        MainActivity main = home("5", "13900000003", "0");
        tile(main, "人脸识别");
        tap(waitForDialog(null, R.id.goauth), R.id.goauth);
        EditNameActivity edit = follow(main, EditNameActivity.class);
        ((EditText) edit.findViewById(R.id.edit)).setText("陈晓东");
        ((EditText) edit.findViewById(R.id.edit2)).setText("440106199505050055");
        edit.findViewById(R.id.ok).performClick();
        // Success finishes the edit screen. The auth flag then reads "1" under the same key that
        // AppTestBase.login writes.
        waitFor("certified", edit::isFinishing);
        assertEquals("1", SPUtil.newInstance().getString("auth"));

        // The current dialog is kept so the wait below only accepts a newer one.
        AlertDialog before = dialog();
        tile(main, "人脸识别"); // now the camera path: no house yet, so the add-house prompt
        waitForDialog(before, R.id.btn_ok);
        mine(main);
        // The 我的 tab fills in from a server answer, so the ID number is waited for rather than
        // read at once.
        waitFor("ID number on 我的", () -> "440106199505050055".equals(mineText(main, R.id.tv4)));
        assertEquals("陈晓东", mineText(main, R.id.tv_name));
    }

    @Test
    public void enrolAFaceFromTheHomeTile() throws Exception {
        // The front camera is set up before the home screen, so it exists when the face screen
        // opens.
        frontCamera();
        MainActivity main = home("3", "13900000001", "1");
        tile(main, "人脸识别");
        quiet();
        OpenCVActivity face = followWhenStarted(main, OpenCVActivity.class);
        // The cascade file must already sit non-empty in external storage before any frame is
        // judged.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "lbpcascade_frontalface.xml").length() > 0);
        waitClock("camera open", () -> cameraOf(face) != null);
        AlertDialog before = dialog();
        // A frame without a face must neither raise the capture prompt nor save 3.jpeg.
        previewFrame(face, noFaceFrame());
        idle();
        assertSame("no face, no capture", before, dialog());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "3.jpeg").exists());
        byte[] frame = faceFrame(90);
        previewFrame(face, frame);
        AlertDialog prompt = waitForDialog(before, R.id.reface);
        final ImageView picture = prompt.findViewById(R.id.iv1);
        waitFor("captured picture", () -> picture.getDrawable() != null);
        // The image view's tag carries an object whose model field is the captured Bitmap. That
        // Bitmap must not be recycled while the prompt shows it.
        assertFalse("the captured picture is kept while shown", ((Bitmap) field(picture.getTag(), "model")).isRecycled());
        // Retake closes the prompt at once and reopens the camera.
        tap(prompt, R.id.reface);
        assertFalse(prompt.isShowing());
        waitClock("camera open again", () -> cameraOf(face) != null);
        previewFrame(face, frame); // detection is off for the first second
        // isCanFace is read by reflection; only once it is true does the next frame get captured.
        waitClock("detection back on", () -> (Boolean) field(face, "isCanFace"));
        previewFrame(face, frame);
        prompt = waitForDialog(prompt, R.id.reface);
        tap(prompt, R.id.ok);
        waitForToast(face, "上传成功");
        waitClock("face screen closed", face::isFinishing);

        JsonObject user = json("GetUserInfo", "tel", "13900000001").getAsJsonObject("data");
        assertEquals("0", user.get("facestatus").getAsString());
        // The file at faceurl must match the saved 3.jpeg byte for byte, so the upload is exactly
        // what was kept locally.
        byte[] sent = read(new URL(user.get("faceurl").getAsString()).openStream());
        assertArrayEquals(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "3.jpeg").toPath()), sent);
        BufferedImage jpeg = ImageIO.read(new ByteArrayInputStream(sent));
        assertEquals(640, jpeg.getWidth()); // the captured face frame, as the camera gave it
        long diff = 0;
        // This samples every 7th of the 640x480 positions, about 43,886 points. It compares the
        // blue byte of the JPEG with the frame byte at the same index, and diff*7/(640*480) is
        // roughly the mean gap. For example, a total of 300,000 gives 2,100,000/307,200 = 6, under
        // 8.
        for (int i = 0; i < 640 * 480; i += 7) diff += Math.abs((jpeg.getRGB(i % 640, i / 640) & 0xff) - (frame[i] & 0xff));
        assertTrue("uploaded picture differs from the face frame by " + diff * 7 / (640 * 480), diff * 7 / (640 * 480) < 8);
        mine(main);
        final ImageView avatar = main.findViewById(R.id.chv);
        waitFor("the uploaded 4:3 picture as avatar, not the square default", () -> fourByThree(avatar));
        before = dialog();
        avatar.performClick();
        // facestatus "0" above is what this dialog shows as its status text.
        assertEquals("待审核", text(waitForDialog(before, R.id.iv2), R.id.tv1));
    }

    /** Whether the image view shows a picture drawn from a 4:3 source (host bitmaps describe how they were drawn). */
    private static boolean fourByThree(ImageView view) {
        // Only a BitmapDrawable has a bitmap whose shadow description can be parsed.
        if (!(view.getDrawable() instanceof BitmapDrawable)) return false;
        Matcher m = Pattern.compile("height=([\\d.]+) and width=([\\d.]+)")
                .matcher(shadowOf(((BitmapDrawable) view.getDrawable()).getBitmap()).getDescription());
        // This requires width*3 ≈ height*4 within 1. For 640x480, 1920 equals 1920 and passes; for
        // a square 200x200, 600 against 800 fails.
        return m.find() && Math.abs(Float.parseFloat(m.group(2)) * 3 - Float.parseFloat(m.group(1)) * 4) < 1;
    }
}
