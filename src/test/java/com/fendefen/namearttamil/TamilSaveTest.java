/*
 * Covers the last three screens: the vintage shading screen reached from the editor's next, the
 * my-creations grid of saved pictures, and the screen that shows, shares and deletes one picture.
 * Native graphics are on, so rendered views and decoded files give real pixels. The vintage tests
 * measure shading by rendering the vignette view with render() and comparing the middle pixel with
 * one near the picture's lower left corner. The later tests write small PNGs into save_images
 * themselves and open the grid through home.
 */
package com.fendefen.namearttamil;

import static com.fendefen.namearttamil.TamilAppSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;

import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.fendefen.namearttamil.activity.TamilHomeActivity;
import com.fendefen.namearttamil.activity.TamilMycreationactivity;
import com.fendefen.namearttamil.activity.TamilShowimageactivity;
import com.fendefen.namearttamil.activity.TamilVintageEffect;
import com.fendefen.namearttamil.util.TamilImageViewVignette;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 13 to 15: the vintage screen, my creations, and the show screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TamilSaveTest {

    @Before
    public void setUp() {
        reset();
    }

    /**
     * The view must already be laid out, because a zero width or height makes createBitmap throw.
     */
    static Bitmap render(View view) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return b;
    }

    /** Opens the vintage screen from the edit screen's next, once its picture has loaded. */
    TamilVintageEffect openVintage() throws InterruptedException {
        TamilEditImageactivity edit = openEditor();
        click(edit, R.id.bgcolorlay);
        clickItem(edit.findViewById(R.id.fragment_container), R.id.recycler_bgcolor, 2, R.id.bgcolor);
        layout(edit);
        click(edit, R.id.nextclick);
        TamilVintageEffect vintage = next(edit);
        // Waits at most 100 rounds of 50 ms, about 5 seconds, for save to show. Sleeping gives
        // work off the main thread time to finish, and idling runs whatever it posts back.
        for (int i = 0; i < 100 && vintage.findViewById(R.id.save).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        layout(vintage);
        return vintage;
    }

    void drag(Activity vintage, int seekBarId, int progress) {
        SeekBar bar = vintage.findViewById(seekBarId);
        // Calls the listener with fromUser set to true, as a real drag would, instead of setting
        // the bar's progress.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /**
     * The fixed 360 by 640 dp screen keeps the laid-out image and its picture rectangle the same
     * on every run.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void vintageShadesTheFrameAndSaveWritesItWithoutTheGuide() throws Exception {
        TamilVintageEffect vintage = openVintage();
        assertEquals(View.VISIBLE, vintage.findViewById(R.id.save).getVisibility());
        int intensity = ((SeekBar) vintage.findViewById(R.id.seekBar)).getProgress();
        int feather = ((SeekBar) vintage.findViewById(R.id.seekBar2)).getProgress();
        // Both bars start at a middle setting, so the shading is neither off nor at full strength.
        assertTrue(intensity > 50 && intensity <= 100);
        assertTrue(feather > 0 && feather <= 100);
        TamilImageViewVignette image = vintage.findViewById(R.id.image);
        int w = image.getWidth(), h = image.getHeight();
        RectF picture = image.getBitmapRect();
        assertTrue(picture.top >= 0);
        // The picture is centred vertically in the view, so its top and bottom margins match
        // within half a pixel. The point (ex, ey) sits 3 pixels inside the picture's lower left
        // corner, in the shaded area.
        assertEquals(h - picture.bottom, picture.top, 0.5f);
        int ex = (int) picture.left + 3, ey = (int) picture.bottom - 3;
        int centre = render(image).getPixel(w / 2, h / 2);
        assertNotEquals(Color.BLACK, centre);

        vintage.findViewById(R.id.color).performClick();
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        // The colour dialog's text field is set to opaque red and confirmed; the middle pixel must
        // keep its colour.
        TamilTextTest.find(colours.getWindow().getDecorView(), EditText.class).setText("#FFFF0000");
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Bitmap first = render(image);
        assertEquals(centre, first.getPixel(w / 2, h / 2));
        // Expected blend at the corner, using the same integer steps as the formula. For intensity
        // 75: (150 - 100) * 255 = 12750, then / 100 = 127, then / 255f gives about 0.498. So the
        // corner's red moves about half way to 255 and its green about half way to 0.
        float shade = (intensity * 2 - 100) * 255 / 100 / 255f;
        int corner = first.getPixel(ex, ey);
        assertEquals(Color.red(centre) * (1 - shade) + 255 * shade, Color.red(corner), 3);
        assertEquals(Color.green(centre) * (1 - shade), Color.green(corner), 3);

        // Full intensity and zero feather give shade (200 - 100) * 255 / 100 / 255 = 1, so the
        // corner turns pure red while the middle stays untouched.
        drag(vintage, R.id.seekBar, 100);
        drag(vintage, R.id.seekBar2, 0);
        Bitmap shaded = render(image);
        assertEquals(centre, shaded.getPixel(w / 2, h / 2));
        assertEquals(Color.RED, shaded.getPixel(ex, ey));

        // A point a quarter of the way down the picture starts at the middle colour. Dragging from
        // the middle down by half the picture's height, in two steps, moves the shading so that
        // this point no longer matches.
        int quarter = (int) (picture.top + picture.height() / 4);
        assertEquals(centre, render(image).getPixel(w / 2, quarter));
        float down = picture.height() / 2;
        swipe(image, w / 2f, h / 2f, w / 2f, h / 2f + down / 2, w / 2f, h / 2f + down);
        assertNotEquals(centre, render(image).getPixel(w / 2, quarter));

        // A file named save_images blocks the output folder, so save fails with the not-saved
        // toast and the screen stays open. The editor's temp frame must still be there.
        File blocked = appFile("save_images");
        assertTrue(blocked.createNewFile());
        vintage.findViewById(R.id.save).performClick();
        assertNull(shadowOf(vintage).getNextStartedActivity());
        assertTrue(appFile(".temp_images/image.png").exists());
        assertFalse(vintage.isFinishing());
        assertEquals(vintage.getString(R.string.Image_not_Saved), ShadowToast.getTextOfLatestToast());
        assertTrue(blocked.delete());

        // The second save starts the show screen with the written path, whose name is eight
        // digits, an underscore and six digits, followed by image.png.
        vintage.findViewById(R.id.save).performClick();
        Intent show = shadowOf(vintage).getNextStartedActivity();
        assertEquals(TamilShowimageactivity.class.getName(), show.getComponent().getClassName());
        File saved = new File(show.getStringExtra("path"));
        assertEquals(appFile("save_images"), saved.getParentFile());
        assertTrue(saved.getName().matches("\\d{8}_\\d{6}image\\.png"));
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // Pixels just inside the picture's top and bottom edges are opaque, and no pixel anywhere
        // is pure white; the test takes this to mean the guide was not drawn into the file.
        assertEquals(255, Color.alpha(written.getPixel(w / 2, (int) picture.top + 1)));
        assertEquals(255, Color.alpha(written.getPixel(w / 2, (int) picture.bottom - 2)));
        for (int x = 0; x < written.getWidth(); x++) {
            for (int y = 0; y < written.getHeight(); y++) {
                assertNotEquals(Color.WHITE, written.getPixel(x, y));
            }
        }
        // After a successful save the temp folder is removed and the vintage screen finishes.
        assertFalse(appFile(".temp_images").exists());
        assertTrue(vintage.isFinishing());
    }

    @Test
    public void vintageBackReturnsToTheEditScreen() throws Exception {
        TamilVintageEffect vintage = openVintage();
        // Back finishes the vintage screen and leaves the editor's progress dialog hidden.
        vintage.findViewById(R.id.backbtn1).performClick();
        assertTrue(vintage.isFinishing());
        assertFalse(TamilEditImageactivity.progress.isShowing());
    }

    /**
     * Writes a 4 by 4 PNG under save_images, making the folder if needed. The given name's
     * extension is kept even when it is not .png, so files of other types can be placed too.
     */
    File saveImage(String name) throws Exception {
        File f = appFile("save_images/" + name);
        f.getParentFile().mkdirs();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new java.io.FileOutputStream(f));
        return f;
    }

    /**
     * My creation is reached through a home screen launched with storage granted.
     */
    TamilMycreationactivity openCreations() {
        grantStorage();
        Activity home = launch();
        home.findViewById(R.id.MyCreation).performClick();
        return next(home);
    }

    @Test
    public void creationsListPicturesHighestNameFirstAndOpenTheTappedOne() throws Exception {
        // The folder holds two PNGs, one JPG and one text file. The grid must hold 3, leaving out
        // the text file, and cell 0 must be the highest name.
        saveImage("20260101_000000image.png");
        File newest = saveImage("20261218_120000image.png");
        saveImage("20250101_000000image.jpg");
        saveImage("notes.txt");
        TamilMycreationactivity grid = openCreations();
        GridView list = grid.findViewById(R.id.mycreationgrid);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(View.GONE, grid.findViewById(R.id.empty).getVisibility());
        // The cell is built through the adapter and its image tapped; the show screen must receive
        // that path and intVariableName 2.
        list.getAdapter().getView(0, null, list).findViewById(R.id.savedimages).performClick();
        Intent show = shadowOf(grid).getNextStartedActivity();
        assertEquals(newest.getAbsolutePath(), show.getStringExtra("path"));
        assertEquals(2, show.getIntExtra("intVariableName", 1));
    }

    @Test
    public void noCreationsShowsTheEmptyView() {
        TamilMycreationactivity grid = openCreations();
        assertEquals(0, ((GridView) grid.findViewById(R.id.mycreationgrid)).getAdapter().getCount());
        assertEquals(View.VISIBLE, grid.findViewById(R.id.empty).getVisibility());
    }

    TamilShowimageactivity openShow(File file) {
        TamilMycreationactivity grid = openCreations();
        GridView list = grid.findViewById(R.id.mycreationgrid);
        // Taps cell 0, the highest name; callers save a single picture, so that cell is theirs.
        list.getAdapter().getView(0, null, list).findViewById(R.id.savedimages).performClick();
        return next(grid);
    }

    /**
     * Delete asks with the Delete_this_Image message. Yes is pressed and the looper idled, so the
     * deletion and what follows it run before the checks.
     */
    void confirmDelete(Activity show) {
        show.findViewById(R.id.btndelete1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(show.getString(R.string.Delete_this_Image), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void showSharesAndDeletesThePicture() throws Exception {
        File file = saveImage("20261218_120000image.png");
        TamilShowimageactivity show = openShow(file);
        show.findViewById(R.id.btnshare1).performClick();
        Intent chooser = shadowOf(show).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // Share sends the picture as a file URI stream inside a chooser.
        assertEquals(Uri.parse("file://" + file.getAbsolutePath()), share.getParcelableExtra(Intent.EXTRA_STREAM));

        confirmDelete(show);
        assertFalse(file.exists());
        assertEquals(show.getString(R.string.Your_File_is_Deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(TamilMycreationactivity.class.getName(),
                shadowOf(show).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deletingAFileAlreadyGoneGivesItsToast() throws Exception {
        File file = saveImage("20261218_120000image.png");
        TamilShowimageactivity show = openShow(file);
        // The file is removed behind the screen's back, so a confirmed delete gives the not-exist
        // toast and the screen stays open.
        assertTrue(file.delete());
        confirmDelete(show);
        assertEquals(show.getString(R.string.File_is_not_exist_or_may_be_Deleted), ShadowToast.getTextOfLatestToast());
        assertFalse(show.isFinishing());
    }

    @Test
    public void showBackGoesToTheGridOrHome() throws Exception {
        File file = saveImage("20261218_120000image.png");
        TamilShowimageactivity show = openShow(file);
        show.findViewById(R.id.onback).performClick();
        assertEquals(TamilMycreationactivity.class.getName(),
                shadowOf(show).getNextStartedActivity().getComponent().getClassName());

        // Built with only the path and no intVariableName, the show screen's back goes home
        // instead of to the grid.
        Intent fromSave = new Intent().putExtra("path", file.getAbsolutePath());
        show = org.robolectric.Robolectric.buildActivity(TamilShowimageactivity.class, fromSave).setup().get();
        show.onBackPressed();
        assertEquals(TamilHomeActivity.class.getName(),
                shadowOf(show).getNextStartedActivity().getComponent().getClassName());
    }
}
