/*
 * Starts from the launch intent the package manager returns for this app and builds each activity
 * that intent resolves to. It lets the main looper run for 200 ms so delayed starts can fire, then
 * follows the next started intent until there is none. The simple names of the screens reached
 * must be exactly the splash screen followed by the web screen.
 */
package com.pelrelia.pixiicoon;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The start: launches the app as a tap on its icon does, follows every screen it asks for and
 * prints each one reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherShowsSplashThenWebScreen() throws Exception {
        PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();
        Intent next = packageManager.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<String> screens = new ArrayList<>();
        while (next != null) {
            // The resolved class name comes from the manifest, and Class.forName loads it, so the
            // loop needs no hard-coded list of screens.
            String name = packageManager.resolveActivity(next, 0).activityInfo.name;
            Activity screen = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), next).setup().get();
            screens.add(screen.getClass().getSimpleName());
            System.out.println("Screen reached: " + screen.getClass().getSimpleName());
            // 200 ms of looper time runs posted and delayed work. A screen that starts its
            // successor later than that ends the chain here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Taking the started intent also consumes it; null ends the loop.
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertEquals(Arrays.asList("PixconSplashActivity", "PixconWebViewActivity"), screens);
    }
}
