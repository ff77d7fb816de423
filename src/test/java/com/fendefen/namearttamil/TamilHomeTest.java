/*
 * Checks the app's opening path under Robolectric: the splash timer, the storage permission
 * request and what granting or refusing it does, and the clean-up of an existing app folder. It
 * also covers the more menu's four actions and the two home buttons. Each test starts from
 * reset(). Most tests grant storage before calling launch(), while the permission tests launch
 * without it so that the request is made. Results are read from started intents, toasts, finishing
 * state and files on the emulated external storage.
 */
package com.fendefen.namearttamil;

import static com.fendefen.namearttamil.TamilAppSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.PopupMenu;

import com.fendefen.namearttamil.activity.PrivacyPolicyActivity;
import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.fendefen.namearttamil.activity.TamilHomeActivity;
import com.fendefen.namearttamil.activity.TamilMycreationactivity;
import com.fendefen.namearttamil.activity.TamilSplash_Screenactivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.TimeUnit;

/** Jobs 1 to 4: the splash, storage permission and app folder, the more menu, home's buttons. */
@RunWith(RobolectricTestRunner.class)
public class TamilHomeTest {

    @Before
    public void setUp() {
        reset();
    }

    @Test
    public void splashOpensHomeAfterThreeSecondsAndExitClosesIt() {
        // Home must not start before 3 seconds: nothing has started at 2900 ms, and home has
        // started 100 ms later.
        Activity splash = Robolectric.buildActivity(TamilSplash_Screenactivity.class).setup().get();
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(TamilHomeActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        // An EXIT extra makes the splash finish during create, and its timer must not start home
        // afterwards.
        Intent exit = new Intent(splash, TamilSplash_Screenactivity.class).putExtra("EXIT", true);
        Activity closing = Robolectric.buildActivity(TamilSplash_Screenactivity.class, exit).create().get();
        assertTrue(closing.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(closing).getNextStartedActivity());

        // A splash that is stopped before its delay runs out must start nothing either.
        Activity left = Robolectric.buildActivity(TamilSplash_Screenactivity.class).setup().pause().stop().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void grantedStorageRestartsHomeAndMakesTheFolder() {
        Activity home = launch();
        // Write is requested before read, and the app folder is not made while permission is
        // missing.
        assertArrayEquals(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);
        File folder = new File(sdcard(), home.getString(R.string.app_name));
        assertFalse(folder.exists());

        grantStorage();
        // Granting both permissions restarts home by finishing it. The folder is then made by the
        // restarted screen that next(home) brings up.
        home.onRequestPermissionsResult(TamilHomeActivity.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE,
                new String[0], new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(home.isFinishing());
        next(home);
        assertTrue(folder.isDirectory());
    }

    @Test
    public void homeDeletesOnlyTheJpgFilesOfAnExistingFolder() throws Exception {
        grantStorage();
        // The folder is given by a literal name here. When home opens with storage granted, a .jpg
        // inside it is removed while a .png survives.
        File folder = new File(sdcard(), "Name Art Tamil");
        folder.mkdirs();
        File jpg = new File(folder, "old.jpg");
        File png = new File(folder, "keep.png");
        assertTrue(jpg.createNewFile() && png.createNewFile());
        launch();
        assertFalse(jpg.exists());
        assertTrue(png.exists());
    }

    @Test
    public void refusedStorageGivesTheToast() {
        Activity home = launch();
        // Refusing both permissions gives the not-granted toast, and unlike the granted case, home
        // stays open.
        home.onRequestPermissionsResult(TamilHomeActivity.MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE,
                new String[0], new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.Permission_not_granted), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void moreMenuInvitesRatesShowsPolicyAndDeveloper() {
        grantStorage();
        Activity home = launch();
        // The more button shows a popup menu, and each action is fired straight on that menu by
        // id.
        home.findViewById(R.id.llmore).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();

        // Invite wraps a send intent in a chooser. The inner intent carries the app name as
        // subject and a download line with the store link as text.
        popup.getMenu().performIdentifierAction(R.id.action_invite, 0);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.app_name), share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Download " + home.getString(R.string.app_name)
                + " - https://play.google.com/store/apps/details?id=com.fendefen.namearttamil",
                share.getStringExtra(Intent.EXTRA_TEXT));

        // Rate opens the store page through a market data string, and more-by opens a page whose
        // address ends with the developer id resource.
        popup.getMenu().performIdentifierAction(R.id.action_rate, 0);
        assertEquals("market://details?id=com.fendefen.namearttamil",
                shadowOf(home).getNextStartedActivity().getDataString());

        popup.getMenu().performIdentifierAction(R.id.action_moreby, 0);
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString()
                .endsWith("developer?id=" + home.getString(R.string.developer_id)));

        // Privacy policy opens its own screen, which loads a bundled HTML asset into a web view
        // and closes from its back image.
        popup.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        PrivacyPolicyActivity policy = next(home);
        WebView web = policy.findViewById(R.id.privacypolicyweb);
        assertEquals("file:///android_asset/html/privacypolicy.html", shadowOf(web).getLastLoadedUrl());
        policy.findViewById(R.id.imageViewBack).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void startOpensTheEditorAndMyCreationTheGrid() {
        grantStorage();
        Activity home = launch();
        // Start opens the editor and finishes home, so a fresh launch is needed before trying my
        // creation, which opens the grid.
        home.findViewById(R.id.start).performClick();
        assertTrue(next(home) instanceof TamilEditImageactivity);
        assertTrue(home.isFinishing());

        home = launch();
        home.findViewById(R.id.MyCreation).performClick();
        assertTrue(next(home) instanceof TamilMycreationactivity);
    }
}
