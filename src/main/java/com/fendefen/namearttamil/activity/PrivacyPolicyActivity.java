/*
 * Shows a bundled HTML page from the app's assets in a WebView with JavaScript turned on, and
 * gives an on-screen back image that acts like the system back key.
 */
package com.fendefen.namearttamil.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.fendefen.namearttamil.R;

public class PrivacyPolicyActivity extends Activity {
    WebView wbPrivacyPolicy;
    ImageView imageViewBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_privacy_policy);

        wbPrivacyPolicy = (WebView) findViewById(R.id.privacypolicyweb);
        imageViewBack = (ImageView) findViewById(R.id.imageViewBack);

        wbPrivacyPolicy.getSettings().setJavaScriptEnabled(true);
        wbPrivacyPolicy.loadUrl("file:///android_asset/html/privacypolicy.html");

        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes the tap through the default back handling, so this screen finishes just
                // as it would for the system back key.
                onBackPressed();
            }
        });


    }


}
