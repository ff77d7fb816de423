// Stand-in for the sticker view library com.xiaopo.flying.sticker: the view holding the stickers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * FrameLayout that draws its stickers above its child views. A touch landing on a sticker or on
 * an icon of the current sticker is intercepted; touches elsewhere go to the children.
 */
public class StickerView extends FrameLayout {

    /** Callbacks for sticker operations. */
    public interface OnStickerOperationListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    private static final int NONE = 0, DRAG = 1, ICON = 2;

    private final List<Sticker> stickers = new ArrayList<Sticker>();
    private final List<BitmapStickerIcon> icons = new ArrayList<BitmapStickerIcon>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final float iconRadius;
    private final int touchSlop;
    private Sticker current;
    private boolean locked, constrained;
    private OnStickerOperationListener listener;

    private int mode = NONE;
    private BitmapStickerIcon activeIcon;
    private float downX, downY;
    private boolean moved;
    private Sticker lastTapSticker;
    private long lastTapTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float density = context.getResources().getDisplayMetrics().density;
        iconRadius = 12f * density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.GRAY);
        borderPaint.setStrokeWidth(density);
    }

    /** Adds the sticker in the middle of the view (scaled down if larger) and selects it. */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        current = sticker;
        placeInMiddle(sticker);
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void placeInMiddle(final Sticker sticker) {
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (getWidth() > 0 && getHeight() > 0 && stickers.contains(sticker)) {
                        placeInMiddle(sticker);
                    }
                }
            });
            return;
        }
        // This stub only ever shrinks the sticker to fit the view and never enlarges it; the
        // library instead scales it to half of the size that fits the view, which enlarges small
        // stickers too.
        float scale = Math.min(1f, Math.min(getWidth() / (float) sticker.getWidth(),
                getHeight() / (float) sticker.getHeight()));
        Matrix m = sticker.getMatrix();
        m.setTranslate(-sticker.getWidth() / 2f, -sticker.getHeight() / 2f);
        m.postScale(scale, scale);
        m.postTranslate(getWidth() / 2f, getHeight() / 2f);
        invalidate();
    }

    /**
     * Puts the new sticker in the current one's place (position, size, angle, flip; the new box
     * is fitted into the old one keeping its own aspect) and selects it. False if none is current.
     */
    public boolean replace(Sticker sticker) {
        int index = stickers.indexOf(current);
        if (current == null || index < 0 || sticker == null) {
            return false;
        }
        float scale = Math.min(current.getWidth() / (float) sticker.getWidth(),
                current.getHeight() / (float) sticker.getHeight());
        Matrix m = sticker.getMatrix();
        m.setTranslate(-sticker.getWidth() / 2f, -sticker.getHeight() / 2f);
        m.postScale(scale, scale);
        m.postTranslate(current.getWidth() / 2f, current.getHeight() / 2f);
        m.postConcat(current.getMatrix());
        sticker.setFlippedHorizontally(current.isFlippedHorizontally());
        stickers.set(index, sticker);
        current = sticker;
        invalidate();
        return true;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    /** The selected sticker, or null. */
    public Sticker getCurrentSticker() {
        return current;
    }

    /** True when a sticker is selected and its border is drawn (i.e. the view is not locked). */
    public boolean isBorderVisible() {
        return current != null && !locked;
    }

    /** Locked: touches are not handled and no border or icons are drawn. */
    public StickerView setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
        return this;
    }

    /** Constrained: a dragged sticker is kept inside the view. */
    public StickerView setConstrained(boolean constrained) {
        this.constrained = constrained;
        return this;
    }

    /** Icons drawn at the current sticker's corners (by BitmapStickerIcon corner number). */
    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    // ---- operations used by the icon events ----

    boolean removeCurrentSticker() {
        Sticker removed = current;
        if (removed == null || !stickers.remove(removed)) {
            return false;
        }
        current = null;
        if (listener != null) {
            listener.onStickerDeleted(removed);
        }
        invalidate();
        return true;
    }

    /**
     * This stub flips only horizontally and takes no direction argument, unlike the library's
     * flipCurrentSticker(int), which can also flip vertically.
     */
    void flipCurrentSticker() {
        if (current != null) {
            current.setFlippedHorizontally(!current.isFlippedHorizontally());
            if (listener != null) {
                listener.onStickerFlipped(current);
            }
            invalidate();
        }
    }

    void zoomFinished() {
        if (current != null && listener != null) {
            listener.onStickerZoomFinished(current);
        }
    }

    // ---- drawing ----

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (!isBorderVisible()) {
            return;
        }
        float[] c = current.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            int i = icon.getCorner() * 2;
            if (i >= 0 && i < 8) {
                icon.draw(canvas, c[i], c[i + 1], iconRadius);
            }
        }
    }

    // ---- touch ----

    private BitmapStickerIcon findIcon(float x, float y) {
        if (current == null) {
            return null;
        }
        float[] c = current.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            int i = icon.getCorner() * 2;
            if (i >= 0 && i < 8 && Math.hypot(x - c[i], y - c[i + 1]) <= iconRadius * 1.5f) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (locked || ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            return false;
        }
        if (findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null) {
            return true;
        }
        if (current != null) {
            current = null; // a touch on an empty place deselects
            invalidate();
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // This stub reads only the first pointer and ignores ACTION_POINTER_DOWN, so it has no
        // two-finger zoom or rotation; the library scales and rotates the current sticker when a
        // second finger comes down.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            startGesture(ev.getX(), ev.getY());
        }
        if (mode == NONE) {
            return super.onTouchEvent(ev);
        }
        StickerIconEvent event = mode == ICON ? activeIcon.getIconEvent() : null;
        if (action == MotionEvent.ACTION_DOWN && event != null) {
            event.onActionDown(this, ev);
        } else if (action == MotionEvent.ACTION_MOVE && event != null) {
            event.onActionMove(this, ev);
        } else if (action == MotionEvent.ACTION_MOVE && mode == DRAG) {
            drag(ev.getX() - downX, ev.getY() - downY);
        } else if (action == MotionEvent.ACTION_UP) {
            if (event != null) {
                event.onActionUp(this, ev);
            } else if (mode == DRAG) {
                release(ev);
            }
            mode = NONE;
        } else if (action == MotionEvent.ACTION_CANCEL) {
            mode = NONE;
        }
        invalidate();
        return true;
    }

    private void startGesture(float x, float y) {
        mode = NONE;
        if (locked) {
            return;
        }
        moved = false;
        downX = x;
        downY = y;
        activeIcon = findIcon(x, y);
        if (activeIcon != null) {
            mode = ICON;
            return;
        }
        current = findSticker(x, y);
        if (current != null) {
            mode = DRAG;
            stickers.remove(current); // the touched sticker comes to the top
            stickers.add(current);
            downMatrix.set(current.getMatrix());
        }
        invalidate();
    }

    private void drag(float dx, float dy) {
        moved |= Math.hypot(dx, dy) > touchSlop;
        if (moved) {
            current.getMatrix().set(downMatrix);
            current.getMatrix().postTranslate(dx, dy);
            if (constrained) {
                constrain(current);
            }
        }
    }

    private void release(MotionEvent ev) {
        if (listener == null) {
            return;
        }
        if (moved) {
            listener.onStickerDragFinished(current);
        } else if (current == lastTapSticker
                && ev.getDownTime() - lastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
            lastTapSticker = null;
            listener.onStickerDoubleTapped(current);
        } else {
            lastTapSticker = current;
            lastTapTime = ev.getEventTime();
            listener.onStickerClicked(current);
        }
    }

    private void constrain(Sticker sticker) {
        RectF r = new RectF(0, 0, sticker.getWidth(), sticker.getHeight());
        sticker.getMatrix().mapRect(r);
        float dx = r.left < 0 ? -r.left : (r.right > getWidth() ? getWidth() - r.right : 0);
        float dy = r.top < 0 ? -r.top : (r.bottom > getHeight() ? getHeight() - r.bottom : 0);
        sticker.getMatrix().postTranslate(dx, dy);
    }
}
