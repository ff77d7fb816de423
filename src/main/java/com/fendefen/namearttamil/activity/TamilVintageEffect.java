/*
 * Lets the user adjust a vignette over an image loaded from a temporary PNG and then save the
 * result as a new PNG. onCreate decodes the temporary file into the bitmap field, wires the views
 * and starts LoadImageTask. That task hands the bitmap, rescaled to its own size, to the vignette
 * view and moves both seek bars to the view's current values before the save button appears. Seek
 * bar drags and the colour dialog change the view, and the latest intensity and feather are kept
 * in static fields so a colour change can reapply them. Saving draws the view into a bitmap,
 * writes it under save_images, clears the temporary folder and opens TamilShowimageactivity with
 * the saved path.
 */
package com.fendefen.namearttamil.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.fendefen.namearttamil.R;
import com.fendefen.namearttamil.util.TamilImageViewVignette;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Serves as the listener for both seek bars and for the save and colour buttons, and tells them
 * apart by view id.
 */
public class TamilVintageEffect extends Activity implements SeekBar.OnSeekBarChangeListener,View.OnClickListener{
    ImageView tamil_backbtn,tamil_color,tamil_save;
    SeekBar tamil_mSeekBar1,tamil_mSeekBar2;
    private static final String TAG = "MainActivity";
    Bitmap mOriginaBitmap;
    TamilImageViewVignette tamil_mImageView;
    /**
     * Last intensity shown by the first seek bar, kept static so the colour dialog can reapply it
     * after changing the colour; range -100..100.
     */
    public static int vignetteIntensity = 0;
    /**
     * Last feather shown by the second seek bar, range 0.0..1.0 for progress 0..100.
     */
    public static float vignetteFeather =0.0f;
/**
 * Set to this activity in onCreate and used to read the saved and not-saved toast strings.
 */
Context mContext;
    TextView tamil_vintageeffect,tamil_feather,tamil_intensity;
    Typeface tamil_font;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.i(TAG, "onCreate");
        setContentView(R.layout.tamilvintageeffect);
        mContext = this;
        // Base folder on external storage, named by the foldername string. Saves go into its
        // save_images subfolder, and its .temp_images subfolder is emptied after a successful
        // save.
        folderPath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.foldername);
        tamil_mImageView = (TamilImageViewVignette) findViewById(R.id.image);
        tamil_mSeekBar1 = (SeekBar) findViewById(R.id.seekBar);
        tamil_mSeekBar2 = (SeekBar) findViewById(R.id.seekBar2);
        tamil_color=(ImageView) findViewById(R.id.color);
        tamil_save=(ImageView) findViewById(R.id.save);
        tamil_backbtn=(ImageView) findViewById(R.id.backbtn1);
        // Reads the working image from .temp_images through a path relative to sdcard. The bitmap
        // field is filled only when this file exists, and LoadImageTask later scales from that
        // field.
        File file= new File("sdcard/"+getResources().getString(R.string.foldername)+"/.temp_images/image.png");
        if (file.exists())
        {
            Log.d("inside if...","inside if in lfile exist");
            bitmap=BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        tamil_backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    // The save button stays hidden until onPostExecute has put an image into the view, so the save
    // path cannot run before an image is shown.
    tamil_save.setVisibility(View.GONE);
        tamil_vintageeffect=(TextView) findViewById(R.id.vintageeffect);
        tamil_feather=(TextView) findViewById(R.id.feather);
        tamil_intensity=(TextView) findViewById(R.id.intensity);
        // Loads the Tamil font from assets once and applies it to the three label views.
        tamil_font= Typeface.createFromAsset(getAssets(),"font/tamil.ttf");
        tamil_vintageeffect.setTypeface(tamil_font);
        tamil_feather.setTypeface(tamil_font);
        tamil_intensity.setTypeface(tamil_font);


        tamil_mImageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_IF_BIGGER);
        tamil_mImageView.visiblecircle();

        // Both bars share this activity as listener, and onProgressChanged separates them by
        // comparing ids.
        tamil_mSeekBar1.setOnSeekBarChangeListener(this);
        tamil_mSeekBar2.setOnSeekBarChangeListener(this);

        // Starts the background load; the asset name given here arrives as params[0] in
        // doInBackground.
        new LoadImageTask().execute("image.jpg");
        tamil_save.setOnClickListener(this);
        tamil_color.setOnClickListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(TAG, "onConfigurationChanged");

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Applies bar values to the view only for user drags. The setProgress calls in onPostExecute
     * also arrive here, but with fromUser false, so they do not push values back into the view.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        if(fromUser){
            if(seekBar.getId()== tamil_mSeekBar1.getId()){
            // Maps progress 0..100 to intensity -100..100: progress 25 gives 25*2-100 = -50,
            // progress 50 gives 0 and progress 100 gives 100.
            int value = progress * 2 - 100;
            tamil_mImageView.setVignetteIntensity(value);
               vignetteIntensity=value;
            Log.d("inside...","mseekbar1....");
        }
        else {
            // Feather is progress scaled into 0..1, so progress 40 gives 0.4.
            float value = progress / 100.f;
            vignetteFeather=value;
            tamil_mImageView.setVignetteFeather(value);
            Log.d("inside...","mseekbar2....");
        }

        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Handles the save and colour buttons; other ids fall through the switch without effect.
     */
    @Override
    public void onClick(View v) {
        Log.d("inside..","inside onclick in Preview activity");
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        switch (v.getId()){
            case R.id.save:
                // invisiblecircle is called before the view is drawn into the bitmap, and
                // visiblecircle is called again if writing fails.
                tamil_mImageView.invisiblecircle();
                Log.d("btnsave...","createdirectory");
                // The saved image takes the view's current on-screen size, not the source bitmap's
                // size, and it contains whatever vignette the view is showing.
                Bitmap bitmap = Bitmap.createBitmap(tamil_mImageView.getWidth(),
                        tamil_mImageView.getHeight(),
                        Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                tamil_mImageView.draw(canvas);
                time=timeStamp;
                Log.d("timestamp....",time);
                File myDir = new File(folderPath +"/"+"save_images");
                myDir.mkdirs();
                // The file name is the yyyyMMdd_HHmmss timestamp followed by image.png. A file
                // that already has that name is deleted first, so two saves within the same second
                // keep only the later one.
                String fname =time+"image.png";
                File file = new File (myDir, fname);
                if (file.exists ()) file.delete ();
                try {
                    FileOutputStream out = new FileOutputStream(file);

                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                    out.close();
                    Toast.makeText(v.getContext(), mContext.getString(R.string.Image_Saved), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Nothing was saved, so the working image and this screen stay for another try.
                    Toast.makeText(v.getContext(), mContext.getString(R.string.Image_not_Saved), Toast.LENGTH_SHORT).show();
                    tamil_mImageView.visiblecircle();
                    return;
                }

                // Files inside .temp_images are deleted one by one before the folder itself,
                // because File.delete removes a directory only when it is empty.
                File dir = new File(folderPath +"/"+".temp_images");
                if (dir.isDirectory())
                {
                    String[] children = dir.list();
                    for (int i = 0; i < children.length; i++)
                    {
                        new File(dir, children[i]).delete();
                    }
                }
                dir.delete();

                // The path extra is rebuilt from folderPath and time and names the file written
                // above. finish removes this screen, so Back from the viewer does not return here.
                Intent in1=new Intent(TamilVintageEffect.this,TamilShowimageactivity.class);
                in1.putExtra("path",folderPath +"/"+"save_images"+"/"+time+"image.png");
                startActivity(in1);
                finish();

                break;
            case R.id.color:
                Context context = v.getContext();
                // Opens a colour wheel dialog. Only the OK button changes the view; colour changes
                // only log, and selection and Cancel do nothing.
                ColorPickerDialogBuilder
                        .with(context)
                        .setTitle(getResources().getString(R.string.Choice_color))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorChangedListener(new OnColorChangedListener() {
                            @Override
                            public void onColorChanged(int selectedColor) {
                                // Handle on color change
                                Log.d("ColorPicker", "onColorChanged: 0x" + Integer.toHexString(selectedColor));
                            }
                        })
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton(getResources().getString(R.string.ok), new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // After the colour is set, the intensity and feather held in the
                                // static fields are applied again, so the vignette keeps the
                                // values the bars last set.
                                tamil_mImageView.setcolor(selectedColor);
                                tamil_mImageView.setVignetteIntensity(vignetteIntensity);
                                tamil_mImageView.setVignetteFeather(vignetteFeather);

                                if (allColors != null) {
                                    StringBuilder sb = null;
                                    for (Integer color : allColors) {
                                        if (color == null)
                                            continue;
                                        if (sb == null)
                                            sb = new StringBuilder("Color List:");
                                        sb.append("\r\n#" + Integer.toHexString(color).toUpperCase());
                                    }
                                }
                            }
                        })
                        .setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .showColorEdit(true)
                        .setColorEditTextColor(ContextCompat.getColor(context, android.R.color.holo_blue_bright))
                        .build()
                        .show();
                break;

        }
    }

    /**
     * Builds the display bitmap on a background thread; onPostExecute then runs on the main
     * thread, where the views can be changed.
     */
    class LoadImageTask extends AsyncTask<String, Void, Bitmap> {
        @Override
        protected Bitmap doInBackground(String... params) {
            try {
                // Waits one second before loading. An interrupt only prints its trace, and loading
                // then goes on.
                Thread.sleep(1000);
            } catch (InterruptedException e) {e.printStackTrace();}

            InputStream stream = null;
            Bitmap bitmap = null;
            try {
                stream = getResources().getAssets().open(params[0]);
                // Scales the working bitmap to its own width and height, so the result keeps the
                // source size.
                bitmap =Bitmap.createScaledBitmap(TamilVintageEffect.this.bitmap, TamilVintageEffect.this.bitmap.getWidth(), TamilVintageEffect.this.bitmap.getHeight(), false);
                Log.d("inside...", "doinbackground...");
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            mOriginaBitmap = result;
            tamil_mImageView.setImageBitmap(result);

            // Reads the view's intensity and feather back into the static fields and converts them
            // to bar positions, the inverse of onProgressChanged. Intensity -40 gives (-40+100)/2
            // = 30, and integer division turns an odd value such as -41 into 59/2 = 29.
            int intensity = tamil_mImageView.getVignetteIntensity();
            vignetteIntensity = intensity;
            intensity = (intensity + 100) / 2;
            Log.d(TAG, "intensity: " + intensity);
            tamil_mSeekBar1.setProgress(intensity);

            float feather = tamil_mImageView.getVignetteFeather();
            vignetteFeather = feather;
            // The cast truncates, so a feather of 0.357 gives progress 35.
            tamil_mSeekBar2.setProgress((int) (feather * 100));
            // Save becomes usable only now that the view holds an image and the bars match it.
            tamil_save.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Working image decoded in onCreate and read by LoadImageTask.
     */
    Bitmap bitmap;
    String folderPath;
    /**
     * Timestamp of the latest save. It is set before the file name and the viewer path are built
     * from it.
     */
    String time="**";

    @Override
    public void onBackPressed() {
        // Unlocks the sticker view and dismisses the progress dialog held in
        // TamilEditImageactivity's static fields before leaving, so both fields must be set by the
        // time Back is pressed here.
        TamilEditImageactivity.tamil_stickerView.setLocked(false);
        TamilEditImageactivity.progress.dismiss();
        super.onBackPressed();
        finish();
    }
}
