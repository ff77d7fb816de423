// Stand-in for the sticker view library com.xiaopo.flying.sticker: what a touch on an icon does.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Receives the touch gesture that starts on a BitmapStickerIcon of the current sticker. */
public interface StickerIconEvent {
    void onActionDown(StickerView stickerView, MotionEvent event);

    void onActionMove(StickerView stickerView, MotionEvent event);

    void onActionUp(StickerView stickerView, MotionEvent event);
}
