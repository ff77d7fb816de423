package com.fendefen.namearttamil;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.fendefen.namearttamil.activity.TamilSplash_Screenactivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * The app's start under Robolectric: launches the manifest's launcher, lets the splash's 3-second
 * delay run out, opens the screen it starts, and prints each screen it reaches. External storage
 * is target/sdcard, the folder that the code's relative "sdcard/..." paths name from target/.
 */
@RunWith(RobolectricTestRunner.class)
public class TamilStart {

    @Test
    public void start() throws Exception {
        ShadowEnvironment.setExternalStorageDirectory(Paths.get("sdcard").toAbsolutePath());
        Activity splash = Robolectric.buildActivity(TamilSplash_Screenactivity.class).setup().get();
        System.out.println("Screen: " + splash.getClass().getSimpleName());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity home = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        System.out.println("Screen: " + home.getClass().getSimpleName());
    }
}
