// Stand-in for the colour picker library com.flask.colorpicker: a grid of colour swatches
// (density columns of hue x ROWS rows of lightness); touching a swatch selects it.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private static final int ROWS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private OnColorChangedListener changedListener;
    private OnColorSelectedListener selectedListener;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        requestLayout();
        invalidate();
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Sets the selected colour without calling the listeners. */
    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener l) {
        changedListener = l;
    }

    public void setOnColorSelectedListener(OnColorSelectedListener l) {
        selectedListener = l;
    }

    /** Colour of the swatch at column col (hue) and row row (light at the top, dark at the bottom). */
    public int colorAt(int col, int row) {
        float f = (row + 1f) / (ROWS + 1f);
        float[] hsv = {360f * col / density, f <= 0.5f ? f * 2f : 1f, f <= 0.5f ? 1f : (1f - f) * 2f};
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED
                ? (int) (300 * getResources().getDisplayMetrics().density)
                : MeasureSpec.getSize(widthSpec);
        setMeasuredDimension(w, resolveSize(w * ROWS / density, heightSpec));
    }

    /**
     * Draws a rectangular grid of swatches; the library's view draws a round colour wheel of the
     * chosen WHEEL_TYPE.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / (float) density, ch = getHeight() / (float) ROWS;
        for (int c = 0; c < density; c++) {
            for (int r = 0; r < ROWS; r++) {
                int color = colorAt(c, r);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(color);
                canvas.drawRect(c * cw, r * ch, (c + 1) * cw, (r + 1) * ch, paint);
                if (color == selectedColor) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(Math.max(2f, cw / 10f));
                    paint.setColor(Color.WHITE);
                    canvas.drawRect(c * cw + 2, r * ch + 2, (c + 1) * cw - 2, (r + 1) * ch - 2, paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (getWidth() == 0 || getHeight() == 0) return false;
        int c = (int) (e.getX() * density / getWidth()), r = (int) (e.getY() * ROWS / getHeight());
        c = Math.max(0, Math.min(density - 1, c));
        r = Math.max(0, Math.min(ROWS - 1, r));
        int color = colorAt(c, r);
        if (color != selectedColor) {
            setSelectedColor(color);
            if (changedListener != null) changedListener.onColorChanged(color);
        }
        if (e.getAction() == MotionEvent.ACTION_UP && selectedListener != null) {
            selectedListener.onColorSelected(color);
        }
        return true;
    }
}
