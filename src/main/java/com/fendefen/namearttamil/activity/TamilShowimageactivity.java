/*
 * Displays one saved image whose path arrives in the "path" extra, and offers share, delete and
 * back. Share sends a file URI for that path through a chooser, and delete asks for confirmation
 * first. Back depends on the "intVariableName" extra: 1, which is also the default when the extra
 * is missing, clears the task and restarts home, while any other value reopens the saved-images
 * grid. After a successful delete, the grid is started again and this screen finishes, so the grid
 * rescans without the removed file.
 */
package com.fendefen.namearttamil.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fendefen.namearttamil.R;

import java.io.File;

public class TamilShowimageactivity extends Activity {
    ImageView tamil_displayimage, tamil_btnshare, tamil_btndelete, tamil_onback;
    TextView tamil_tvPreview;
    Typeface tamil_font;
    /**
     * Records where the viewer was opened from; it is compared only with 1, in onBackPressed.
     */
    int intValue;

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        setContentView(R.layout.tamilshowimage);
        tamil_displayimage = (ImageView) findViewById(R.id.displayimage);
        tamil_btnshare = (ImageView) findViewById(R.id.btnshare1);
        tamil_btndelete = (ImageView) findViewById(R.id.btndelete1);
        tamil_onback = (ImageView) findViewById(R.id.onback);
        tamil_font = Typeface.createFromAsset(getAssets(), "font/tamil.ttf");

        tamil_tvPreview = (TextView) findViewById(R.id.tvPreview);
        tamil_tvPreview.setTypeface(tamil_font);
        Intent in = getIntent();
        // The intent must carry extras. The path is final so the click handlers below can capture
        // it.
        final String path = in.getExtras().getString("path");
        intValue = in.getIntExtra("intVariableName",1);
        Log.e("path", path);

        Glide.with(this).load(path).into(tamil_displayimage);

        tamil_onback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back image uses the same routing as the system back key.
                onBackPressed();
            }
        });
        tamil_btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                try {

                    Log.d("path of the file..",path);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));


                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The wildcard image type lets any app that accepts images appear in the chooser.
                shareIntent.setType("image/*");
                startActivity(Intent.createChooser(shareIntent, "Share via"));

            }
        });

        tamil_btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.d("inside delete","inside delteon clicke block..");
                AlertDialog.Builder builder1 = new AlertDialog.Builder(view.getContext(), R.style.AppDialogTheme);
                builder1.setMessage(getResources().getString(R.string.Delete_this_Image));
                builder1.setCancelable(true);
                builder1.setPositiveButton(getResources().getString(R.string.yes),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                File file = new File(path);

                                // The confirmation toast and return to the grid happen only if the
                                // file existed and was removed.
                                if (file.exists() && file.delete()) {
                                    Toast.makeText(view.getContext(),getResources().getString(R.string.Your_File_is_Deleted), Toast.LENGTH_SHORT).show();
                                    Intent in = new Intent(getApplicationContext(), TamilMycreationactivity.class);
                                    startActivity(in);
                                    finish();

                                } else {
                                    // A missing file or a failed delete ends here, and this screen
                                    // stays open.
                                    Toast.makeText(view.getContext(), getResources().getString(R.string.File_is_not_exist_or_may_be_Deleted), Toast.LENGTH_SHORT).show();
                                }

                                // The dialog is dismissed whichever way the delete turned out.
                                dialog.cancel();
                            }
                        });

                builder1.setNegativeButton(
                        getResources().getString(R.string.No),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Dismisses the dialog without touching the file.
                                dialog.cancel();
                            }
                        });

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if(intValue == 1){


            // finishAffinity closes this activity and those below it with the same affinity.
            // NO_HISTORY keeps the new home screen out of history once the user leaves it.
            finishAffinity();
            Intent in = new Intent(getApplicationContext(),TamilHomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(in);
            finish();

        }
        else
        {

            // Any value other than 1 reopens the grid, which rescans the folder in onCreate;
            // NO_HISTORY finishes that grid once the user navigates away from it.
            Intent in = new Intent(getApplicationContext(), TamilMycreationactivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NO_HISTORY);
            startActivity(in);
            finish();

        }

    }
}
