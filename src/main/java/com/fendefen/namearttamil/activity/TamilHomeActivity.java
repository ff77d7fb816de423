/*
 * Acts as the main menu. It styles its labels with a Tamil font from assets, checks for storage
 * access, and opens the editor, the saved-images grid or a popup of share, rate, privacy and
 * developer entries. When access is already held, creation makes the app's folder on external
 * storage, or removes the .jpg files directly inside it if it exists. When access must be
 * requested, the permission callback restarts this activity on a grant, so onCreate runs again
 * with access in place. The two main buttons finish this screen after launching their target,
 * which removes it from the back stack.
 */
package com.fendefen.namearttamil.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.fendefen.namearttamil.R;

import java.io.File;

public class TamilHomeActivity extends AppCompatActivity implements PopupMenu.OnMenuItemClickListener {
    ImageView tamil_start, tamil_mycreation;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult to pick
     * out the storage request's answer.
     */
    public static final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 201;
    TextView tamil_starttxt, tamil_MyCreationtxt, tamil_nameart, tamil_filter;
    Typeface tamil_font;
    /**
     * Filled lazily on the first createimagesdir_tamil call and reused after that.
     */
    String tamil_folderPath = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tamilactivity_home);
        tamil_start = (ImageView) findViewById(R.id.start);
        tamil_mycreation = (ImageView) findViewById(R.id.MyCreation);
        tamil_starttxt = (TextView) findViewById(R.id.starttxt);
        tamil_MyCreationtxt = (TextView) findViewById(R.id.MyCreationtxt);
        tamil_font = Typeface.createFromAsset(getAssets(), "font/tamil.ttf");
        tamil_nameart = (TextView) findViewById(R.id.nameart);
        tamil_filter = (TextView) findViewById(R.id.filter);


        tamil_nameart.setTypeface(tamil_font);
        tamil_filter.setTypeface(tamil_font);
        tamil_starttxt.setTypeface(tamil_font);
        tamil_MyCreationtxt.setTypeface(tamil_font);

        // A false result means a permission request was just started, so folder setup is skipped
        // here and happens only after the restart that a grant triggers.
        if(checkWritePermission_tamil()){
            try{
                Log.d("inside...","if of the checkwritepermition");
                createimagesdir_tamil();
            }
            catch (Exception e)
            {
                e.printStackTrace();
                Log.d("inside...","inside else of checkwritepermition");
                // An exception during folder setup ends onCreate early, so none of the click
                // listeners below get attached.
                return;
            }
        }

        tamil_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), TamilEditImageactivity.class);
                startActivity(intent);
                // Finishing here lets the new screen replace this one in the task.
                finish();

            }
        });
        tamil_mycreation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), TamilMycreationactivity.class);
                startActivity(intent);
                finish();

            }
        });

        LinearLayout llmore = (LinearLayout) findViewById(R.id.llmore);
        llmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup(v);
            }
        });
    }



    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(this, v);
        MenuInflater inflater = popup.getMenuInflater();
        popup.setOnMenuItemClickListener(this);
        inflater.inflate(R.menu.main, popup.getMenu());
        popup.show();

    }

    /**
     * Below API 23 it returns true at once, since access is granted at install. Otherwise it
     * requests both permissions only when neither write nor read is held, and then returns false;
     * the answer arrives later in onRequestPermissionsResult. If either permission is held it
     * returns true.
     */
    public boolean checkWritePermission_tamil() {
        boolean result = false;

        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            } else {
                result = true;

            }
        } else {
            result = true;

        }
        return result;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {

            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE:
                // Both entries, write then read in request order, must be granted; the activity is
                // then finished and relaunched, so onCreate repeats the check and sets up the
                // folder.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    Intent i = new Intent(TamilHomeActivity.this, TamilHomeActivity.class);
                    finish();
                    startActivity(i);

                } else {
                    // On denial only a toast appears; the screen stays usable, but the folder is
                    // not set up.
                    Toast.makeText(TamilHomeActivity.this, getResources().getString(R.string.Permission_not_granted), Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }


    /**
     * The path is the external storage root plus the app_name string, for example root + "/" +
     * name. A missing folder is created along with any parents. An existing one has every file
     * directly inside it whose name ends in lowercase ".jpg" deleted; subfolders and other names
     * are left as they are.
     */
    private void createimagesdir_tamil() {
        if (tamil_folderPath == null) {
            tamil_folderPath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.app_name);
        }

        File folderfile_tamil = new File(tamil_folderPath);
        if (!folderfile_tamil.exists()) {
            Log.d("inside...","if");
            folderfile_tamil.mkdirs();
        } else if (folderfile_tamil.exists()) {
            String jpgPattern = ".jpg";

            File[] files = folderfile_tamil.listFiles();
            // listFiles returns null when the folder can't be listed, so the loop only runs on a
            // real array.
            if (files != null) {
                for (File f : files) {
                    if (f.getName().endsWith(jpgPattern)) {
                        f.delete();

                    }
                }
            }

        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling finishes this activity, a HOME intent brings the device
        // launcher to the front.
        super.onBackPressed();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_invite:
                // Any failure while building or starting the share chooser is caught and ignored,
                // so the tap then does nothing.
                try {
                    String app_name = getString(R.string.app_name);
                    Intent ix = new Intent(android.content.Intent.ACTION_SEND);
                    ix.setType("text/plain");
                    ix.putExtra(android.content.Intent.EXTRA_SUBJECT, app_name);
                    // The shared text names the app and links to its store listing, built from
                    // this package name.
                    String s = "Download " + app_name + " - https://play.google.com/store/apps/details?id=" + getPackageName();
                    String ssname = "Share Application";
                    ix.putExtra(android.content.Intent.EXTRA_TEXT, s);
                    startActivity(Intent.createChooser(ix, ssname));

                } catch (Exception e)

                {
                }
                break;

            case R.id.action_rate:
                // The market scheme needs a store app to handle it; with none installed nothing
                // opens.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                }
                break;

            case R.id.privacy_policy:
                // Opened without finishing this screen, so back from the policy page returns here.
                Intent i = new Intent(TamilHomeActivity.this, PrivacyPolicyActivity.class);
                startActivity(i);
                break;

            case R.id.action_moreby:
                // The developer id comes from string resources and is appended to the store's
                // developer-page web address, which opens in whatever app views that URL.
                String developerid=getString(R.string.developer_id);
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id="+developerid));
                startActivity(browserIntent);
                break;

        }
        return false;
    }
}
