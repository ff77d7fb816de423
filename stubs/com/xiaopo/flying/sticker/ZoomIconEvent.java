// Stand-in for the sticker view library com.xiaopo.flying.sticker: icon event that scales/turns.
package com.xiaopo.flying.sticker;

import android.graphics.Matrix;
import android.view.MotionEvent;

/**
 * Dragging the icon scales and rotates the current sticker about its centre, following the
 * finger's distance and angle from that centre (listener: onStickerZoomFinished on release).
 */
public class ZoomIconEvent implements StickerIconEvent {
    private final Matrix startMatrix = new Matrix();
    private float centerX, centerY, startDistance, startAngle;

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null) {
            return;
        }
        startMatrix.set(sticker.getMatrix());
        float[] c = sticker.getMappedCorners();
        centerX = (c[0] + c[6]) / 2f;
        centerY = (c[1] + c[7]) / 2f;
        startDistance = distance(event);
        startAngle = angle(event);
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        Sticker sticker = stickerView.getCurrentSticker();
        if (sticker == null || startDistance < 1f) {
            return;
        }
        float scale = distance(event) / startDistance;
        Matrix m = sticker.getMatrix();
        m.set(startMatrix);
        m.postScale(scale, scale, centerX, centerY);
        m.postRotate(angle(event) - startAngle, centerX, centerY);
        stickerView.invalidate();
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.zoomFinished();
    }

    private float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX() - centerX, e.getY() - centerY);
    }

    private float angle(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY() - centerY, e.getX() - centerX));
    }
}
