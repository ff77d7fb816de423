package com.fendefen.namearttamil;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.fendefen.namearttamil.activity.TamilSplash_Screenactivity;
import com.fendefen.namearttamil.activity.TamilVintageEffect;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * Drives the app as a user does: from the launcher, through the screens that each one starts.
 * External storage is target/sdcard (surefire runs in target/), emptied for every test, and the
 * edit and vintage screens' static state is reset, since the app keeps it across screens.
 */
public class TamilAppSupport {

    public static File sdcard() {
        return Paths.get("sdcard").toAbsolutePath().toFile();
    }

    public static File appFile(String name) {
        return new File(sdcard(), "NameArtFocusNFilter/" + name);
    }

    public static void reset() {
        delete(sdcard());
        sdcard().mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sdcard().toPath());
        TamilEditImageactivity.INSIDE_TEXT = false;
        TamilEditImageactivity.INSIDE_PAINT = false;
        TamilEditImageactivity.INSIDE_IMAGE = false;
        TamilEditImageactivity.numtextsticker = 0;
        TamilEditImageactivity.mCurrentBrushId = 0;
        TamilVintageEffect.vignetteIntensity = 0;
        TamilVintageEffect.vignetteFeather = 0f;
    }

    static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    public static void grantStorage() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The launcher's splash, and the screen it opens after its 3-second delay. */
    public static Activity launch() {
        Activity splash = Robolectric.buildActivity(TamilSplash_Screenactivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        return next(splash);
    }

    /** Starts, as the system would, the activity that the given one started last. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** From the launcher to the edit screen through home's start button. */
    public static TamilEditImageactivity openEditor() {
        grantStorage();
        Activity home = launch();
        home.findViewById(R.id.start).performClick();
        TamilEditImageactivity edit = next(home);
        layout(edit);
        return edit;
    }

    /** Clicks the view with the given id and lets the screen act on it. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Measures and lays out the whole window at a phone's size. */
    public static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        ShadowLooper.idleMainLooper();
    }

    /** Clicks item i of the RecyclerView with the given id, on the view with the given id. */
    public static void clickItem(View parent, int listId, int i, int viewId) {
        ShadowLooper.idleMainLooper();
        ViewGroup list = parent.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 20000, 200);
        list.getChildAt(i).findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger put down at the first point, moved through the others and lifted at the last. */
    public static void swipe(View view, float... xy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, xy[0], xy[1], 0));
        for (int i = 2; i < xy.length; i += 2) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, xy[i], xy[i + 1], 0));
        }
        int last = xy.length - 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * xy.length, MotionEvent.ACTION_UP, xy[last], xy[last + 1], 0));
    }
}
