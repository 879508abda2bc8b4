package com.jalromex.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not part of the test suite): starts the app as the system would,
 * the Application and then the launcher activity, follows the screens it opens and prints the one
 * it lands on. Uses the server at -Djalromex.api.url, else starts the stand-in server itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    static {
        if (System.getProperty("jalromex.api.url") == null) {
            System.setProperty("jalromex.api.url", StubServer.start(0).baseUrl());
        }
    }

    @Test
    public void launch() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        Activity screen = start(info.activityInfo.name, intent);
        System.out.println("server: " + System.getProperty("jalromex.api.url"));
        System.out.println("launched: " + screen.getClass().getSimpleName());
        long quiet = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < quiet) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                screen = start(next.getComponent().getClassName(), next);
                quiet = System.currentTimeMillis() + 5000;
            }
            Thread.sleep(50);
        }
        System.out.println("landed on: " + screen.getClass().getSimpleName());
        System.out.println("shows: " + AppTestBase.texts(screen.getWindow().getDecorView()));
    }

    @SuppressWarnings("unchecked")
    private static Activity start(String className, Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(className);
        return Robolectric.buildActivity(cls, intent.setClassName(RuntimeEnvironment.getApplication(), className)).setup().get();
    }
}
