/*
 * Checks how the app starts. The manifest's launcher activity is the welcome screen; its countdown
 * leads to the start screen when no user is stored; with a stored user the skip button opens the
 * main screen, and only once. A separate test drives TimerUtil directly to check that scheduling
 * it again restarts the countdown rather than running two at once.
 */
package com.jalromex.android;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import com.jalromex.android.view.activity.MainActivity;
import com.jalromex.android.view.activity.StartActivity;
import com.jalromex.android.view.activity.WelcomeActivity;
import com.jalromex.mylib.utils.SPUtil;
import com.jalromex.mylib.utils.TimerUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1 and 2: the splash routes to the start screen or, with a stored user, to the main screen. */
public class StartJobTest extends AppTestBase {

    @Test
    public void launcherIsTheWelcomeScreen() {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
        // The manifest's launcher activity, resolved the way the system resolves it, is
        // WelcomeActivity.
        assertEquals(WelcomeActivity.class.getName(), info.activityInfo.name);
    }

    @Test
    public void withoutUserTheCountdownEndsOnTheStartScreen() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        Intent next = waitForStarted(welcome);
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // The welcome screen finishes itself as it opens the next screen, so back does not return
        // to it.
        assertTrue(welcome.isFinishing());
        StartActivity start = start(StartActivity.class, next);
        assertEquals("登录", ((Button) start.findViewById(R.id.login)).getText().toString());
        assertEquals("注册", ((Button) start.findViewById(R.id.register)).getText().toString());
        assertTrue(((TextView) start.findViewById(R.id.enter)).isShown());
    }

    @Test
    public void withStoredUserTheSkipButtonOpensTheMainScreen() {
        // A stored user id alone is enough to send the welcome screen to the main screen.
        SPUtil.newInstance().putString("userid", "3");
        WelcomeActivity welcome = start(WelcomeActivity.class);
        welcome.findViewById(R.id.btn).performClick();
        Intent next = waitForStarted(welcome);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The looper keeps idling in real time past the countdown. If the countdown kept running
        // after the skip, it would start a second screen, which the final assert would catch.
        long end = System.currentTimeMillis() + 3500; // past the 2 s countdown
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertNull("one screen opened", shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void aCountdownScheduledAgainStartsOverInsteadOfTickingTwice() {
        List<Long> ticks = new ArrayList<>();
        long[] timeout = new long[1];
        TimerUtil timer = TimerUtil.newInstance();
        timer.setOnTimerNode(new TimerUtil.OnTimerNode() {
            @Override
            public void doSomethingOnMainThread(long time) {
                ticks.add(time);
            }

            @Override
            public void doSomethingAtTimeout() {
                timeout[0] = System.currentTimeMillis();
            }
        });
        long begin = System.currentTimeMillis();
        timer.schedule(0, 1, 2);
        // Scheduling again while the first countdown runs must restart it; two countdowns would
        // show in the ticks.
        timer.schedule(0, 1, 2); // the splash's countdown, started again while it runs
        waitFor("timeout", () -> timeout[0] > 0);
        // At least 1900 ms means two one-second periods passed before the timeout, with some room
        // for timer jitter.
        assertTrue("ended after " + (timeout[0] - begin) + " ms", timeout[0] - begin >= 1900);
        long quiet = System.currentTimeMillis() + 1500; // past the next period: no tick follows
        waitFor("a period", () -> System.currentTimeMillis() > quiet);
        // Exactly 2, 1, 0, each once: a second countdown would repeat values, and the 1.5 s wait
        // after the timeout shows no further tick follows.
        assertEquals(Arrays.asList(2L, 1L, 0L), ticks);
    }
}
