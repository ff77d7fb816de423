// Stand-in for the sticker view library com.xiaopo.flying.sticker: a sticker showing a drawable.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker that is just a drawable, at its intrinsic size. */
public class DrawableSticker extends Sticker {
    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        // The drawable itself is drawn by Sticker.draw.
    }
}
