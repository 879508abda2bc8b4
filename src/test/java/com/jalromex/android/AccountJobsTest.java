/*
 * Drives the account screens under Robolectric by typing into and tapping views by id, then
 * following the activities each screen starts. next and go read the started-activity queue, skip
 * intents outside the app package, and start the expected class. telAndCode is the phone-and-code
 * path shared by sign-up and password reset. Results are checked through the next screen, toasts,
 * dialogs and the values SPUtil stores.
 */
package com.jalromex.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jalromex.android.view.activity.InputCheckActivity;
import com.jalromex.android.view.activity.InputPasswordActivity;
import com.jalromex.android.view.activity.InputTelActivity;
import com.jalromex.android.view.activity.LoginActivity;
import com.jalromex.android.view.activity.MainActivity;
import com.jalromex.android.view.activity.SettingActivity;
import com.jalromex.android.view.activity.StartActivity;
import com.jalromex.android.view.activity.WelcomeActivity;
import com.jalromex.mylib.utils.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 3-6 and 19's logout: sign up, log in, reset the password, log out, browse as a guest. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Fails with ClassCastException if the id belongs to a view other than an EditText.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Types the code the server sent by SMS (or a wrong one) into the six boxes. */
    static void typeCode(InputCheckActivity check, boolean right) {
        // Asks server for the code sent to the number shown on the screen; the second argument is
        // "1" for the add action and "2" otherwise.
        String code = server.sentCode(((TextView) check.findViewById(R.id.tv_tel)).getText().toString(),
                "add".equals(check.getIntent().getStringExtra("action")) ? "1" : "2");
        // A wrong code changes only the first digit, so it keeps its length and surely differs:
        // 482913 becomes 982913, and 912345 becomes 112345.
        String typed = right ? code : (code.startsWith("9") ? "1" : "9") + code.substring(1);
        ((EditText) ((ViewGroup) check.findViewById(R.id.edit_security_code)).getChildAt(1)).setText(typed);
        idle();
    }

    /** Types the password and taps Next; InputPasswordActivity leaves for the main screen a second later. */
    static void submitPassword(InputPasswordActivity screen, String password) {
        type(screen, R.id.password, password);
        tap(screen, R.id.next);
        waitFor("the password step to finish", () -> {
            // Advances the main looper 100ms per poll so the screen's delayed finish can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return screen.isFinishing();
        });
        assertEquals(MainActivity.class.getName(), nextScreen(screen));
    }

    /** The next screen the activity started, skipping permission requests. */
    static Intent next(Activity from) {
        final Intent[] next = new Intent[1];
        waitFor("a screen started from " + from.getClass().getSimpleName(), () -> {
            // Discards started intents that are not app screens, stopping at the first app screen
            // or at an empty queue.
            do {
                next[0] = shadowOf(from).getNextStartedActivity();
            } while (next[0] != null && !isScreen(next[0]));
            return next[0] != null;
        });
        return next[0];
    }

    /** An app screen, not a permission request. */
    static boolean isScreen(Intent i) {
        // Intents without a component, such as implicit ones, count as non-screens.
        return i.getComponent() != null && i.getComponent().getClassName().startsWith("com.jalromex.android.");
    }

    static String nextScreen(Activity from) {
        return next(from).getComponent().getClassName();
    }

    <T extends Activity> T go(Activity from, Class<T> cls) {
        Intent intent = next(from);
        // Asserts the started class before passing the same intent to start.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    static void noScreen(Activity from) {
        // Drains every remaining started intent and fails on any app screen; draining also keeps
        // stale intents from reaching a later next().
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            assertFalse(i.toString(), isScreen(i));
        }
    }

    /** Runs InputTel → InputCheck → InputPassword for the number with a wrong code, which the server refuses, then the right one. */
    private InputPasswordActivity telAndCode(Activity from, String tel) {
        InputTelActivity telScreen = go(from, InputTelActivity.class);
        // Dropping the first digit leaves ten digits, which the screen must reject by showing the
        // error.
        type(telScreen, R.id.username, tel.substring(1));
        tap(telScreen, R.id.next);
        assertTrue(telScreen.findViewById(R.id.tv_error).isShown());
        type(telScreen, R.id.username, tel);
        tap(telScreen, R.id.next);
        InputCheckActivity check = go(telScreen, InputCheckActivity.class);
        assertEquals(tel, ((TextView) check.findViewById(R.id.tv_tel)).getText().toString());
        waitForToast(check, "已下发短信验证码");
        typeCode(check, false);
        // A wrong code still opens the password step; it is refused only when the password is
        // submitted, with a toast and no new screen.
        InputPasswordActivity wrong = go(check, InputPasswordActivity.class);
        type(wrong, R.id.password, "secret99");
        tap(wrong, R.id.next);
        waitForToast(wrong, "验证码错误");
        noScreen(wrong);
        // Retyping on the same check screen starts a fresh password screen.
        typeCode(check, true);
        return go(check, InputPasswordActivity.class);
    }

    @Test
    public void signUpFromTheStartScreen() {
        StartActivity start = start(StartActivity.class);
        tap(start, R.id.register);
        InputPasswordActivity password = telAndCode(start, "13900000009");
        submitPassword(password, "secret99");
        // Sign-up stores the new account's userid, expected as 101, and ends the start screen.
        assertEquals("101", SPUtil.newInstance().getString("userid"));
        assertTrue(start.isFinishing());
    }

    @Test
    public void logInFromTheStartScreen() {
        StartActivity start = start(StartActivity.class);
        tap(start, R.id.login);
        LoginActivity login = go(start, LoginActivity.class);
        type(login, R.id.username, "13900000001");
        type(login, R.id.password, "user12");
        tap(login, R.id.login);
        // A wrong password keeps the user on the login screen.
        waitForToast(login, "密码错误");
        noScreen(login);
        type(login, R.id.password, "user123");
        tap(login, R.id.login);
        assertEquals(MainActivity.class.getName(), nextScreen(login));
        assertEquals("3", SPUtil.newInstance().getString("userid"));
        assertEquals("1", SPUtil.newInstance().getString("auth"));
    }

    @Test
    public void resetThePasswordThenOnlyTheNewOneLogsIn() {
        LoginActivity login = start(LoginActivity.class);
        tap(login, R.id.forget);
        InputPasswordActivity password = telAndCode(login, "13900000002");
        submitPassword(password, "fresh-pass");
        assertEquals("4", SPUtil.newInstance().getString("userid"));
        assertEquals("1", SPUtil.newInstance().getString("auth"));
        assertTrue(login.isFinishing());

        // A fresh login screen proves the reset: the old password is refused and the new one opens
        // the main screen.
        LoginActivity again = start(LoginActivity.class);
        type(again, R.id.username, "13900000002");
        type(again, R.id.password, "user123");
        tap(again, R.id.login);
        waitForToast(again, "密码错误");
        type(again, R.id.password, "fresh-pass");
        tap(again, R.id.login);
        assertEquals(MainActivity.class.getName(), nextScreen(again));
    }

    @Test
    public void logOutFromTheSettingsThenTheSplashOffersTheStartScreen() {
        login("3", "13900000001", "1");
        SettingActivity settings = start(SettingActivity.class);
        tap(settings, R.id.tv_back);
        assertEquals(LoginActivity.class.getName(), nextScreen(settings));
        assertTrue(settings.isFinishing());
        // SPUtil.getString returns "" for a missing key too, so this holds whether logout removed
        // userid or blanked it.
        assertEquals("", SPUtil.newInstance().getString("userid"));
        WelcomeActivity welcome = start(WelcomeActivity.class);
        // With no userid, the splash screen routes to the start screen.
        assertEquals(StartActivity.class.getName(), nextScreen(welcome));

        StartActivity start = start(StartActivity.class); // a new account on this device is not certified
        tap(start, R.id.register);
        submitPassword(telAndCode(start, "13900000009"), "secret99");
        MainActivity main = start(MainActivity.class);
        HouseJobsTest.tile(main, "人脸识别");
        idle();
        AlertDialog certify = ShadowAlertDialog.getLatestAlertDialog();
        // Null-checked so that a missing dialog fails the assertion with its message rather than
        // with a NullPointerException.
        View goAuth = certify == null ? null : certify.findViewById(R.id.goauth);
        assertTrue("certification asked", goAuth != null && certify.isShowing() && goAuth.isShown());
    }

    @Test
    public void guestEntersAndATileOffersTheLogin() {
        StartActivity start = start(StartActivity.class);
        tap(start, R.id.enter);
        final MainActivity main = go(start, MainActivity.class);
        assertTrue(start.isFinishing());
        waitFor("the home requests to end", () -> !main.isClickLock());
        RecyclerView tiles = main.findViewById(R.id.fragment_home_items_rv);
        // A RecyclerView only has children for laid-out rows, so scrolling brings the tile's row
        // into view before the search.
        tiles.scrollToPosition(2);
        idle();
        View door = null;
        // Keeps the last child whose texts include the tile title.
        for (int i = 0; i < tiles.getChildCount(); i++) {
            if (texts(tiles.getChildAt(i)).contains("微云门禁")) {
                door = tiles.getChildAt(i);
            }
        }
        door.performClick();
        idle();
        // As a guest, the tile starts no screen and shows a login prompt dialog instead.
        noScreen(main);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        View goLogin = dialog.findViewById(R.id.gologin);
        assertTrue(dialog.isShowing() && goLogin.isShown());
        goLogin.performClick();
        idle();
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        // Choosing login opens LoginActivity and finishes the main screen.
        assertTrue(main.isFinishing());
    }
}
