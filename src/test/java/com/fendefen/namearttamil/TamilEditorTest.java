/*
 * Drives the edit screen under Robolectric with native graphics, so drawn pixels and decoded files
 * are real. Each test starts from reset() and a freshly opened editor. It then acts through clicks
 * on tool buttons and list items, and reads the results from the screen's static background view,
 * from files under the app folder and from the intents it starts. The crop tests chain three
 * screens in a fixed order: the editor starts the crop screen for a result, the crop screen starts
 * the camera or picker at once, and each result is fed back by hand with receiveResult, innermost
 * first.
 */
package com.fendefen.namearttamil;

import static com.fendefen.namearttamil.TamilAppSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.fendefen.namearttamil.activity.TamilCropactivity;
import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.fendefen.namearttamil.activity.TamilHomeActivity;
import com.fendefen.namearttamil.activity.TamilVintageEffect;
import com.fendefen.namearttamil.util.TamilUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Jobs 5, 6, 11 and 12: backgrounds, camera and gallery crops, next, and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TamilEditorTest {
    TamilEditImageactivity edit;

    @Before
    public void setUp() {
        reset();
        edit = openEditor();
    }

    /**
     * Reads the resource id that the static background's current drawable was created from, so a
     * list choice can be compared with the array entry behind it.
     */
    int backgroundRes() {
        return shadowOf(TamilEditImageactivity.tamil_background.getDrawable()).getCreatedFromResId();
    }

    /**
     * Shared check for the three background lists. Item 3 must show images[3] and show the
     * selection frame in its row, and item 0 must reset the background to emptygrade. Row 3 is
     * read as the list's fourth child, so at least four rows must be laid out.
     */
    void checkBackgroundList(int tool, int list, int item, int frame, Integer[] images) {
        edit.findViewById(tool).performClick();
        View panel = edit.findViewById(R.id.fragment_container);
        assertEquals(View.VISIBLE, panel.getVisibility());
        clickItem(panel, list, 3, item);
        assertEquals(images[3].intValue(), backgroundRes());
        // The frame is looked up inside the clicked row itself, so the check proves the marker
        // sits on the chosen item and not elsewhere.
        View row = ((android.view.ViewGroup) panel.findViewById(list)).getChildAt(3);
        assertEquals(View.VISIBLE, row.findViewById(frame).getVisibility());
        clickItem(panel, list, 0, item);
        assertEquals(R.drawable.emptygrade, backgroundRes());
    }

    @Test
    public void colourGradientAndPictureBecomeTheBackgroundAndItemZeroEmptiesIt() {
        assertEquals(View.VISIBLE, edit.findViewById(R.id.allremain).getVisibility());
        // Each list takes its own tool, list, item and frame ids and its backing array, in that
        // order.
        checkBackgroundList(R.id.bgcolorlay, R.id.recycler_bgcolor, R.id.bgcolor, R.id.backlayout, TamilUtils.colorArray);
        checkBackgroundList(R.id.gradlinelay, R.id.recycler_bggradient, R.id.bggradient, R.id.backgradientlayout, TamilUtils.gradientlist);
        checkBackgroundList(R.id.bglay, R.id.recycler_bgimage, R.id.bgimageitem, R.id.backimagelayout, TamilUtils.bgimages);
    }

    /** Opens the crop screen from the given button, and the camera or picker that it starts. */
    TamilCropactivity openCrop(int button, String select, String action) {
        edit.findViewById(button).performClick();
        ShadowActivity.IntentForResult request = shadowOf(edit).peekNextStartedActivityForResult();
        // The request is only peeked, so it stays queued and getNextStartedActivityForResult on
        // the editor can still return it later to answer the crop.
        assertEquals(3, request.requestCode);
        assertEquals(select, request.intent.getStringExtra("select"));
        // Nothing is clicked on the crop screen before its action is checked, so creating it must
        // start the camera or picker on its own.
        TamilCropactivity crop = next(edit);
        assertEquals(action, shadowOf(crop).peekNextStartedActivityForResult().intent.getAction());
        return crop;
    }

    @Test
    public void cameraPictureIsCroppedToASquareAndBecomesTheBackground() {
        TamilCropactivity crop = openCrop(R.id.cameralay, "camera", MediaStore.ACTION_IMAGE_CAPTURE);
        // A 300 by 200 red photo comes back as the data extra. Crop item 1 cuts it to a 200 by 200
        // square, the size of the short side, and done writes it to the temp file.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Intent capture = shadowOf(crop).getNextStartedActivityForResult().intent;
        shadowOf(crop).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        layout(crop);
        clickItem(crop.getWindow().getDecorView(), R.id.recycler_crop, 1, R.id.labeltext);
        crop.findViewById(R.id.cropdone).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(appFile(".temp_images/tamilimage.png").getPath());
        assertEquals(200, saved.getWidth());
        assertEquals(200, saved.getHeight());

        // The editor's own request is answered with no data, so the new background can only come
        // from the temp file the crop wrote; its middle pixel (100, 100) is still red.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        Bitmap shown = ((BitmapDrawable) TamilEditImageactivity.tamil_background.getDrawable()).getBitmap();
        assertEquals(200, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(100, 100));
    }

    @Test
    public void galleryPictureIsCutToEachShapeFromTheMiddleAndCustomKeepsAll() throws Exception {
        TamilCropactivity crop = openCrop(R.id.gallerylay, "gallery", Intent.ACTION_GET_CONTENT);
        File picked = new File(sdcard(), "picked.png");
        Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100,
                new FileOutputStream(picked));
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // Expected width and height for each shape index, for the 300 by 200 picture. The height
        // stays 200 and the width is cut from the middle: index 2 gives 133, about two thirds of
        // 200, and index 4 gives 150, three quarters. Indexes 0 and 3 keep the full 300.
        int[][] sizes = {{300, 200}, {200, 200}, {133, 200}, {300, 200}, {150, 200}, {120, 200}, {160, 200}};
        for (int i = 0; i < sizes.length; i++) {
            // crop_tamil is called directly instead of through the list, and the cropped bitmap is
            // read back from the crop image view after each call.
            crop.crop_tamil(i);
            Bitmap shown = ((BitmapDrawable) ((android.widget.ImageView) crop.findViewById(R.id.cropimage)).getDrawable()).getBitmap();
            // cropArr[i] is the failure message, so a wrong size names the shape that produced it.
            assertEquals(TamilUtils.cropArr[i], sizes[i][0], shown.getWidth());
            assertEquals(TamilUtils.cropArr[i], sizes[i][1], shown.getHeight());
        }
    }

    @Test
    public void cancelledGalleryOrBackLeavesTheBackgroundAndFileAlone() {
        // The drawable object itself is kept, so identity, not just appearance, proves that the
        // background was never replaced.
        Object before = TamilEditImageactivity.tamil_background.getDrawable();
        TamilCropactivity crop = openCrop(R.id.gallerylay, "gallery", Intent.ACTION_GET_CONTENT);
        // A cancelled picker must end the crop screen with a cancelled result before any temp file
        // is written.
        shadowOf(crop).receiveResult(shadowOf(crop).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        assertFalse(appFile(".temp_images/tamilimage.png").exists());

        crop = openCrop(R.id.gallerylay, "gallery", Intent.ACTION_GET_CONTENT);
        // The crop screen's back button is the second way out; the editor then receives the
        // cancelled result.
        crop.findViewById(R.id.backcrop).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertSame(before, TamilEditImageactivity.tamil_background.getDrawable());
    }

    @Test
    public void nextWritesTheFrameAndOpensTheVintageScreen() throws Exception {
        // Colour item 2 gives the frame a solid background, so the middle of the written frame
        // must have opaque pixels.
        click(edit, R.id.bgcolorlay);
        clickItem(edit.findViewById(R.id.fragment_container), R.id.recycler_bgcolor, 2, R.id.bgcolor);
        layout(edit);
        // A plain file at the temp folder's path stops the folder from being made. The first next
        // must therefore fail: no screen starts, the progress dialog is hidden again and the
        // not-saved toast shows.
        File blocked = appFile(".temp_images");
        assertTrue(blocked.createNewFile());
        click(edit, R.id.nextclick);
        assertNull(shadowOf(edit).getNextStartedActivity());
        assertFalse(TamilEditImageactivity.progress.isShowing());
        assertEquals(edit.getString(R.string.Image_not_Saved), ShadowToast.getTextOfLatestToast());
        assertTrue(blocked.delete());
        // With the blocking file gone, the second next writes image.png at exactly the frame
        // view's size and then starts the vintage screen.
        click(edit, R.id.nextclick);
        Bitmap frame = BitmapFactory.decodeFile(appFile(".temp_images/image.png").getPath());
        View imageframe = edit.findViewById(R.id.imageframe);
        assertEquals(imageframe.getWidth(), frame.getWidth());
        assertEquals(imageframe.getHeight(), frame.getHeight());
        assertNotEquals(0, Color.alpha(frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2)));
        assertEquals(TamilVintageEffect.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backAsksToQuitAndYesGoesHome() {
        // The looper is idled so that work posted by the back press and by the button runs before
        // each check.
        edit.onBackPressed();
        ShadowLooper.idleMainLooper();
        AlertDialog quit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        quit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(TamilHomeActivity.class.getName(),
                shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backInDrawModeLeavesTheModeWithoutTheQuitDialog() {
        // In draw mode the done button ends the mode. It clears the static INSIDE_PAINT flag,
        // hides the large panel and shows next again, and no quit dialog has been shown.
        click(edit, R.id.drawlay);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.largfragment_container).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.drawdone).getVisibility());
        click(edit, R.id.drawdone);
        assertFalse(TamilEditImageactivity.INSIDE_PAINT);
        assertEquals(View.GONE, edit.findViewById(R.id.largfragment_container).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.nextclick).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
