package com.fendefen.namearttamil.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendefen.namearttamil.R;
import com.fendefen.namearttamil.util.TamilUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Takes a picture from the camera or the gallery (extra "select": "camera" or "gallery"), lets the
 * user crop it to one of TamilUtils.cropArr, and on done writes it as
 * foldername/.temp_images/tamilimage.png and returns RESULT_OK. Any other way out returns
 * RESULT_CANCELED and leaves that file as it was.
 */
public class TamilCropactivity extends AppCompatActivity {
    ImageView tamil_cropimage, tamil_backcrop, tamil_cropdone;
    RecyclerView tamil_recyclercrop;
    /**
     * The picture as it came in, and the part of it shown; every shape is cut from the original.
     */
    Bitmap tamil_original, tamil_cropped;
    int selecteditem = 0;
    static final int CAMERA_IMAGE = 1, GALLERY_IMAGE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tamilcropactivity);
        tamil_cropimage = (ImageView) findViewById(R.id.cropimage);
        tamil_backcrop = (ImageView) findViewById(R.id.backcrop);
        tamil_cropdone = (ImageView) findViewById(R.id.cropdone);
        tamil_recyclercrop = (RecyclerView) findViewById(R.id.recycler_crop);
        tamil_recyclercrop.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tamil_recyclercrop.setAdapter(new cropadapter(this));

        tamil_backcrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tamil_cropdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveimage_tamil();
            }
        });

        // Only on the first start: a screen rebuilt by the system gets its picture through
        // onActivityResult and must not open the camera or gallery again.
        if (savedInstanceState == null) {
            Intent intent;
            int request;
            if ("camera".equals(getIntent().getStringExtra("select"))) {
                intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                request = CAMERA_IMAGE;
            } else {
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                request = GALLERY_IMAGE;
            }
            startActivityForResult(intent, request);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK && data != null) {
            try {
                if (requestCode == CAMERA_IMAGE && data.getExtras() != null) {
                    // The camera returns only a small preview, in the "data" extra.
                    bitmap = (Bitmap) data.getExtras().get("data");
                } else if (requestCode == GALLERY_IMAGE && data.getData() != null) {
                    InputStream in = getContentResolver().openInputStream(data.getData());
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (bitmap == null) {
            // Cancelled, or nothing readable came back.
            onBackPressed();
            return;
        }
        tamil_original = bitmap;
        selecteditem = 0;
        crop_tamil(0);
        tamil_recyclercrop.getAdapter().notifyDataSetChanged();
    }

    /**
     * Shows the original picture cut to cropArr[position], centred and as large as fits:
     * "Custom" (0) keeps it whole, "Square" is 1:1, and " w:h " is width to height.
     */
    public void crop_tamil(int position) {
        if (tamil_original == null) {
            return;
        }
        int w = tamil_original.getWidth(), h = tamil_original.getHeight();
        if (position == 0) {
            tamil_cropped = tamil_original;
        } else {
            String[] ratio = TamilUtils.cropArr[position].trim().split(":");
            int rw = 1, rh = 1;
            if (ratio.length == 2) {
                rw = Integer.parseInt(ratio[0]);
                rh = Integer.parseInt(ratio[1]);
            }
            int cw = w, ch = w * rh / rw;
            if (ch > h) {
                ch = h;
                cw = h * rw / rh;
            }
            tamil_cropped = Bitmap.createBitmap(tamil_original, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        tamil_cropimage.setImageBitmap(tamil_cropped);
    }

    /**
     * Writes the shown picture as PNG to foldername/.temp_images/tamilimage.png on external
     * storage, making the folders if needed, and returns RESULT_OK.
     */
    public void saveimage_tamil() {
        if (tamil_cropped == null) {
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(), getString(R.string.foldername) + "/.temp_images");
        dir.mkdirs();
        try {
            FileOutputStream out = new FileOutputStream(new File(dir, "tamilimage.png"));
            tamil_cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * The crop shapes of TamilUtils.cropArr as labels; the chosen one carries the check frame.
     */
    public class cropadapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Context context;

        public cropadapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.tamillabelitem, parent, false);
            return new Item(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ((Item) holder).backlabellayout.setVisibility(selecteditem == position ? View.VISIBLE : View.GONE);
            ((Item) holder).labeltext.setText(TamilUtils.cropArr[position].trim());
            ((Item) holder).labeltext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selecteditem = position;
                    crop_tamil(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return TamilUtils.cropArr.length;
        }

        public class Item extends RecyclerView.ViewHolder {
            TextView labeltext;
            LinearLayout backlabellayout;

            public Item(View itemView) {
                super(itemView);
                labeltext = (TextView) itemView.findViewById(R.id.labeltext);
                backlabellayout = (LinearLayout) itemView.findViewById(R.id.backlabellayout);
            }
        }
    }
}
