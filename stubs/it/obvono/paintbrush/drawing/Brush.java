// Stand-in for the paint engine it.obvono.paintbrush.drawing: the settings of one brush.
package it.obvono.paintbrush.drawing;

import android.graphics.BlurMaskFilter;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

/** One brush's settings, and a way to set up a Paint from them. */
public class Brush {
    /** Stroke width in pixels (the draw panel sets it). */
    public float size;
    /** Soft edge: blur radius as a fraction of size (0 = hard edge). */
    public float blur;
    /** Brush opacity, 0..1, applied on top of the colour's own alpha. */
    public float opacity;
    /** Dash pattern as on/off lengths in multiples of size (null = solid line). */
    public float[] dashes;
    /** Line ends and joins. */
    public Paint.Cap cap;

    public Brush(float size, float blur, float opacity, float[] dashes, Paint.Cap cap) {
        this.size = size;
        this.blur = blur;
        this.opacity = opacity;
        this.dashes = dashes;
        this.cap = cap;
    }

    /** Sets p's stroke style, width, cap, join, blur and dashes from this brush (not its colour). */
    public void applyTo(Paint p) {
        p.setAntiAlias(true);
        p.setDither(true);
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(size);
        p.setStrokeCap(cap);
        p.setStrokeJoin(cap == Paint.Cap.SQUARE ? Paint.Join.MITER
                : cap == Paint.Cap.BUTT ? Paint.Join.BEVEL : Paint.Join.ROUND);
        float radius = blur * size;
        p.setMaskFilter(radius > 0 ? new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL) : null);
        DashPathEffect dash = null;
        if (dashes != null && dashes.length >= 2 && dashes.length % 2 == 0 && size > 0) {
            float[] intervals = new float[dashes.length];
            for (int i = 0; i < dashes.length; i++) {
                intervals[i] = dashes[i] * size;
            }
            dash = new DashPathEffect(intervals, 0);
        }
        p.setPathEffect(dash);
    }
}
