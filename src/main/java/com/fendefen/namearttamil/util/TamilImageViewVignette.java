package com.fendefen.namearttamil.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Zoomable image view that shades the picture outside an oval. The oval is the one inscribed in
 * the shown picture, centred on a point kept as a fraction of the picture, so it follows zoom and
 * scroll. The shading is drawn in onDraw, so drawing the view into a bitmap keeps it.
 */
public class TamilImageViewVignette extends ImageViewTouch {
    /** -100..100: 0 is no shading, positive shades toward the colour, negative toward white. */
    private int tamil_intensity = 50;
    /** 0..1: share of the oval's radius, inside its edge, over which the shading fades in. */
    private float tamil_feather = 0.5f;
    private int tamil_color = Color.BLACK;
    private boolean tamil_circle;
    /** Oval centre as a fraction of the picture's width and height. */
    private float tamil_cx = 0.5f, tamil_cy = 0.5f;
    private float tamil_lastx, tamil_lasty;
    private boolean tamil_dragging;
    private final Paint tamil_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint tamil_circlepaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix tamil_matrix = new Matrix();
    private final RectF tamil_oval = new RectF();
    private RadialGradient tamil_shader;

    public TamilImageViewVignette(Context context, AttributeSet attrs) {
        super(context, attrs);
        tamil_circlepaint.setStyle(Paint.Style.STROKE);
        tamil_circlepaint.setColor(Color.WHITE);
        tamil_circlepaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        updateShader();
    }

    public void setVignetteIntensity(int value) {
        tamil_intensity = Math.max(-100, Math.min(100, value));
        updateShader();
    }

    public int getVignetteIntensity() {
        return tamil_intensity;
    }

    public void setVignetteFeather(float value) {
        tamil_feather = Math.max(0f, Math.min(1f, value));
        updateShader();
    }

    public float getVignetteFeather() {
        return tamil_feather;
    }

    public void setcolor(int color) {
        tamil_color = color;
        updateShader();
    }

    public void visiblecircle() {
        tamil_circle = true;
        invalidate();
    }

    public void invisiblecircle() {
        tamil_circle = false;
        tamil_dragging = false;
        invalidate();
    }

    /** Unit-radius gradient: clear up to 1 - feather, full shade from the oval's edge on. */
    private void updateShader() {
        int rgb = tamil_intensity < 0 ? Color.WHITE : tamil_color;
        int alpha = Math.abs(tamil_intensity) * 255 / 100;
        int outside = Color.argb(alpha, Color.red(rgb), Color.green(rgb), Color.blue(rgb));
        // The inside keeps the outside's RGB with zero alpha, so the fade does not pass through grey.
        int inside = outside & 0x00FFFFFF;
        float start = 1f - tamil_feather;
        tamil_shader = new RadialGradient(0f, 0f, 1f, new int[]{inside, inside, outside},
                new float[]{0f, start, 1f}, Shader.TileMode.CLAMP);
        tamil_paint.setShader(tamil_shader);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        RectF rect = getBitmapRect();
        if (rect == null || rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        float cx = rect.left + tamil_cx * rect.width();
        float cy = rect.top + tamil_cy * rect.height();
        float rx = rect.width() / 2f;
        float ry = rect.height() / 2f;
        if (tamil_intensity != 0) {
            tamil_matrix.setScale(rx, ry);
            tamil_matrix.postTranslate(cx, cy);
            tamil_shader.setLocalMatrix(tamil_matrix);
            canvas.save();
            canvas.clipRect(rect);
            canvas.drawRect(rect, tamil_paint);
            canvas.restore();
        }
        if (tamil_circle) {
            tamil_oval.set(cx - rx, cy - ry, cx + rx, cy + ry);
            canvas.drawOval(tamil_oval, tamil_circlepaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!tamil_circle || event.getPointerCount() > 1 || getDrawable() == null) {
            tamil_dragging = false;
            return super.onTouchEvent(event);
        }
        RectF rect = getBitmapRect();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tamil_dragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (tamil_dragging && rect != null && rect.width() > 0 && rect.height() > 0) {
                    tamil_cx = Math.max(0f, Math.min(1f, tamil_cx + (event.getX() - tamil_lastx) / rect.width()));
                    tamil_cy = Math.max(0f, Math.min(1f, tamil_cy + (event.getY() - tamil_lasty) / rect.height()));
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                tamil_dragging = false;
                // Lets a pinch that ended with one finger still settle back to the minimum zoom.
                onUp(event);
                break;
        }
        tamil_lastx = event.getX();
        tamil_lasty = event.getY();
        return true;
    }
}
