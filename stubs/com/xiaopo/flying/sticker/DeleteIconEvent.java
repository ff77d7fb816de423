// Stand-in for the sticker view library com.xiaopo.flying.sticker: icon event that deletes.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** On release, removes the current sticker (listener: onStickerDeleted). */
public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
