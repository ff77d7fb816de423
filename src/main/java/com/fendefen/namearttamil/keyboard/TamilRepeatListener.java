/*
 * Repeats a click for as long as a key is held, using one main-thread Handler and one
 * self-reposting Runnable. downView marks whether a press is active: the Runnable stops its chain
 * once downView is cleared. Example with initialInterval 400 and normalInterval 100: clicks at 0,
 * 400, 500, 600 ms and so on, until release.
 */
package com.fendefen.namearttamil.keyboard;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener for a key that repeats while held: it clicks once on press, again after
 * initialInterval ms, then every normalInterval ms until the key is released.
 */
public class TamilRepeatListener implements View.OnTouchListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int initialInterval;
    private final int normalInterval;
    private final View.OnClickListener clickListener;
    private View downView;

    private final Runnable handlerRunnable = new Runnable() {
        @Override
        public void run() {
            if (downView == null) {
                return;
            }
            // Posts the next run before clicking, so the spacing is measured from the start of
            // each run.
            handler.postDelayed(this, normalInterval);
            clickListener.onClick(downView);
        }
    };

    public TamilRepeatListener(int initialInterval, int normalInterval, View.OnClickListener clickListener) {
        this.initialInterval = initialInterval;
        this.normalInterval = normalInterval;
        this.clickListener = clickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Drops any repeat still pending from an earlier press, so two chains never run
                // together.
                handler.removeCallbacks(handlerRunnable);
                downView = view;
                view.setPressed(true);
                handler.postDelayed(handlerRunnable, initialInterval);
                clickListener.onClick(view);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.removeCallbacks(handlerRunnable);
                if (downView != null) {
                    downView.setPressed(false);
                }
                downView = null;
                return true;
        }
        // Other actions are consumed as well, so this view keeps receiving the rest of the
        // gesture.
        return true;
    }
}
