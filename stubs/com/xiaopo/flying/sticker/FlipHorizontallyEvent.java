// Stand-in for the sticker view library com.xiaopo.flying.sticker: icon event that mirrors.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** On release, mirrors the current sticker left-right (listener: onStickerFlipped). */
public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
