// Stand-in for the sticker view library com.xiaopo.flying.sticker: an icon at a sticker corner.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * An icon drawn at a corner of the current sticker. Corner numbers: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class BitmapStickerIcon {
    private final Drawable drawable;
    private final int corner;
    private StickerIconEvent iconEvent;

    public BitmapStickerIcon(Drawable drawable, int corner) {
        this.drawable = drawable;
        this.corner = corner;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    int getCorner() {
        return corner;
    }

    StickerIconEvent getIconEvent() {
        return iconEvent;
    }

    void draw(Canvas canvas, float x, float y, float radius) {
        if (drawable != null) {
            drawable.setBounds(Math.round(x - radius), Math.round(y - radius),
                    Math.round(x + radius), Math.round(y + radius));
            drawable.draw(canvas);
        }
    }
}
