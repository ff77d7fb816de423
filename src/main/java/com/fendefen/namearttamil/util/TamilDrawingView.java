/*
 * Keeps two parallel lists, with path i drawn by paint i. A stroke is added on finger down, with a
 * paint that snapshots the current colour. Moves extend the stroke with curves, and lifting the
 * finger ends it. tamil_path is non-null only while a stroke is open. Strokes are only ever added,
 * never removed.
 */
package com.fendefen.namearttamil.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * Free-hand drawing layer: each finger stroke is kept as a path with its own paint, so changing
 * the colour does not recolour earlier strokes. While the colour is fully transparent nothing
 * would show, so touches are left to the views below.
 */
public class TamilDrawingView extends View {
    private final ArrayList<Path> tamil_paths = new ArrayList<Path>();
    private final ArrayList<Paint> tamil_paints = new ArrayList<Paint>();
    private int tamil_color = Color.BLACK;
    private Path tamil_path;
    private float tamil_x, tamil_y;

    public TamilDrawingView(Context context) {
        super(context);
    }

    public void setPaintColor(int color) {
        tamil_color = color;
    }

    private Paint newPaint() {
        // The stroke width is the fixed TamilUtils.STROKE_WIDTH for every stroke. Only the colour
        // varies.
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(tamil_color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(TamilUtils.STROKE_WIDTH);
        return paint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < tamil_paths.size(); i++) {
            canvas.drawPath(tamil_paths.get(i), tamil_paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on ACTION_DOWN means Android sends no more events of this
                // gesture here, so views underneath get it instead.
                if (Color.alpha(tamil_color) == 0) {
                    return false;
                }
                tamil_path = new Path();
                tamil_path.moveTo(x, y);
                // A tap alone still leaves a dot, thanks to the round cap.
                tamil_path.lineTo(x, y);
                tamil_paths.add(tamil_path);
                tamil_paints.add(newPaint());
                tamil_x = x;
                tamil_y = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Guards against a gesture whose down was refused or never arrived.
                if (tamil_path == null) {
                    return false;
                }
                // Uses the previous point as the control point and the midpoint as the end, which
                // smooths the stroke. Example: previous (10,10) and now (20,30) give control
                // (10,10) and end (15,20).
                tamil_path.quadTo(tamil_x, tamil_y, (x + tamil_x) / 2, (y + tamil_y) / 2);
                tamil_x = x;
                tamil_y = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (tamil_path == null) {
                    return false;
                }
                // Closes the gap between the last midpoint and the point where the finger lifted.
                tamil_path.lineTo(x, y);
                tamil_path = null;
                break;
            default:
                // Other actions, such as a second pointer, are consumed only while a stroke is
                // open.
                return tamil_path != null;
        }
        // Redraws every stored path, because onDraw replays the whole list.
        invalidate();
        return true;
    }
}
