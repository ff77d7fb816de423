// Stand-in for the paint engine it.obvono.paintbrush.drawing: the view the user paints on.
package it.obvono.paintbrush.drawing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A view that keeps finger strokes in its own bitmap. */
public class PaintView extends View {
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private final Path mPath = new Path();
    private final Paint mPaint = new Paint();
    private Brush mBrush;
    private int mColor = Color.BLACK;
    private float mAlpha = 1f;
    private boolean mStroking;
    private boolean mMoved;
    private float mX, mY;

    public PaintView(Context context) {
        super(context);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the brush for the strokes drawn from now on. */
    public void setBrush(Brush brush) {
        mBrush = brush;
    }

    /** Sets the colour of the strokes drawn from now on. */
    public void setDrawingColor(int color) {
        mColor = color;
    }

    /** Sets the opacity (0..1) of the strokes drawn from now on. */
    public void setDrawingAlpha(float alpha) {
        mAlpha = Math.max(0f, Math.min(1f, alpha));
    }

    /** Erases every stroke. */
    public void clear() {
        mPath.reset();
        mStroking = false;
        if (mBitmap != null) {
            mBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w <= 0 || h <= 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
            mBitmap.recycle();
        }
        mBitmap = bitmap;
        mCanvas = canvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            canvas.drawBitmap(mBitmap, 0, 0, null);
        }
        if (mStroking) {
            canvas.drawPath(mPath, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBrush == null || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mPaint.reset();
                mBrush.applyTo(mPaint);
                mPaint.setColor(mColor);
                mPaint.setAlpha(Math.round(Color.alpha(mColor) * mAlpha * mBrush.opacity));
                mPath.reset();
                mPath.moveTo(x, y);
                mX = x;
                mY = y;
                mStroking = true;
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mStroking) {
                    return false;
                }
                for (int i = 0; i < event.getHistorySize(); i++) {
                    moveTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                moveTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mStroking) {
                    return false;
                }
                // a tap leaves a dot
                mPath.lineTo(mMoved ? x : x + 0.1f, y);
                if (mCanvas != null) {
                    mCanvas.drawPath(mPath, mPaint);
                }
                mPath.reset();
                mStroking = false;
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    private void moveTo(float x, float y) {
        // smooth the line through the midpoints of the touch points
        mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
        mX = x;
        mY = y;
        mMoved = true;
    }
}
