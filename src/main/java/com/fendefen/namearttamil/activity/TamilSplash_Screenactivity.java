package com.fendefen.namearttamil.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.TextView;

import com.fendefen.namearttamil.R;

public class TamilSplash_Screenactivity extends Activity {
    TextView tamil_nameart, tamil_filter;
    Typeface tamil_font;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.tamilsplash);

        tamil_nameart = (TextView) findViewById(R.id.nameart);
        tamil_filter = (TextView) findViewById(R.id.filter);

        tamil_font = Typeface.createFromAsset(getAssets(), "font/tamil.ttf");
        tamil_nameart.setTypeface(tamil_font);
        tamil_filter.setTypeface(tamil_font);

        // A launch carrying EXIT=true closes the splash at once instead of going on to home.
        if (getIntent().getExtras() != null && getIntent().getExtras().getBoolean("EXIT", false)) {
            Log.d("inside if ...","inside if of the tamilsplash backpress");
            finish();
        }
        else {


            // Opens home after three seconds; the splash itself is not finished here.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(TamilSplash_Screenactivity.this,
                            TamilHomeActivity.class);

                    startActivity(intent);
                }
            }, 3000L);
        }


    }

    /**
     * Finishing on pause removes the splash once home covers it, so back can't return to it. It
     * also ends the splash if the user leaves during the delay, and home is then not opened.
     */
    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
        finish();
    }
}
