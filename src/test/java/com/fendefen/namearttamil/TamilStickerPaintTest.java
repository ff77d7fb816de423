/*
 * Exercises the editor's sticker layer and draw mode with native graphics. Sticker checks work in
 * view coordinates: at() maps a fraction of a sticker's box through its matrix, and swipes over
 * the image frame act as taps, drags and handle drags. Paint checks read pixels back: swatch()
 * samples the colour a swatch actually shows, and paintedPixels() counts how much of the paint
 * view is close to that colour after a stroke.
 */
package com.fendefen.namearttamil;

import static com.fendefen.namearttamil.TamilAppSupport.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.fendefen.namearttamil.util.TamilUtils;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import it.obvono.paintbrush.drawing.Brushes;

/** Jobs 9 and 10: stickers on the sticker view, and painting in draw mode. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TamilStickerPaintTest {
    TamilEditImageactivity edit;
    StickerView stickers;
    View frame;

    @Before
    public void setUp() {
        reset();
        edit = openEditor();
        // The sticker view is reached through the editor's static field.
        stickers = TamilEditImageactivity.tamil_stickerView;
        frame = edit.findViewById(R.id.imageframe);
    }

    /** The view position of a point of the sticker's box, 0 to 1 across and down. */
    static float[] at(Sticker sticker, float fx, float fy) {
        // For example, (0.5, 0.5) maps to the box centre and (1, 1) to its lower right corner,
        // which lets the test aim at the corners where the handles sit.
        float[] p = {fx * sticker.getWidth(), fy * sticker.getHeight()};
        sticker.getMatrix().mapPoints(p);
        return p;
    }

    @Test
    public void aTappedPictureIsAddedThenDraggedZoomedFlippedAndDeleted() {
        click(edit, R.id.symbollay);
        // Item 4 of the sticker list adds one drawable sticker, centred in the view within a
        // pixel.
        clickItem(edit.findViewById(R.id.fragment_container), R.id.recyclesticker, 4, R.id.bgimageitem);
        assertEquals(1, stickers.getStickerCount());
        Sticker sticker = stickers.getCurrentSticker();
        assertTrue(sticker instanceof DrawableSticker);
        float[] c = at(sticker, 0.5f, 0.5f);
        assertEquals(stickers.getWidth() / 2f, c[0], 1);
        assertEquals(stickers.getHeight() / 2f, c[1], 1);

        // A tap at (2, 2), away from the sticker, hides its border; a tap on its centre selects it
        // again.
        swipe(frame, 2, 2);
        assertFalse(stickers.isBorderVisible());
        swipe(frame, c[0], c[1]);
        assertTrue(stickers.isBorderVisible());
        assertSame(sticker, stickers.getCurrentSticker());

        // Dragging from the centre through (+20, +10) to (+40, +30) must move the centre by the
        // same 40 and 30.
        swipe(frame, c[0], c[1], c[0] + 20, c[1] + 10, c[0] + 40, c[1] + 30);
        float[] moved = at(sticker, 0.5f, 0.5f);
        assertEquals(c[0] + 40, moved[0], 1);
        assertEquals(c[1] + 30, moved[1], 1);

        // mapRadius(1) measures the sticker's scale. Dragging the lower right corner to twice its
        // distance from the centre must double that scale within 5 percent and keep the centre's
        // x.
        float before = new Matrix(sticker.getMatrix()).mapRadius(1);
        float[] corner = at(sticker, 1, 1);
        float dx = corner[0] - moved[0], dy = corner[1] - moved[1];
        swipe(frame, corner[0], corner[1], moved[0] + dx * 1.5f, moved[1] + dy * 1.5f,
                moved[0] + dx * 2, moved[1] + dy * 2);
        assertEquals(2 * before, sticker.getMatrix().mapRadius(1), 0.05f * before);
        float[] centre = at(sticker, 0.5f, 0.5f);
        assertEquals(moved[0], centre[0], 1);

        // The test relies on the upper right corner flipping the sticker and the upper left corner
        // deleting it.
        float[] flip = at(sticker, 1, 0);
        swipe(frame, flip[0], flip[1]);
        assertTrue(sticker.isFlippedHorizontally());

        float[] delete = at(sticker, 0, 0);
        swipe(frame, delete[0], delete[1]);
        assertEquals(0, stickers.getStickerCount());
    }

    /**
     * Counts pixels of the paint view that have some alpha and lie within 8 of colour on each
     * channel, so blended edges still count.
     */
    int paintedPixels(int colour) {
        View paint = edit.findViewById(R.id.paint_view);
        Bitmap b = Bitmap.createBitmap(paint.getWidth(), paint.getHeight(), Bitmap.Config.ARGB_8888);
        paint.draw(new Canvas(b));
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                int p = b.getPixel(x, y);
                if (Color.alpha(p) > 0 && Math.abs(Color.red(p) - Color.red(colour)) < 8
                        && Math.abs(Color.green(p) - Color.green(colour)) < 8
                        && Math.abs(Color.blue(p) - Color.blue(colour)) < 8) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void drawModePaintsWithTheChosenBrushColourAndSizeAndClearErases() {
        click(edit, R.id.drawlay);
        ViewGroup frame = edit.findViewById(R.id.imageframe);
        // Draw mode places the paint view as the frame's last child, so it is drawn on top of the
        // other layers.
        assertSame(edit.findViewById(R.id.paint_view), frame.getChildAt(frame.getChildCount() - 1));
        View panel = edit.findViewById(R.id.largfragment_container);
        assertEquals(View.VISIBLE, panel.getVisibility());

        clickItem(panel, R.id.recycler_brush, 1, R.id.labeltext);
        // Brush row 1 maps through thumbposition to the brush id, and the static brush must be
        // that same entry of the brush array.
        assertEquals(TamilUtils.thumbposition[1], TamilEditImageactivity.mCurrentBrushId);
        assertSame(Brushes.get(edit)[TamilUtils.thumbposition[1]], TamilEditImageactivity.brush);
        clickItem(panel, R.id.recycler_paintcolor, 0, R.id.bgcolor);
        clickItem(panel, R.id.recycler_paintcolor, 1, R.id.bgcolor);
        clickItem(panel, R.id.recycler_strokesize, 8, R.id.bgcolor);
        // Stroke row 8 sets the brush size from mstrokeWidth.
        assertEquals(TamilUtils.mstrokeWidth[8], TamilEditImageactivity.brush.size, 0);

        int shown = swatch(panel, 1);

        layout(edit);
        assertEquals(0, paintedPixels(shown));
        swipe(frame, 100, 100, 150, 120, 200, 140);
        // The stroke runs about 108 pixels, two legs of about 54, so more than 8500 matching
        // pixels needs a band averaging about 79 pixels across or more.
        assertTrue(paintedPixels(shown) > 85 * 100);

        // Clear removes every painted pixel; afterwards colour 4 paints the next stroke in its own
        // shade.
        click(edit, R.id.clear);
        assertEquals(0, paintedPixels(shown));

        clickItem(panel, R.id.recycler_paintcolor, 4, R.id.bgcolor);
        shown = swatch(panel, 4);
        swipe(frame, 100, 100, 150, 120, 200, 140);
        assertTrue(paintedPixels(shown) > 85 * 100);
    }

    /** The colour that swatch i of the draw panel's colour list shows. */
    static int swatch(View panel, int i) {
        ViewGroup list = panel.findViewById(R.id.recycler_paintcolor);
        View item = list.getChildAt(i).findViewById(R.id.bgcolor);
        // The swatch is rendered and sampled at its middle, so comparisons use the colour actually
        // drawn rather than an array value.
        Bitmap b = Bitmap.createBitmap(item.getWidth(), item.getHeight(), Bitmap.Config.ARGB_8888);
        item.draw(new Canvas(b));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }
}
