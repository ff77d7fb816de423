/*
 * Lists saved images in a grid. Creation walks the save_images folder under the external-storage
 * folder named by the foldername string and collects the paths of .jpg, .JPG, .png and .PNG files.
 * It sorts them in reverse order and shows a placeholder when none are found. The inner adapter
 * reads the same path list, loads each cell with Glide, and opens the viewer for a tapped path
 * with the value 2, so the viewer's back returns here. Back on this screen clears the task and
 * starts the home screen again.
 */
package com.fendefen.namearttamil.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fendefen.namearttamil.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class TamilMycreationactivity extends Activity {
    GridView tamil_mycreationgrid;
    ArrayList<String> f1 = new ArrayList<String>();
    ImageAdapter tamil_imageAdapter;
    /**
     * Filled during onCreate before the adapter exists and then sorted once; the adapter indexes
     * it directly by grid position.
     */
    ArrayList<String> f = new ArrayList<String>(); // list of file paths
    ImageView tamil_btnback;
    Context mContext;
    RelativeLayout tamil_empty;
    TextView tamil_emptytxt, tamil_tvHeader;
    Typeface tamil_font;
    String folderPath;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tamilmycreation);
        mContext = this;



        folderPath = Environment.getExternalStorageDirectory()
                .getPath() + "/" + getResources().getString(R.string.foldername);


        getFromSdcard_tamil();


        // Reverse string order over full paths, for example ".../b.jpg" is listed before
        // ".../a.jpg".
        Collections.sort(f, Collections.reverseOrder());

        tamil_mycreationgrid = (GridView) findViewById(R.id.mycreationgrid);

        tamil_imageAdapter = new ImageAdapter(TamilMycreationactivity.this);

        tamil_mycreationgrid.setAdapter(tamil_imageAdapter);

        tamil_btnback = (ImageView) findViewById(R.id.backbtn);
        tamil_btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finishAffinity();
                Intent in = new Intent(view.getContext(), TamilHomeActivity.class);
                startActivity(in);
                finish();
            }
        });
        tamil_empty = (RelativeLayout) findViewById(R.id.empty);

        tamil_emptytxt = (TextView) findViewById(R.id.emptytxt);

        tamil_font = Typeface.createFromAsset(getAssets(), "font/tamil.ttf");
        tamil_emptytxt.setTypeface(tamil_font);
        // The placeholder is only ever made visible, never hidden, based on the scan that ran at
        // creation.
        if (f.size() == 0) {
            tamil_empty.setVisibility(View.VISIBLE);
        }
        tamil_tvHeader = (TextView) findViewById(R.id.tvHeader);
        tamil_font = Typeface.createFromAsset(getAssets(), "font/tamil.ttf");
        tamil_tvHeader.setTypeface(tamil_font);
    }


    public void getFromSdcard_tamil() {
        Log.e("inside getFromSDcard", "inside getfromsdcard");

        // Only the save_images subfolder is scanned; if it is missing or is not a directory, the
        // list stays empty.
        File file1 = new File(folderPath + "/save_images");


        if (file1.isDirectory()) {
            Log.e("insdie if ", "inside if");
            load_image_files_tamil(file1);
        }
    }

    /**
     * Recurses into every subdirectory, so nested images are listed too. The suffix test is
     * case-sensitive to the four exact forms, so a name such as "x.Jpg" is skipped.
     */
    private void load_image_files_tamil(File dir) {


        Log.d("inside load tamilimage", "inside load images");
        File listFile[] = dir.listFiles();

        // A null from listFiles, meaning the folder could not be read, skips that folder.
        if (listFile != null) {
            for (int i = 0; i < listFile.length; i++) {

                if (listFile[i].isDirectory()) {

                    load_image_files_tamil(listFile[i]);
                } else {
                    if (listFile[i].getName().endsWith(".jpg")

                            || listFile[i].getName().endsWith(".JPG")
                            || listFile[i].getName().endsWith(".png")
                            || listFile[i].getName().endsWith(".PNG")

                            ) {
                        f.add(listFile[i].getAbsolutePath());
                    }
                }

            }
        }
    }

    @Override
    public void onBackPressed() {
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity, then a fresh home screen is started.
        finishAffinity();
        Intent in = new Intent(TamilMycreationactivity.this, TamilHomeActivity.class);
        startActivity(in);
        finish();
    }

    public class ImageAdapter extends BaseAdapter {
        Context mcontext;

        public ImageAdapter(Context context) {
            mcontext = context;

        }

        @Override
        public int getCount() {
            return f.size();

        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the path; code that needs the path reads f.get with
            // the position.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {
            // convertView is ignored and the holder is never attached with setTag, so every call
            // inflates a new cell.
            final ViewHolder viewHolder = new ViewHolder();
            View view1 = LayoutInflater.from(mcontext).inflate(R.layout.tamilimage, viewGroup, false);

            viewHolder.images = (ImageView) view1.findViewById(R.id.savedimages);


            Glide.with(view1.getContext()).load(f.get(i)).into(viewHolder.images);
            Log.d("inside getview", "inide glide view");
            viewHolder.images.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent(view.getContext(), TamilShowimageactivity.class);
                    in.putExtra("path", f.get(i));
                    // The value 2 tells TamilShowimageactivity to reopen this grid on back;
                    // without it the viewer falls back to 1 and goes home.
                    in.putExtra("intVariableName",2);
                    startActivity(in);
                    // The grid is finished, and a later return rebuilds it through onCreate, so
                    // the list is scanned again and reflects deletions.
                    finish();

                }
            });
            return view1;
        }
    }

    private static class ViewHolder {
        ImageView images;
    }
}
