/*
 * Robolectric tests that drive the photo editor's text tools through their views: the Tamil text
 * panel with its on-screen keyboard, the font and colour dialogs, the texture panel and the older
 * text panel. Before each test, setUp calls reset() and then opens a new editor. Each test opens a
 * panel by clicking view ids, then checks visibility, field text, toasts and the stickers in the
 * activity's static StickerView. Static fields of the editor and fragments (tamil_stickerView,
 * numtextsticker, INSIDE_TEXT, Position and the chosen typefaces) carry state between the panel
 * code and the assertions. Native graphics mode lets the tests draw the sticker view into a bitmap
 * and count pixels of one colour, which shows that colours and textures reach the drawn letters.
 */
package com.fendefen.namearttamil;

import static com.fendefen.namearttamil.TamilAppSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.Layout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.fendefen.namearttamil.activity.TamilEditImageactivity;
import com.fendefen.namearttamil.fragment.Tamilnewtextfragment;
import com.fendefen.namearttamil.fragment.Tamiltextfragment;
import com.fendefen.namearttamil.keyboard.TamilKeyboardButton;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

/** Jobs 7, 8 and 16: the text panel and its keyboard, textures, and the older text panel. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TamilTextTest {
    /**
     * Editor activity under test, a new one for each test.
     */
    TamilEditImageactivity edit;
    /**
     * The text panel's field (textdata1). Only openTextPanel sets it, so every test that reads it
     * calls that first.
     */
    EditText field;

    @Before
    public void setUp() {
        reset();
        edit = openEditor();
    }

    /**
     * Opens the panel as a user would. textopen shows the text-and-texture bar and textlay shows
     * the text fragment. Each step is asserted, so a failure points at the step that broke.
     */
    void openTextPanel() {
        click(edit, R.id.textopen);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.addtextntexture).getVisibility());
        click(edit, R.id.textlay);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.textfragment).getVisibility());
        field = edit.findViewById(R.id.textdata1);
        field.performClick();
        // Robolectric's activity reports the focused view only when told of it.
        shadowOf(edit).setCurrentFocus(field);
    }

    /**
     * Presses a key or button by id through performClick, so its click listener runs as it would
     * for a tap.
     */
    void key(int id) {
        edit.findViewById(id).performClick();
    }

    @Test
    public void typedTamilTextBecomesATextSticker() {
        openTextPanel();
        // In the first keyboard layer, xQ and xW type the two characters checked below, with
        // xSpace between them.
        key(R.id.xQ);
        key(R.id.xSpace);
        key(R.id.xW);
        assertEquals("\u0b9c \u0bb7", field.getText().toString());
        // right is the confirm button. It turns the field text into one TextSticker, raises
        // numtextsticker to 1, hides the text fragment and leaves the text-and-texture bar
        // showing.
        key(R.id.right);
        StickerView stickers = TamilEditImageactivity.tamil_stickerView;
        assertEquals(1, stickers.getStickerCount());
        TextSticker sticker = (TextSticker) stickers.getCurrentSticker();
        assertEquals("\u0b9c \u0bb7", sticker.getText());
        assertEquals(1, TamilEditImageactivity.numtextsticker);
        assertEquals(View.GONE, edit.findViewById(R.id.textfragment).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.addtextntexture).getVisibility());
    }

    /**
     * Each key of the keyboard draws its label in black, with the key's whole width as text room;
     * a letter key's label and the wide ones fit there on one line.
     */
    void assertKeyLabelsShowWhole() {
        // Layout must come first, because key widths and text Layouts exist only after it.
        layout(edit);
        // Walks the keyboard's view tree depth-first with a stack. Each TamilKeyboardButton is
        // checked as a leaf, and any other ViewGroup pushes its children.
        ArrayDeque<View> views = new ArrayDeque<>();
        views.push(edit.findViewById(R.id.xKeyBoard));
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view instanceof TamilKeyboardButton) {
                TextView key = (TextView) view;
                assertEquals(Color.BLACK, key.getCurrentTextColor());
                // Zero left and right padding is what leaves the label the key's whole width.
                assertEquals(0, key.getPaddingLeft() + key.getPaddingRight());
            } else if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.push(((ViewGroup) view).getChildAt(i));
                }
            }
        }
        // Only these keys get the fit check: xQ as the sample letter key, and the wide ones.
        for (int id : new int[]{R.id.xQ, R.id.xChange, R.id.xBack, R.id.xNum, R.id.xLanguage, R.id.xDone}) {
            TextView key = edit.findViewById(id);
            Layout label = key.getLayout();
            // The key's text is the failure message, so a failure names the key whose label
            // wrapped or ran past its width.
            assertEquals(key.getText().toString(), 1, label.getLineCount());
            assertTrue(key.getText().toString(), label.getLineWidth(0) <= key.getWidth());
        }
    }

    /**
     * The qualifiers fix a 360dp-wide xhdpi screen, so the fit checks run at a phone-sized key
     * width.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void keyboardLayersSwitchByChangeAndNumberKeys() {
        openTextPanel();
        assertKeyLabelsShowWhole();
        TextView change = edit.findViewById(R.id.xChange);
        key(R.id.xChange);
        assertKeyLabelsShowWhole();
        key(R.id.xQ);
        key(R.id.xNum);
        assertKeyLabelsShowWhole();
        key(R.id.xQ);
        key(R.id.xP);
        // While the number layer shows, xChange cannot be clicked; pressing xNum again makes it
        // clickable.
        assertFalse(change.isClickable());
        key(R.id.xNum);
        assertTrue(change.isClickable());
        key(R.id.xQ);
        key(R.id.xChange);
        key(R.id.xQ);
        assertEquals("\u0b86" + "10" + "\u0b86" + "\u0b9c", field.getText().toString());
    }

    @Test
    public void heldDeleteRepeatsUntilReleased() {
        openTextPanel();
        // Six characters are typed, so each deletion can be counted down from 6.
        for (int i = 0; i < 6; i++) {
            key(R.id.xQ);
        }
        View back = edit.findViewById(R.id.xBack);
        long t = SystemClock.uptimeMillis();
        // ACTION_DOWN deletes one character at once, taking the length from 6 to 5.
        back.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(5, field.length());
        // The asserted lengths show one repeat within the first 400 ms of holding and two more in
        // the next 200 ms.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(4, field.length());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(2, field.length());
        // Release comes at t+600. A further second of idle time must delete nothing, which shows
        // that the repeat stops on ACTION_UP.
        back.dispatchTouchEvent(MotionEvent.obtain(t, t + 600, MotionEvent.ACTION_UP, 5, 5, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, field.length());
    }

    @Test
    public void doneHidesTheKeyboardAndBackClosesItThenThePanel() {
        openTextPanel();
        // xDone hides the keyboard row xK1, and a swipe on the field brings it back.
        key(R.id.xDone);
        assertEquals(View.GONE, edit.findViewById(R.id.xK1).getVisibility());
        swipe(field, 5, 5);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.xK1).getVisibility());

        // Back is handled in two steps. The first press closes only the keyboard. The second
        // closes the panel, clears INSIDE_TEXT and opens no dialog.
        edit.onBackPressed();
        assertEquals(View.GONE, edit.findViewById(R.id.xK1).getVisibility());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.textfragment).getVisibility());
        edit.onBackPressed();
        assertEquals(View.GONE, edit.findViewById(R.id.textfragment).getVisibility());
        assertFalse(TamilEditImageactivity.INSIDE_TEXT);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void keyboardChoiceIsKeptAndSwitchKeyTogglesTheSystemKeyboard() {
        openTextPanel();
        key(R.id.xLanguage);
        // xLanguage opens a choice dialog. Item 0 writes false under eng_filipino_flag; the read
        // uses true as its default, so false proves the write happened. Item 0 also hides xK1.
        ShadowAlertDialog choice = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        choice.clickOnItem(0);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(edit).getBoolean("eng_filipino_flag", true));
        assertEquals(View.GONE, edit.findViewById(R.id.xK1).getVisibility());

        // switchkey toggles xK1 on each press.
        key(R.id.switchkey);
        assertEquals(View.VISIBLE, edit.findViewById(R.id.xK1).getVisibility());
        key(R.id.switchkey);
        assertEquals(View.GONE, edit.findViewById(R.id.xK1).getVisibility());
    }

    @Test
    public void emptyTextGivesTheToastAndAddsNoSticker() {
        openTextPanel();
        // Confirming an empty field gives the toast and adds no sticker.
        key(R.id.right);
        assertEquals(edit.getString(R.string.Please_Enter_the_Text), ShadowToast.getTextOfLatestToast());
        assertEquals(0, TamilEditImageactivity.tamil_stickerView.getStickerCount());
    }

    /**
     * Depth-first search that returns the first view of the given type, root included, or null
     * when there is none. It reaches the colour dialog's hex EditText, which has no id.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void fontAndColourDialogsStyleTheSticker() {
        openTextPanel();
        key(R.id.xQ);
        key(R.id.font);
        Dialog fonts = ShadowDialog.getLatestDialog();
        RecyclerView list = fonts.findViewById(R.id.texttyperecycle);
        // The font dialog's list must hold 20 fonts; the textitem of item 3 is clicked.
        assertEquals(20, list.getAdapter().getItemCount());
        clickItem(list, R.id.texttyperecycle, 3, R.id.textitem);
        // The chosen font is stored in the static Tamilnewtextfragment.tamil_textstyle and set on
        // the field as that same Typeface object.
        assertNotNull(Tamilnewtextfragment.tamil_textstyle);
        assertSame(Tamilnewtextfragment.tamil_textstyle, field.getTypeface());
        fonts.dismiss();

        key(R.id.colorpicker);
        AlertDialog colours = ShadowAlertDialog.getLatestAlertDialog();
        // "#FF00FF00" parses to opaque green, Color.GREEN. The positive button applies it to the
        // field, and idleMainLooper runs anything the click posted.
        find(colours.getWindow().getDecorView(), EditText.class).setText("#FF00FF00");
        colours.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Color.GREEN, field.getCurrentTextColor());

        // The confirmed sticker keeps the field's typeface and colour; green pixels in the drawn
        // view prove the colour.
        key(R.id.right);
        TextSticker sticker = (TextSticker) TamilEditImageactivity.tamil_stickerView.getCurrentSticker();
        assertSame(Tamilnewtextfragment.tamil_textstyle, sticker.getTypeface());
        assertTrue(countPixels(TamilEditImageactivity.tamil_stickerView, Color.GREEN) > 0);
    }

    /**
     * Draws the view into a new ARGB bitmap of its current size and counts exact colour matches,
     * so anti-aliased edge pixels do not count. The view must be laid out first, because
     * createBitmap throws on a width or height of zero.
     */
    static int countPixels(View view, int color) {
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        int n = 0;
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                if (b.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    /**
     * Adds a text sticker by setting the field text directly rather than typing keys, then
     * confirming.
     */
    void addText(String text) {
        openTextPanel();
        field.setText(text);
        key(R.id.right);
    }

    @Test
    public void textureFillsTheLettersOfTheSelectedTextSticker() {
        addText("\u0b9c\u0b9c");
        // texturelay opens the texture list in fragment_container; item 2 is applied to the
        // current text sticker.
        click(edit, R.id.texturelay);
        View panel = edit.findViewById(R.id.fragment_container);
        clickItem(panel, R.id.recycler_textureimage, 2, R.id.textureitem);
        TextSticker textured = (TextSticker) TamilEditImageactivity.tamil_stickerView.getCurrentSticker();
        assertEquals("\u0b9c\u0b9c", textured.getText());
        // The texture restyles the sticker in place, so the text is unchanged and the count stays
        // 1.
        assertEquals(1, TamilEditImageactivity.tamil_stickerView.getStickerCount());
        // Pixel (0,0) of textureimage2 serves as a sample colour of the texture. Finding that
        // exact colour in the drawn view shows the texture filled the letters.
        Bitmap texture = android.graphics.BitmapFactory.decodeResource(edit.getResources(), R.drawable.textureimage2);
        layout(edit);
        assertTrue(countPixels(TamilEditImageactivity.tamil_stickerView, texture.getPixel(0, 0)) > 0);
    }

    @Test
    public void textureWithoutASelectedTextStickerGivesTheToast() {
        // Three cases must give the same toast: no sticker at all, a DrawableSticker as the
        // current sticker, and a text sticker that exists but is not current.
        String toast = edit.getString(R.string.Please_select_the_TextSticker_to_Apply_Texture);
        click(edit, R.id.texturelay);
        View panel = edit.findViewById(R.id.fragment_container);
        clickItem(panel, R.id.recycler_textureimage, 1, R.id.textureitem);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        TamilEditImageactivity.tamil_stickerView.addSticker(new DrawableSticker(edit.getDrawable(R.drawable.sticker1)));
        clickItem(panel, R.id.recycler_textureimage, 1, R.id.textureitem);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());

        addText("\u0b9c");
        TamilEditImageactivity.tamil_stickerView.addSticker(new DrawableSticker(edit.getDrawable(R.drawable.sticker2)));
        ShadowToast.reset();
        click(edit, R.id.texturelay);
        clickItem(panel, R.id.recycler_textureimage, 1, R.id.textureitem);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        // The texture changes nothing, so the drawable sticker added last is still current.
        assertTrue(TamilEditImageactivity.tamil_stickerView.getCurrentSticker() instanceof DrawableSticker);
    }

    @Test
    public void olderTextPanelReplacesTheCurrentTextSticker() {
        // Position is read by onrecycleviewclick_tamil. With 1, it shows largfragment_container,
        // and the view holds one sticker as asserted.
        TamilEditImageactivity.Position = 1;
        edit.onrecycleviewclick_tamil();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, edit.findViewById(R.id.largfragment_container).getVisibility());
        assertEquals(1, TamilEditImageactivity.tamil_stickerView.getStickerCount());
        EditText text = edit.findViewById(R.id.textdata);
        // The focus is set by hand, as in openTextPanel.
        shadowOf(edit).setCurrentFocus(text);

        // done with an empty field gives the same toast as the newer panel.
        key(R.id.done);
        assertEquals(edit.getString(R.string.Please_Enter_the_Text), ShadowToast.getTextOfLatestToast());

        text.setText("\u0b86");
        // done replaces the current sticker rather than adding one: the count stays 1 and the
        // sticker now holds the new text, and the panel closes.
        key(R.id.done);
        StickerView stickers = TamilEditImageactivity.tamil_stickerView;
        assertEquals(1, stickers.getStickerCount());
        assertEquals("\u0b86", ((TextSticker) stickers.getCurrentSticker()).getText());
        assertEquals(View.GONE, edit.findViewById(R.id.largfragment_container).getVisibility());

        GridView colours = edit.findViewById(R.id.gridviewcolor);
        // getView(position, null, grid) builds a fresh item view to pass to the click. Colour item
        // 0 is expected to paint the text #f26d7d, and font item 3 sets
        // Tamiltextfragment.textstyle.
        colours.performItemClick(colours.getAdapter().getView(0, null, colours), 0, 0);
        GridView fonts = edit.findViewById(R.id.gridviewFont);
        fonts.performItemClick(fonts.getAdapter().getView(3, null, fonts), 3, 3);
        TextSticker styled = (TextSticker) stickers.getCurrentSticker();
        // Restyling also keeps one sticker with the same text.
        assertEquals(1, stickers.getStickerCount());
        assertEquals("\u0b86", styled.getText());
        assertSame(Tamiltextfragment.textstyle, styled.getTypeface());
        assertNotNull(styled.getTypeface());
        layout(edit);
        assertTrue(countPixels(stickers, Color.parseColor("#f26d7d")) > 0);

        // Longer text, then the same font again. After that, every #f26d7d pixel must lie inside
        // the current sticker's box.
        text.setText("William");
        key(R.id.done);
        fonts.performItemClick(fonts.getAdapter().getView(3, null, fonts), 3, 3);
        styled = (TextSticker) stickers.getCurrentSticker();
        RectF box = new RectF(0, 0, styled.getWidth(), styled.getHeight());
        // mapRect turns the sticker's own box into its axis-aligned bounds in view coordinates
        // through the sticker's live matrix.
        styled.getMatrix().mapRect(box);
        Bitmap b = Bitmap.createBitmap(stickers.getWidth(), stickers.getHeight(), Bitmap.Config.ARGB_8888);
        stickers.draw(new Canvas(b));
        for (int x = 0; x < b.getWidth(); x++) {
            for (int y = 0; y < b.getHeight(); y++) {
                // Reads as "not that colour, or inside the box", so no coloured letter may be
                // drawn outside the sticker.
                assertTrue(b.getPixel(x, y) != Color.parseColor("#f26d7d") || box.contains(x, y));
            }
        }
    }
}
