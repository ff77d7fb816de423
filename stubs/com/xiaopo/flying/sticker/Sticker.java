// Stand-in for the sticker view library com.xiaopo.flying.sticker: base class of a sticker.
package com.xiaopo.flying.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;

/**
 * A sticker is a box (0,0)-(width,height) placed on the view by a Matrix, optionally mirrored
 * horizontally about the box centre. The box is the drawable's intrinsic size (100 if unknown).
 */
public abstract class Sticker {
    private final Matrix matrix = new Matrix();
    private boolean flippedHorizontally;
    Drawable drawable;

    /** The matrix that maps the sticker's box onto the view (live object, not a copy). */
    public Matrix getMatrix() {
        return matrix;
    }

    public boolean isFlippedHorizontally() {
        return flippedHorizontally;
    }

    void setFlippedHorizontally(boolean flipped) {
        flippedHorizontally = flipped;
    }

    /** Width of the sticker's box, before the matrix is applied. */
    public int getWidth() {
        return drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 100;
    }

    /** Height of the sticker's box, before the matrix is applied. */
    public int getHeight() {
        return drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 100;
    }

    /** Draws the sticker in view coordinates (matrix and flip applied). */
    void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (flippedHorizontally) {
            canvas.scale(-1f, 1f, getWidth() / 2f, getHeight() / 2f);
        }
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /** Draws whatever lies on top of the drawable, in box coordinates. */
    protected abstract void drawContent(Canvas canvas);

    /** Box corners in view coordinates, indexed by corner number: 0 LT, 1 RT, 2 LB, 3 RB. */
    float[] getMappedCorners() {
        float w = getWidth(), h = getHeight();
        float[] pts = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(pts);
        return pts;
    }

    boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= getWidth() && pt[1] >= 0 && pt[1] <= getHeight();
    }
}
