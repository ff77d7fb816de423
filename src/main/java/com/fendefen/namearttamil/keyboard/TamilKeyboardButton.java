/*
 * Sizes keyboard key buttons for the current screen and gives them the shared key background. It
 * matches the display's pixel width exactly and requires the pixel height to be above a threshold
 * set for that width. The four-argument form takes side margins from the caller. The two-argument
 * form picks both height and margin from its own table. In both forms only the first matching
 * branch counts, and a screen that matches none gets a height of 100 pixels.
 */
package com.fendefen.namearttamil.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.Button;
import android.widget.LinearLayout;

import com.fendefen.namearttamil.R;

/**
 * The three constructors only pass their arguments on to Button, so the key can be inflated from
 * XML or built in code; sizing happens only when a setLayoutParams overload is called.
 */
public class TamilKeyboardButton extends Button {

    public TamilKeyboardButton(Context ctx, AttributeSet attr, int defStyle) {
        super(ctx, attr, defStyle);
    }

    public TamilKeyboardButton(Context ctx, AttributeSet attr) {
        super(ctx, attr);
    }

    public TamilKeyboardButton(Context ctx) {
        super(ctx);
    }

    // Key height is picked from known screen resolutions; the requested height is not used.
    public void setLayoutParams(int wid, int hit, int leftMargin, int rightMargin) {


        // These are pixels of the whole display, so one device can land in different branches when
        // rotated: 1080x1920 gets 150 here, while 1920x1080 matches no width and gets 100.
        DisplayMetrics dm = getResources().getDisplayMetrics();

        float d_width = dm.widthPixels;
        float d_height = dm.heightPixels;
        int height;

        // The int pixel counts convert to float exactly, so == is an exact test. A 1080-wide
        // screen only 1700 tall fails this branch, matches no later width, and falls to the
        // default.
        if (d_width == 1440 && d_height > 2300) {
            height = 180;
        } else if (d_width == 768 && d_height > 1150) {
            height = 80;
        } else if (d_width == 1080 && d_height > 1750) {
            height = 150;
        } else if (d_width == 1200 && d_height > 1750) {
            height = 150;
        } else if (d_width == 800 && d_height > 1050) {
            height = 80;
        } else if (d_width == 480 && d_height > 650) {
            height = 60;
        } else if (d_width == 540 && d_height > 900) {
            height = 60;
        } else if (d_width == 1536 && d_height > 1800) {
            height = 80;
        } else if (d_width == 2560 && d_height > 1400) {
            height = 150;
        } else if (d_width == 240 && d_height > 280) {
            height = 60;
        } else {
            height = 100;
        }

        // wid is passed through unchanged, and the top and bottom margins stay 0.
        LinearLayout.LayoutParams parrams = new LinearLayout.LayoutParams(wid, height);
        parrams.setMargins(leftMargin, 0, rightMargin, 0);
        // This resolves to View's setLayoutParams(ViewGroup.LayoutParams), not to an int overload
        // of this class, so it does not recurse.
        setLayoutParams(parrams);
        setBackgroundResource(R.drawable.keyboard_btn);
        // Padding is cleared after the background is set, because setting a background can apply
        // the drawable's own padding.
        setPadding(0, 0, 0, 0);
    }

    // Key height and side margins are picked from known screen resolutions; the requested height is not used.
    public void setLayoutParams(int wid, int hit) {

        DisplayMetrics dm = getResources().getDisplayMetrics();

        float d_width = dm.widthPixels;
        float d_height = dm.heightPixels;
        int height;
        int margin;

        // Example: a 1440x2560 screen gets height 130 and a margin of 5 on each side, while
        // 720x1280 matches no width and gets 100 and 4.
        if (d_width == 1440 && d_height > 2300) {
            height = 130;
            margin = 5;
        } else if (d_width == 768 && d_height > 1150) {
            height = 90;
            margin = 4;
        } else if (d_width == 1080 && d_height > 1750) {
            height = 130;
            margin = 5;
        } else if (d_width == 1200 && d_height > 1750) {
            height = 130;
            margin = 5;
        } else if (d_width == 800 && d_height > 1050) {
            height = 90;
            margin = 4;
        } else if (d_width == 480 && d_height > 650) {
            height = 70;
            margin = 3;
        } else if (d_width == 540 && d_height > 900) {
            height = 70;
            margin = 3;
        } else if (d_width == 1536 && d_height > 1800) {
            height = 90;
            margin = 4;
        } else if (d_width == 2560 && d_height > 1400) {
            height = 120;
            margin = 5;
        } else if (d_width == 240 && d_height > 280) {
            height = 70;
            margin = 3;
        } else {
            height = 100;
            margin = 4;
        }

        LinearLayout.LayoutParams parrams = new LinearLayout.LayoutParams(wid, height);
        parrams.setMargins(margin, 0, margin, 0);
        setLayoutParams(parrams);
        // Every branch sets the same background. Padding is zeroed only for widths 768, 1080 and
        // 1200, so other screens keep the padding left after the background is set.
        if (d_width == 1440 && d_height > 2300) {
            setBackgroundResource(R.drawable.keyboard_btn);
        } else if (d_width == 768 && d_height > 1150) {
            setBackgroundResource(R.drawable.keyboard_btn);
            setPadding(0, 0, 0, 0);
        } else if (d_width == 1080 && d_height > 1750) {
            setBackgroundResource(R.drawable.keyboard_btn);
            setPadding(0, 0, 0, 0);
        } else if (d_width == 1200 && d_height > 1750) {
            setBackgroundResource(R.drawable.keyboard_btn);
            setPadding(0, 0, 0, 0);
        } else if (d_width == 800 && d_height > 1050) {
            setBackgroundResource(R.drawable.keyboard_btn);
        } else if (d_width == 480 && d_height > 650) {
            setBackgroundResource(R.drawable.keyboard_btn);
        } else if (d_width == 540 && d_height > 900) {
            setBackgroundResource(R.drawable.keyboard_btn);
        } else if (d_width == 1536 && d_height > 1800) {
            setBackgroundResource(R.drawable.keyboard_btn);
        } else if (d_width == 2560 && d_height > 1400) {
            setBackgroundResource(R.drawable.keyboard_btn);
        } else if (d_width == 240 && d_height > 280) {
            setBackgroundResource(R.drawable.keyboard_btn);
        } else {
            setBackgroundResource(R.drawable.keyboard_btn);
        }
    }
}
