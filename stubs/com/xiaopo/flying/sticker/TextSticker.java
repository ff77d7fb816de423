// Stand-in for the sticker view library com.xiaopo.flying.sticker: a sticker showing text.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * Text laid out with a StaticLayout inside the box of its (usually transparent) drawable,
 * centred vertically. Text is black, centre-aligned, until set otherwise.
 */
public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private String text;
    private Typeface typeface;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;

    public TextSticker(Context context) {
        paint.setColor(Color.BLACK);
        paint.setTextSize(context.getResources().getDisplayMetrics().density * 24f);
    }

    /** The drawable is drawn behind the text; its intrinsic size becomes the sticker's box. */
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        layout = null;
        return this;
    }

    public TextSticker setText(String text) {
        this.text = text;
        layout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTextColor(int color) {
        paint.setColor(color);
        return this;
    }

    /** Null means the default typeface. */
    public TextSticker setTypeface(Typeface typeface) {
        this.typeface = typeface;
        paint.setTypeface(typeface);
        layout = null;
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
        return this;
    }

    /** Fills the letters with the bitmap, tiled, instead of the text colour. */
    public TextSticker settextpaint(Bitmap bitmap) {
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        return this;
    }

    /**
     * Sets the largest whole-pixel text size at which the text's lines fit the box: the layout
     * is no taller than the box and no word is wider than it (so no word gets split).
     */
    public TextSticker resizeText() {
        int low = 1, high = Math.max(1, getHeight());
        while (low < high) {
            int mid = (low + high + 1) / 2;
            if (fits(mid)) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        paint.setTextSize(low);
        layout = null;
        return this;
    }

    private boolean fits(float size) {
        paint.setTextSize(size);
        String t = text == null ? "" : text;
        for (String word : t.split("\\s+")) {
            if (paint.measureText(word) > getWidth()) {
                return false;
            }
        }
        return makeLayout().getHeight() <= getHeight();
    }

    @SuppressWarnings("deprecation")
    private StaticLayout makeLayout() {
        return new StaticLayout(text == null ? "" : text, paint, getWidth(), alignment, 1f, 0f, false);
    }

    @Override
    protected void drawContent(Canvas canvas) {
        if (layout == null) {
            layout = makeLayout();
        }
        canvas.save();
        canvas.translate(0, (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
