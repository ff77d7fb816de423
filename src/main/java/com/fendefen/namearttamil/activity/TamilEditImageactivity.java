/*
 * Runs the editing screen where a photo or colour background is combined with draggable text and
 * image stickers and freehand paint, and then captured into a single PNG. onCreate binds the views
 * through init_tamil, sets up the sticker view and the paint view, and shows a blank fragment.
 * After that, onClick swaps a fragment into one of the panel containers for each menu item, and
 * the INSIDE_TEXT, INSIDE_PAINT and INSIDE_IMAGE flags record which mode is open. onBackPressed
 * reads those flags to decide whether a back press closes the current mode or asks to quit. The
 * chosen or cropped background comes back through onActivityResult as a file on external storage.
 * The Next button draws the whole image frame into a bitmap, writes it to a temp folder and opens
 * the vintage effect screen.
 */
package com.fendefen.namearttamil.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.ExifInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.fendefen.namearttamil.R;
import com.fendefen.namearttamil.fragment.TamilBlankFragment;
import com.fendefen.namearttamil.fragment.Tamilbackcolorfragment;
import com.fendefen.namearttamil.fragment.Tamilbgimagefragment;
import com.fendefen.namearttamil.fragment.Tamilgradientfragment;
import com.fendefen.namearttamil.fragment.Tamilnewtextfragment;
import com.fendefen.namearttamil.fragment.Tamilpaintfragment;
import com.fendefen.namearttamil.fragment.Tamilstickerfragment;
import com.fendefen.namearttamil.fragment.Tamiltextfragment;
import com.fendefen.namearttamil.fragment.Tamiltexturefragment;
import com.fendefen.namearttamil.util.TamilDrawingView;
import com.fendefen.namearttamil.util.TamilUtil;
import com.fendefen.namearttamil.util.TamilUtils;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;

import it.obvono.paintbrush.drawing.Brush;
import it.obvono.paintbrush.drawing.Brushes;
import it.obvono.paintbrush.drawing.PaintView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

/**
 * Several menu layouts share this activity's onClick, which switches on the view id. The animation
 * callbacks at the end of the class are empty, so registering the activity as the listener for the
 * two animations has no effect.
 */
public class TamilEditImageactivity extends AppCompatActivity implements View.OnClickListener, Animation.AnimationListener {

    /**
     * Public static so that other classes can reach the paint canvas without a reference to this
     * activity. Its drawing alpha stays 0 outside draw mode and is set to 1 only while draw mode
     * is open.
     */
    public static PaintView tamil_mPaintView;
    /**
     * True while the text entry fragment occupies the text panel. onBackPressed and most menu
     * cases read it to put the main layout back first.
     */
    public static boolean INSIDE_TEXT = false;

    /**
     * A second drawing surface, created in code and added as a child of the sticker view, so it
     * moves and is captured together with the stickers.
     */
    public static TamilDrawingView tamil_mDrawingView;
    public static LinearLayout tamil_fragment_container, tamil_fragment_containermain;
    public static LinearLayout tamil_recyclelayout;
    public static StickerView tamil_stickerView;
    public static LinearLayout tamil_largefragment;
    /**
     * Running count of TextSticker instances on the canvas. The sticker listener keeps it up to
     * date: for example, adding two text stickers and deleting one leaves it at 1. Image stickers
     * never change it.
     */
    public static int numtextsticker = 0;
    Context mContext;
    /**
     * Static so the dialog shown by the Next button can be reached after this method returns. On
     * the success path onClick leaves it showing when it starts the next screen.
     */
    public static ProgressDialog progress;
    ImageView tamil_clear, tamil_backedit, tamil_noneselected;
    LinearLayout tamil_bgshow;
    public static ImageView tamil_gallery, tamil_camera, tamil_text, tamil_texture, tamil_bg, tamil_bgcolor, tamil_gradline;
    ImageView tamil_symbol, tamil_drawdone, tamil_draw;
    public static ImageView tamil_background;

    /**
     * A reusable text sticker with a transparent background drawable, prepared in onCreate and
     * exposed statically for other classes.
     */
    public static TextSticker tamil_sticker1;
    /**
     * Set to false when a crop result arrives. When it is true, one back press clears it and does
     * nothing else.
     */
    public static boolean INSIDE_IMAGE = false;
    /**
     * True while draw mode is open. It takes priority over every other mode in onBackPressed,
     * which also resets it.
     */
    public static boolean INSIDE_PAINT = false;
    /**
     * Holds the most recent background bitmap, decoded from the temp PNG in onActivityResult
     * before it is shown in tamil_background.
     */
    public static Bitmap tamil_bitmap;
    public static LinearLayout tamil_fragement;
    LinearLayout tamil_bgcolorlay, tamil_gradlinelay, tamil_bglay, tamil_textopen;
    public static LinearLayout tamil_texturelay, tamil_textlay;
    public static LinearLayout tamil_drawlay, allremain, tamil_symbollay;
    /**
     * Destination file that rotateImageSketch writes the downsampled image to. It must be set
     * before that method runs, or opening the output stream fails and the method returns null.
     */
    public static File mFileTemps;
    LinearLayout tamil_gallerylay, tamil_cameralay;
    /**
     * Reassigned to getSupportFragmentManager() before each group of transactions, so it always
     * refers to this activity's fragment manager.
     */
    public static FragmentManager tamil_manager;
    public static LinearLayout addtextntexture;
    public static LinearLayout tamil_mainlayout;
    public static LinearLayout tamil_textfragment;
    FrameLayout tamil_imageframe;
    /**
     * Normal thumbnails for the adapter, indexed by position. It starts empty, so an adapter built
     * from it reports zero items.
     */
    public static Integer[] path = {};
    /**
     * Highlighted thumbnails that run parallel to path: onBindViewHolder reads pathpress[i] for
     * the selected row, so this array needs at least as many entries as path.
     */
    public static Integer[] pathpress = {};
    /**
     * Starts as null, so onCreate always builds the folder path from external storage and the
     * foldername string resource.
     */
    String folderPath = null;
    /**
     * Request code for TamilCropactivity, used by both the camera and gallery buttons.
     * onActivityResult matches it against its own local constant of the same value, 3.
     */
    int CROP_IMAGE = 3;

    TextView tamil_aa, tamil_t, tamil_texttxt, tamil_backgroundtxt, tamil_drawtxt, tamil_stickertxt, tamil_cameratxt;
    TextView tamil_texturetxt, tamil_colortxt, tamil_gradienttxt, tamil_bakgroundtxt, tamil_gallerytxt;
    private static final String TAG = "Touch";
    public static ImageView tamil_backgroundimg;
    Typeface tamil_font;
    TextView tamil_tvHeader;

    @Override
    public void onCreate(Bundle saveInstantstate) {
        super.onCreate(saveInstantstate);
        setContentView(R.layout.tamileditimage);

        mContext = this;

        // The font must be loaded before init_tamil, because init_tamil applies it to the menu
        // labels.
        tamil_font = Typeface.createFromAsset(getAssets(), "font/tamil.ttf");

        init_tamil();
        // The adapter keeps the array it is given, so it sees path as it is at this moment.
        tamil_adapter = new adapter(TamilEditImageactivity.this, path);


        // The drawing cache is enabled and the paint colour set to transparent, so this surface
        // adds nothing visible until another class changes its colour.
        tamil_mDrawingView = new TamilDrawingView(TamilEditImageactivity.this);
        tamil_mDrawingView.setDrawingCacheEnabled(true);
        tamil_stickerView.addView(tamil_mDrawingView);
        tamil_mDrawingView.setPaintColor(Color.TRANSPARENT);

        tamil_tvHeader = (TextView) findViewById(R.id.tvHeader);
        tamil_aa = (TextView) findViewById(R.id.aa);
        tamil_tvHeader.setTypeface(tamil_font);
        // Starts fully transparent, with alpha 0 and a transparent colour. The drawlay case later
        // sets the alpha to 1 to make strokes visible.
        tamil_mPaintView = (PaintView) findViewById(R.id.paint_view);
        tamil_mPaintView.setDrawingCacheEnabled(true);
        // Picks a brush from the library's brush array using the static index, which is 0 unless
        // another class changed it before this screen was created.
        brush = Brushes.get(getApplicationContext())[mCurrentBrushId];
        tamil_mPaintView.setBrush(brush);
        tamil_mPaintView.setDrawingAlpha(0.0f);
        tamil_mPaintView.setDrawingColor(Color.TRANSPARENT);

        // Looks up the same view id that init_tamil already bound, so the drawing view added above
        // remains a child of this sticker view.
        tamil_stickerView = (StickerView) findViewById(R.id.sticker_view);


        // The integer passed as the second argument is the icon's position value for
        // BitmapStickerIcon. Each icon gets an event that deletes, zooms or flips the sticker it
        // is attached to.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.close_press),
                0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.resizer_press),
                3);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.flip_press),
                1);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        BitmapStickerIcon heartIcon =
                new BitmapStickerIcon(ContextCompat.getDrawable(this,
                        R.drawable.ic_favorite_white_24dp),
                        2);
        // Only the delete, zoom and flip icons are passed to the sticker view. The heart icon
        // built above is not included in this list.
        tamil_stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        // Unlocked so stickers can be touched and edited. The Next button locks the view before
        // capturing, and unlocks it again only if the save fails.
        tamil_stickerView.setLocked(false);
        tamil_stickerView.setConstrained(true);

        tamil_sticker1 = new TextSticker(this);
        tamil_sticker1.setDrawable(
                ContextCompat.getDrawable(getApplicationContext(), R.drawable.sticker_transparent_background));

        tamil_stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("inside..", "sticker view..click..");
            }
        });
        tamil_background.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("bacj=kg..", "on click..f");
            }
        });

        // Along with numtextsticker, the listener keeps TamilUtils.textdata and textstyle set to
        // the text and typeface of the last text sticker that was clicked or dragged. Other
        // classes can read these static fields to edit that sticker.
        tamil_stickerView.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerAdded");
                if (sticker instanceof TextSticker) {
                    // Only text stickers are counted, so image stickers added from the sticker
                    // panel leave the count unchanged.
                    numtextsticker++;
                }
            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    // A click copies the sticker's current text and typeface into the shared
                    // TamilUtils fields, replacing whatever a previous click or drag stored there.
                    TamilUtils.textdata = ((TextSticker) sticker).getText();
                    TamilUtils.textstyle = ((TextSticker) sticker).getTypeface();
                }
                Log.d(TAG, "onStickerClicked");
            }

            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerDeleted");
                if (sticker instanceof TextSticker) {
                    // Mirrors the increment in onStickerAdded, so the count falls back to zero
                    // once every text sticker has been deleted.
                    numtextsticker--;
                }
            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {
                if (sticker instanceof TextSticker) {
                    TamilUtils.textdata = ((TextSticker) sticker).getText();
                    TamilUtils.textstyle = ((TextSticker) sticker).getTypeface();
                }
                Log.d(TAG, "onStickerDragFinished");
            }

            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerZoomFinished");
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {
                Log.d(TAG, "onStickerFlipped");
            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {
                Log.d(TAG, "onDoubleTapped: double tap will be with two click");
            }
        });

        // Erases only the freehand paint layer. Stickers and the background are left as they are.
        tamil_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tamil_mPaintView.clear();
            }
        });

        // The header back arrow and the draw-done button both go through onBackPressed, so they
        // follow the same mode order as the system back key.
        tamil_backedit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tamil_drawdone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // Both animations get this activity as their listener, but the callbacks do nothing and
        // the animations are not started here.
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.move);
        animFadein.setAnimationListener(this);
        animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.moveleft);
        animation.setAnimationListener(this);

        // INSIDE_TEXT is static and survives a recreated activity, so a leftover text mode is
        // cleared on screen by showing the main layout and hiding the text panel.
        if (INSIDE_TEXT) {
            tamil_mainlayout.setVisibility(View.VISIBLE);
            tamil_textfragment.setVisibility(View.GONE);
        }
        // The fragment container starts with an empty fragment under the tag THEME. Every later
        // replace uses the same tag, so the container holds one panel at a time.
        TamilBlankFragment fragobj = new TamilBlankFragment();
        Bundle data = new Bundle();//create bundle instance
        fragobj.setArguments(data);
        tamil_manager = getSupportFragmentManager();
        FragmentTransaction transaction = tamil_manager.beginTransaction();
        transaction.replace(R.id.fragment_container, fragobj, "THEME");
        transaction.commit();
        animFadein = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.move);
        animFadein.setAnimationListener(this);
        animation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.moveleft);
        animation.setAnimationListener(this);
        File folderfile;
        // The folder is built as external storage root plus the foldername string. The Next button
        // later creates its .temp_images folder inside it with mkdir, which creates only one
        // level, so this parent folder must already exist.
        if (folderPath == null) {
            folderPath = Environment.getExternalStorageDirectory().getPath() + "/" + getResources().getString(R.string.foldername);
        }
        folderfile = new File(folderPath);
        // When the folder is missing, it is created and the default panels from the layout stay
        // visible. When it exists, both fragment containers and the text panel are hidden and the
        // allremain menu is raised.
        if (!folderfile.exists()) {
            Log.d("inside...", "if");
            folderfile.mkdirs();
        } else {
            tamil_fragment_containermain.setVisibility(View.GONE);
            tamil_fragment_container.setVisibility(View.GONE);
            addtextntexture.setVisibility(View.GONE);
            allremain.setVisibility(View.VISIBLE);
            allremain.bringToFront();

        }


    }

    /**
     * Leaves text entry and goes back to the add-text and texture menu: the text fragment is
     * hidden, the main layout and list are shown, the menu is raised above its siblings, and
     * INSIDE_TEXT is cleared.
     */
    public void textsticker_tamil() {

        tamil_textfragment.setVisibility(View.GONE);
        tamil_mainlayout.setVisibility(View.VISIBLE);
        tamil_fragment_containermain.setVisibility(View.GONE);
        tamil_recyclelayout.setVisibility(View.VISIBLE);
        allremain.setVisibility(View.GONE);
        addtextntexture.setVisibility(View.VISIBLE);
        addtextntexture.bringToFront();
        INSIDE_TEXT = false;
    }

    /**
     * A lighter version of textsticker_tamil that only swaps the text fragment back to the main
     * layout. It leaves INSIDE_TEXT and the menu panels as they are, so a later back press still
     * takes the text branch.
     */
    public void textstickerclear_tamil() {
        tamil_textfragment.setVisibility(View.GONE);
        tamil_mainlayout.setVisibility(View.VISIBLE);
        tamil_recyclelayout.setVisibility(View.VISIBLE);
    }


    /**
     * Must run after setContentView and after tamil_font is loaded, because every lookup here uses
     * the inflated layout and the labels are given the font. Most menu rows send their clicks to
     * this activity's onClick. The none, text-open, camera and gallery rows get listeners of their
     * own.
     */
    public void init_tamil() {
        tamil_stickerView = (StickerView) findViewById(R.id.sticker_view);
        tamil_background = (ImageView) findViewById(R.id.background);
        tamil_fragment_container = (LinearLayout) findViewById(R.id.fragment_container);
        tamil_recyclelayout = (LinearLayout) findViewById(R.id.recyclelayout);
        tamil_largefragment = (LinearLayout) findViewById(R.id.largfragment_container);
        tamil_fragement = (LinearLayout) findViewById(R.id.fragment);
        tamil_fragment_containermain = (LinearLayout) findViewById(R.id.fragment_containermain);
        allremain = (LinearLayout) findViewById(R.id.allremain);
        tamil_imageframe = (FrameLayout) findViewById(R.id.imageframe);
        tamil_nextclick = (ImageView) findViewById(R.id.nextclick);
        tamil_clear = (ImageView) findViewById(R.id.clear);
        tamil_backedit = (ImageView) findViewById(R.id.backedit);
        tamil_bgshow = (LinearLayout) findViewById(R.id.bgshow);
        tamil_noneselected = (ImageView) findViewById(R.id.noneselected);
        addtextntexture = (LinearLayout) findViewById(R.id.addtextntexture);
        tamil_drawlay = (LinearLayout) findViewById(R.id.drawlay);
        tamil_symbollay = (LinearLayout) findViewById(R.id.symbollay);

        tamil_backgroundimg = (ImageView) findViewById(R.id.backgroundimg);

        tamil_texttxt = (TextView) findViewById(R.id.texttxt);
        tamil_backgroundtxt = (TextView) findViewById(R.id.backgroundtxt);
        tamil_drawtxt = (TextView) findViewById(R.id.drawtxt);
        tamil_stickertxt = (TextView) findViewById(R.id.stickertxt);
        tamil_t = (TextView) findViewById(R.id.t);
        tamil_texturetxt = (TextView) findViewById(R.id.texturetxt);
        tamil_colortxt = (TextView) findViewById(R.id.colortxt);
        tamil_gradienttxt = (TextView) findViewById(R.id.gradienttxt);
        tamil_bakgroundtxt = (TextView) findViewById(R.id.bakgroundtxt);
        tamil_gallerytxt = (TextView) findViewById(R.id.gallerytxt);
        tamil_cameratxt = (TextView) findViewById(R.id.cameratxt);


        // Only these five labels get the loaded font. The other menu labels keep the typeface from
        // the layout.
        tamil_texttxt.setTypeface(tamil_font);
        tamil_backgroundtxt.setTypeface(tamil_font);
        tamil_drawtxt.setTypeface(tamil_font);
        tamil_stickertxt.setTypeface(tamil_font);
        tamil_t.setTypeface(tamil_font);

        tamil_bgcolorlay = (LinearLayout) findViewById(R.id.bgcolorlay);
        tamil_gradlinelay = (LinearLayout) findViewById(R.id.gradlinelay);
        tamil_bglay = (LinearLayout) findViewById(R.id.bglay);
        tamil_texturelay = (LinearLayout) findViewById(R.id.texturelay);
        tamil_textlay = (LinearLayout) findViewById(R.id.textlay);

        // The none button closes the background panel and brings back the main menu, without
        // changing any background or sticker.
        tamil_noneselected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allremain.setVisibility(View.VISIBLE);
                tamil_fragment_containermain.setVisibility(View.GONE);
            }
        });

        tamil_textopen = (LinearLayout) findViewById(R.id.textopen);
        // Opens the add-text and texture menu and hides the main menu and both fragment
        // containers, so only one panel is visible at a time.
        tamil_textopen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addtextntexture.setVisibility(View.VISIBLE);

                addtextntexture.bringToFront();
                allremain.setVisibility(View.GONE);
                tamil_fragment_containermain.setVisibility(View.GONE);
                tamil_fragment_container.setVisibility(View.GONE);
            }
        });

        tamil_gallery = (ImageView) findViewById(R.id.gallery);
        tamil_camera = (ImageView) findViewById(R.id.camera);
        tamil_text = (ImageView) findViewById(R.id.text);
        tamil_texture = (ImageView) findViewById(R.id.texture);
        tamil_bg = (ImageView) findViewById(R.id.bg);
        tamil_gradline = (ImageView) findViewById(R.id.gradline);
        tamil_draw = (ImageView) findViewById(R.id.draw);
        tamil_bgcolor = (ImageView) findViewById(R.id.bgcolor);
        tamil_symbol = (ImageView) findViewById(R.id.symbol);
        tamil_textfragment = (LinearLayout) findViewById(R.id.textfragment);
        tamil_mainlayout = (LinearLayout) findViewById(R.id.mainlayout);
        tamil_drawdone = (ImageView) findViewById(R.id.drawdone);
        tamil_cameralay = (LinearLayout) findViewById(R.id.cameralay);
        tamil_gallerylay = (LinearLayout) findViewById(R.id.gallerylay);
        // tamil_nextclick is declared at the end of the class but is bound above, so it can be
        // registered here.
        tamil_textlay.setOnClickListener(this);
        tamil_texturelay.setOnClickListener(this);
        tamil_bglay.setOnClickListener(this);
        tamil_gradlinelay.setOnClickListener(this);
        tamil_drawlay.setOnClickListener(this);
        tamil_bgcolorlay.setOnClickListener(this);
        tamil_symbollay.setOnClickListener(this);
        tamil_nextclick.setOnClickListener(this);
        tamil_bgshow.setOnClickListener(this);
        // Camera and gallery differ only in the highlighted icon and the select extra, camera or
        // gallery. The crop screen receives that value and reports back under request code
        // CROP_IMAGE.
        tamil_cameralay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tamil_camera.setImageResource(R.drawable.camera_press);
                tamil_gallery.setImageResource(R.drawable.gallery_unpress);
                tamil_bg.setImageResource(R.drawable.background_unpress);
                tamil_gradline.setImageResource(R.drawable.gradient_unpress);
                tamil_bgcolor.setImageResource(R.drawable.color_unpress);
                tamil_cameratxt.setTextColor(getResources().getColor(R.color.diatextpress));
                tamil_gallerytxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_bakgroundtxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_gradienttxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_colortxt.setTextColor(getResources().getColor(R.color.diatextunpress));

                // Raise the sticker view above its siblings, which keeps stickers above the
                // background image that is about to change.
                ViewGroup parent = (ViewGroup) tamil_stickerView.getParent();
                parent.bringChildToFront(tamil_stickerView);

                // The result is handled asynchronously in onActivityResult, which reads back the
                // cropped background from the temp PNG.
                Intent intent = new Intent(TamilEditImageactivity.this, TamilCropactivity.class);
                intent.putExtra("select", "camera");
                startActivityForResult(intent, CROP_IMAGE);

            }
        });
        tamil_gallerylay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tamil_camera.setImageResource(R.drawable.camera_unpress);
                tamil_gallery.setImageResource(R.drawable.gallery_press);
                tamil_bg.setImageResource(R.drawable.background_unpress);
                tamil_gradline.setImageResource(R.drawable.gradient_unpress);
                tamil_bgcolor.setImageResource(R.drawable.color_unpress);
                tamil_cameratxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_gallerytxt.setTextColor(getResources().getColor(R.color.diatextpress));
                tamil_bakgroundtxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_gradienttxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_colortxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                ViewGroup parent = (ViewGroup) tamil_stickerView.getParent();
                parent.bringChildToFront(tamil_stickerView);

                Intent intent = new Intent(TamilEditImageactivity.this, TamilCropactivity.class);
                intent.putExtra("select", "gallery");
                startActivityForResult(intent, CROP_IMAGE);
            }
        });

    }

    /**
     * Each case highlights its own menu icon and label, and sets the other icons to their
     * unpressed images. It then shows or hides the panel layouts and replaces the fragment in the
     * matching container. The single transaction begun below can be committed only once, so cases
     * that need a second replace begin a new transaction.
     */
    @Override
    public void onClick(View v) {
        Log.d("inside ....", "onclick");

        // The manager is reassigned on every click, and the transaction is begun before the
        // switch, whether or not the case ends up using it.
        tamil_manager = getSupportFragmentManager();
        FragmentTransaction transaction = tamil_manager.beginTransaction();
        switch (v.getId()) {
            // Closes any open panel and shows the main menu, which is the same layout onCreate
            // sets when the folder already exists.
            case R.id.bgshow:
                tamil_fragment_containermain.setVisibility(View.GONE);
                tamil_fragment_container.setVisibility(View.GONE);
                addtextntexture.setVisibility(View.GONE);
                allremain.setVisibility(View.VISIBLE);
                allremain.bringToFront();

                break;

            case R.id.bgcolorlay:

                // Leaving text entry first puts the main layout back, so the colour panel is not
                // hidden behind the text fragment.
                if (INSIDE_TEXT) {
                    tamil_mainlayout.setVisibility(View.VISIBLE);
                    tamil_textfragment.setVisibility(View.GONE);
                }
                tamil_camera.setImageResource(R.drawable.camera_unpress);
                tamil_gallery.setImageResource(R.drawable.gallery_unpress);
                tamil_bg.setImageResource(R.drawable.background_unpress);
                tamil_gradline.setImageResource(R.drawable.gradient_unpress);
                // Of the five background icons, only the colour icon gets its pressed image, and
                // only its label gets the pressed colour.
                tamil_bgcolor.setImageResource(R.drawable.color_press);
                tamil_cameratxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_gallerytxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_bakgroundtxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_gradienttxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_colortxt.setTextColor(getResources().getColor(R.color.diatextpress));
                allremain.setVisibility(View.GONE);
                tamil_fragment_containermain.setVisibility(View.VISIBLE);
                tamil_fragment_container.setVisibility(View.VISIBLE);
                addtextntexture.setVisibility(View.GONE);
                tamil_fragment_container.bringToFront();

                Log.d("inside....", "bgcolorr...");
                Tamilbackcolorfragment fragobj33 = new Tamilbackcolorfragment();
                Bundle data33 = new Bundle();//create bundle instance
                fragobj33.setArguments(data33);
                // Because of the shared THEME tag, this replace drops whichever panel fragment was
                // shown before.
                transaction.replace(R.id.fragment_container, fragobj33, "THEME").commit();
                break;

            case R.id.gradlinelay:
                if (INSIDE_TEXT) {
                    tamil_mainlayout.setVisibility(View.VISIBLE);
                    tamil_textfragment.setVisibility(View.GONE);
                }
                tamil_camera.setImageResource(R.drawable.camera_unpress);
                tamil_gallery.setImageResource(R.drawable.gallery_unpress);
                tamil_bg.setImageResource(R.drawable.background_unpress);
                tamil_gradline.setImageResource(R.drawable.gradient_press);
                tamil_bgcolor.setImageResource(R.drawable.color_unpress);
                tamil_cameratxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_gallerytxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_bakgroundtxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_gradienttxt.setTextColor(getResources().getColor(R.color.diatextpress));
                tamil_colortxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                allremain.setVisibility(View.GONE);
                tamil_fragment_containermain.setVisibility(View.VISIBLE);
                tamil_fragment_container.setVisibility(View.VISIBLE);
                addtextntexture.setVisibility(View.GONE);
                tamil_fragment_container.bringToFront();
                Tamilgradientfragment fragobj1 = new Tamilgradientfragment();
                Bundle data1 = new Bundle();//create bundle instance
                fragobj1.setArguments(data1);
                transaction.replace(R.id.fragment_container, fragobj1, "THEME").commit();
                break;

            case R.id.bglay:
                if (INSIDE_TEXT) {
                    tamil_mainlayout.setVisibility(View.VISIBLE);
                    tamil_textfragment.setVisibility(View.GONE);
                }
                tamil_camera.setImageResource(R.drawable.camera_unpress);
                tamil_gallery.setImageResource(R.drawable.gallery_unpress);
                tamil_bg.setImageResource(R.drawable.background_press);
                tamil_gradline.setImageResource(R.drawable.gradient_unpress);
                tamil_bgcolor.setImageResource(R.drawable.color_unpress);
                tamil_cameratxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_gallerytxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_bakgroundtxt.setTextColor(getResources().getColor(R.color.diatextpress));
                tamil_gradienttxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_colortxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                allremain.setVisibility(View.GONE);

                tamil_fragment_containermain.setVisibility(View.VISIBLE);
                tamil_fragment_container.setVisibility(View.VISIBLE);
                addtextntexture.setVisibility(View.GONE);
                tamil_fragment_container.bringToFront();
                Tamilbgimagefragment fragobj2 = new Tamilbgimagefragment();
                Bundle data2 = new Bundle();//create bundle instance
                fragobj2.setArguments(data2);
                transaction.replace(R.id.fragment_container, fragobj2, "THEME").commit();
                break;

            // Text mode uses a separate container, textfragment, and hides the main layout, so
            // INSIDE_TEXT is set here to let onBackPressed undo this.
            case R.id.textlay:
                tamil_text.setImageResource(R.drawable.addtext_press);
                tamil_texture.setImageResource(R.drawable.texture_unpress);
                tamil_aa.setTextColor(getResources().getColor(R.color.diatextpress));
                tamil_texturetxt.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_recyclelayout.setVisibility(View.GONE);
                INSIDE_TEXT = true;
                tamil_textfragment.setVisibility(View.VISIBLE);
                addtextntexture.setVisibility(View.GONE);
                tamil_mainlayout.setVisibility(View.GONE);
                // The text fragment goes into textfragment with the first transaction. The blank
                // fragment for fragment_container needs a second transaction, because the first
                // one has already been committed.
                Tamilnewtextfragment fragobj3 = new Tamilnewtextfragment();
                Bundle data3 = new Bundle();//create bundle instance
                fragobj3.setArguments(data3);
                transaction.replace(R.id.textfragment, fragobj3, "THEME").commit();

                allremain.setVisibility(View.GONE);
                tamil_fragment_containermain.setVisibility(View.VISIBLE);
                tamil_fragment_container.setVisibility(View.VISIBLE);
                tamil_fragment_container.bringToFront();
                // Clears any background or texture panel left in fragment_container, so only the
                // text entry panel shows content.
                TamilBlankFragment fragobj = new TamilBlankFragment();
                Bundle data = new Bundle();//create bundle instance
                fragobj.setArguments(data);
                tamil_manager = getSupportFragmentManager();
                FragmentTransaction transaction11 = tamil_manager.beginTransaction();
                transaction11.replace(R.id.fragment_container, fragobj, "THEME").commit();
                break;

            case R.id.texturelay:
                if (INSIDE_TEXT) {
                    tamil_mainlayout.setVisibility(View.VISIBLE);
                    tamil_textfragment.setVisibility(View.GONE);
                }
                tamil_text.setImageResource(R.drawable.addtext_unpress);
                tamil_texture.setImageResource(R.drawable.texture_press);
                tamil_aa.setTextColor(getResources().getColor(R.color.diatextunpress));
                tamil_texturetxt.setTextColor(getResources().getColor(R.color.diatextpress));
                allremain.setVisibility(View.GONE);
                tamil_fragment_containermain.setVisibility(View.VISIBLE);
                tamil_fragment_container.setVisibility(View.VISIBLE);
                addtextntexture.setVisibility(View.GONE);
                tamil_fragment_container.bringToFront();
                Tamiltexturefragment fragobj4 = new Tamiltexturefragment();
                Bundle data4 = new Bundle();//create bundle instance
                fragobj4.setArguments(data4);
                transaction.replace(R.id.fragment_container, fragobj4, "THEME").commit();


                break;
            // Draw mode swaps the Next button for draw-done, shows the clear button and raises the
            // paint view, so touches reach the paint canvas before the stickers.
            case R.id.drawlay:
                if (INSIDE_TEXT) {
                    tamil_mainlayout.setVisibility(View.VISIBLE);
                    tamil_textfragment.setVisibility(View.GONE);
                }
                allremain.setVisibility(View.GONE);

                tamil_fragment_containermain.setVisibility(View.VISIBLE);
                tamil_fragment_container.setVisibility(View.VISIBLE);
                addtextntexture.setVisibility(View.GONE);
                tamil_fragment_container.bringToFront();

                tamil_drawdone.setVisibility(View.VISIBLE);
                tamil_nextclick.setVisibility(View.GONE);
                INSIDE_PAINT = true;
                tamil_clear.setVisibility(View.VISIBLE);
                // Raise the paint view above its siblings
                ViewGroup parent = (ViewGroup) tamil_mPaintView.getParent();
                parent.bringChildToFront(tamil_mPaintView);
                // Setting the alpha to 1 makes strokes visible. onBackPressed sets it back to 0
                // when draw mode ends, which hides the paint layer from view.
                tamil_mPaintView.setDrawingAlpha(1.0f);
                tamil_fragement.setVisibility(View.GONE);
                tamil_largefragment.setVisibility(View.VISIBLE);
                // The paint tools go into the large container, with the small fragment row hidden.
                // A second transaction puts a blank fragment into fragment_container, because the
                // first transaction cannot be committed again.
                Tamilpaintfragment fragobj5 = new Tamilpaintfragment();
                Bundle data5 = new Bundle();//create bundle instance
                fragobj5.setArguments(data5);
                transaction.replace(R.id.largfragment_container, fragobj5, "THEME").commit();
                TamilBlankFragment fragobj6 = new TamilBlankFragment();
                Bundle data6 = new Bundle();//create bundle instance
                fragobj6.setArguments(data6);
                tamil_manager = getSupportFragmentManager();
                FragmentTransaction blankTransaction = tamil_manager.beginTransaction();
                blankTransaction.replace(R.id.fragment_container, fragobj6, "THEME").commit();

                break;
            // This case only leaves text mode on screen. Picking a gallery image is handled by the
            // listener on gallerylay.
            case R.id.gallery:
                if (INSIDE_TEXT) {
                    tamil_mainlayout.setVisibility(View.VISIBLE);
                    tamil_textfragment.setVisibility(View.GONE);
                }
                break;
            // Captures whatever tamil_imageframe currently draws (background, paint layer and
            // stickers) at the frame's on-screen size.
            case R.id.nextclick:

                System.gc();
                // The dialog is set to indeterminate, so the progress value of 50 is not shown as
                // a bar position.
                progress = new ProgressDialog(v.getContext());
                progress.setMessage(getResources().getString(R.string.Creating_Image));
                progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progress.setIndeterminate(true);
                progress.setProgress(50);
                progress.show();
                tamil_stickerView.setLocked(true);
                // The bitmap matches the frame's pixel size at four bytes per pixel in ARGB_8888.
                // A 1080 by 1200 frame, for example, needs 1,296,000 pixels times 4, or 5,184,000
                // bytes.
                Bitmap bitmap = Bitmap.createBitmap(tamil_imageframe.getWidth(), tamil_imageframe.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                tamil_imageframe.draw(canvas);
                String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                // The fixed name image.png under .temp_images means each capture replaces the
                // previous one. Any existing file is deleted before writing.
                File myDir = new File(root + "/" + mContext.getString(R.string.foldername) + "/.temp_images");
                myDir.mkdir();
                String fname = "image.png";
                File file = new File(myDir, fname);
                if (file.exists()) file.delete();

                if (file.exists()) file.delete();
                try {
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so the quality value of 90 has no effect on the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.flush();
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    // No capture was written, so the vintage screen is not opened.
                    Toast.makeText(v.getContext(), getResources().getString(R.string.Image_not_Saved), Toast.LENGTH_SHORT).show();
                    progress.dismiss();
                    tamil_stickerView.setLocked(false);
                    break;
                }
                // This screen opens only after the stream has been closed without an exception.
                // The catch block leaves the switch through break before reaching here.
                Intent intent = new Intent(v.getContext(), TamilVintageEffect.class);
                startActivity(intent);
                break;
            // Opens the image sticker panel in fragment_container, after closing text mode and the
            // main menu in the same way as the background cases.
            case R.id.symbollay:
                if (INSIDE_TEXT) {
                    tamil_mainlayout.setVisibility(View.VISIBLE);
                    tamil_textfragment.setVisibility(View.GONE);
                }
                allremain.setVisibility(View.GONE);

                tamil_fragment_containermain.setVisibility(View.VISIBLE);
                tamil_fragment_container.setVisibility(View.VISIBLE);
                addtextntexture.setVisibility(View.GONE);
                tamil_fragment_container.bringToFront();
                Tamilstickerfragment fragobj8 = new Tamilstickerfragment();
                Bundle data8 = new Bundle();//create bundle instance
                fragobj8.setArguments(data8);
                transaction.replace(R.id.fragment_container, fragobj8, "THEME").commit();

                break;


        }
    }

    /**
     * Dispatches on the static Position set by the adapter click: 1 is text, 2 texture, 3
     * background image, 4 gradient, 5 paint, 6 colour, 7 stickers. Any other value matches no
     * case, so the transaction that was begun is never committed.
     */
    public void onrecycleviewclick_tamil() {
        FragmentTransaction transaction;
        tamil_manager = getSupportFragmentManager();
        transaction = tamil_manager.beginTransaction();

        switch (Position) {
            case 1:
                // Text and paint use the large container and hide the small fragment row. The
                // other cases replace the panel in fragment_container.
                INSIDE_TEXT = true;
                tamil_fragement.setVisibility(View.GONE);
                tamil_largefragment.setVisibility(View.VISIBLE);
                Tamiltextfragment fragobj33 = new Tamiltextfragment();
                Bundle data33 = new Bundle();//create bundle instance
                fragobj33.setArguments(data33);
                transaction.replace(R.id.largfragment_container, fragobj33, "THEME").commit();
                break;

            case 2:
                Tamiltexturefragment fragobj3 = new Tamiltexturefragment();
                Bundle data3 = new Bundle();//create bundle instance
                fragobj3.setArguments(data3);
                transaction.replace(R.id.fragment_container, fragobj3, "THEME").commit();
                break;
            case 3:
                Tamilbgimagefragment fragobj4444 = new Tamilbgimagefragment();
                Bundle data4444 = new Bundle();//create bundle instance
                fragobj4444.setArguments(data4444);
                transaction.replace(R.id.fragment_container, fragobj4444, "THEME").commit();
                break;

            case 4:
                Tamilgradientfragment fragobj5 = new Tamilgradientfragment();
                Bundle data5 = new Bundle();//create bundle instance
                fragobj5.setArguments(data5);
                transaction.replace(R.id.fragment_container, fragobj5, "THEME").commit();
                break;

            case 5:
                // Draw mode as in onClick, but without the draw-done and Next button swap or the
                // blank fragment for fragment_container.
                INSIDE_PAINT = true;
                tamil_clear.setVisibility(View.VISIBLE);
                // Raise the paint view above its siblings
                ViewGroup parent = (ViewGroup) tamil_mPaintView.getParent();
                parent.bringChildToFront(tamil_mPaintView);
                tamil_mPaintView.setDrawingAlpha(1.0f);
                tamil_fragement.setVisibility(View.GONE);
                tamil_largefragment.setVisibility(View.VISIBLE);
                Tamilpaintfragment fragobj9 = new Tamilpaintfragment();
                Bundle data9 = new Bundle();//create bundle instance
                fragobj9.setArguments(data9);
                transaction.replace(R.id.largfragment_container, fragobj9, "THEME").commit();
                break;
            case 6:
                Log.d("inside....", "bgcolorr...");
                Tamilbackcolorfragment fragobj6 = new Tamilbackcolorfragment();
                Bundle data6 = new Bundle();//create bundle instance
                fragobj6.setArguments(data6);
                transaction.replace(R.id.fragment_container, fragobj6, "THEME").commit();
                break;
            case 7:
                Tamilstickerfragment fragobj7 = new Tamilstickerfragment();
                Bundle data7 = new Bundle();//create bundle instance
                fragobj7.setArguments(data7);
                transaction.replace(R.id.fragment_container, fragobj7, "THEME").commit();
                break;
        }
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or crop leaves the current background
     * unchanged. Both cases look for the temp PNG and show it only if the file exists.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This local constant shadows the field with the same value, 3. A case label needs a
        // compile-time constant, and the non-final field would not qualify.
        final int CROP_IMAGE = 3;
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Request code 1 expects a thumbnail Bitmap in the data extra, as the
                    // platform's capture action returns. A null data Intent or a missing extra
                    // would throw before anything is saved.
                    tamil_bitmap = (Bitmap) data.getExtras().get("data");
                    String root = Environment.getExternalStorageDirectory().getAbsolutePath();
                    // Saved under NameArtFocusNFilter on external storage, not under the
                    // foldername resource that onCreate and the Next button use.
                    File myDir = new File(root + "/NameArtFocusNFilter/.temp_images");
                    myDir.mkdirs();
                    String fname = "tamilimage.png";

                    File file = new File(myDir, fname);
                    if (file.exists()) file.delete();

                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        //Compress method is used to write the compressed data of your image to the file.
                        //The method takes three parameters. First one is of the format that your image should be saved in.
                        // Second one is of the quality of the image.
                        //Third one is of an OutputStream to write the compressed data.

                        tamil_bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
                        //close() method is used to close the stream after the task is finished.
                        out.flush();
                        out.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The written file is read back from disk rather than reusing the thumbnail.
                    // If the write failed and no file exists, the previous background stays.
                    File imgFile = new File("sdcard/NameArtFocusNFilter/.temp_images/tamilimage.png");
                    if (imgFile.exists()) {
                        tamil_bitmap = BitmapFactory.decodeFile(imgFile.getAbsolutePath());
                        tamil_background.setImageBitmap(tamil_bitmap);
                    }
                    break;

                // The crop screen does not return a bitmap. This case relies only on
                // tamilimage.png in that folder, reading the same file as case 1.
                case CROP_IMAGE:


                    INSIDE_IMAGE = false;
                    File filepath = new File("sdcard/NameArtFocusNFilter/.temp_images/tamilimage.png");
                    if (filepath.exists()) {
                        tamil_bitmap = BitmapFactory.decodeFile(filepath.getAbsolutePath());
                        tamil_background.setImageBitmap(tamil_bitmap);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Reads the EXIF orientation of the photo at the given path and passes a rotation in degrees
     * to rotateImageSketch, returning its result. Any exception while reading, such as an
     * unreadable path, shows a toast and returns null.
     */
    private String getRightAngleImageSketch(String photoPaths) {

        String s;
        try {
            final ExifInterface ei = new ExifInterface(photoPaths);
            int degree;
            // When the tag is absent, getAttributeInt falls back to ORIENTATION_NORMAL. Normal and
            // undefined both map to ORIENTATION_UNDEFINED, which is 0, so they reach the
            // no-rotation branch.
            switch (ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = ExifInterface.ORIENTATION_UNDEFINED;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;

                case ExifInterface.ORIENTATION_UNDEFINED:
                    degree = ExifInterface.ORIENTATION_UNDEFINED;
                    break;

                // Any other orientation value, such as the mirrored ones, is treated as a 90
                // degree rotation.
                default:
                    degree = 90;
            }
            s = rotateImageSketch(degree, photoPaths);
        } catch (Exception e) {
            Toast.makeText(this, "Error getting image, try again", Toast.LENGTH_LONG).show();
            s = null;
        }
        return s;
    }


    /**
     * Decodes the image at imagePaths downsampled to the screen bounds from TamilUtil and writes
     * it to mFileTemps. It returns the input path on success and null after a failure. For degree
     * 0 or less it writes a JPEG with no rotation.
     */
    private String rotateImageSketch(int degree, String imagePaths) {
        if (degree <= 0) {
            try {
                // A bounds-only decode fills in the image's width and height without allocating
                // pixels. The sample size is chosen from those values, and then the real decode
                // runs with inJustDecodeBounds turned off.
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePaths, opts);
                // The target height is TamilUtil.h minus 100, so the image is sized for a slightly
                // shorter area than the full TamilUtil height.
                opts.inSampleSize = TamilUtil.calculateInSampleSize(opts, TamilUtil.w, TamilUtil.h - 100);
                opts.inJustDecodeBounds = false;
                Bitmap selectedImages = BitmapFactory.decodeFile(imagePaths, opts);
                FileOutputStream fos = new FileOutputStream(mFileTemps);
                selectedImages.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
                // The returned value is the input path, not mFileTemps, so callers get the
                // original location even though the downsampled copy is in mFileTemps.
                return imagePaths;

            } catch (Exception e) {
                Toast.makeText(this, "Error getting image, try again", Toast.LENGTH_LONG).show();
                imagePaths = null;
            }
        } else {
            // Writes the unrotated JPEG first, then rotates only when the decoded image is wider
            // than tall. A portrait image with a rotation tag is written out unrotated.
            try {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(imagePaths, opts);
                opts.inSampleSize = TamilUtil.calculateInSampleSize(opts, TamilUtil.w, TamilUtil.h - 100);
                opts.inJustDecodeBounds = false;
                Bitmap selectedImages = BitmapFactory.decodeFile(imagePaths, opts);
                FileOutputStream fos = new FileOutputStream(mFileTemps);
                selectedImages.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.close();
                Matrix matrix = new Matrix();
                if (selectedImages.getWidth() > selectedImages.getHeight()) {
                    matrix.setRotate(degree);

                    selectedImages = Bitmap.createBitmap(selectedImages, 0, 0, selectedImages.getWidth(),
                            selectedImages.getHeight(), matrix, true);
                }
                FileOutputStream fOut = new FileOutputStream(mFileTemps.getAbsolutePath());
                // The type is the text after the last dot of the file name. For photo.JPG the name
                // is photo.JPG and the type is JPG, which matches jpg ignoring case. A name
                // without a dot gives the whole name, because lastIndexOf returns -1 and the
                // substring starts at 0.
                final String imageName = imagePaths.substring(imagePaths.lastIndexOf("/") + 1);
                String imageType = imageName.substring(imageName.lastIndexOf(".") + 1);

                FileOutputStream out = new FileOutputStream(mFileTemps);

                // Only png, jpeg and jpg are compressed into out. For any other extension nothing
                // is written through out for this pass.
                if (imageType.equalsIgnoreCase("png")) {
                    selectedImages.compress(Bitmap.CompressFormat.PNG, 100, out);
                } else if (imageType.equalsIgnoreCase("jpeg") || imageType.equalsIgnoreCase("jpg")) {
                    selectedImages.compress(Bitmap.CompressFormat.JPEG, 100, out);
                }

                fOut.flush();
                fOut.close();
                out.close();
            } catch (Exception e) {
                Toast.makeText(this, "Error getting image, try again", Toast.LENGTH_LONG).show();
                imagePaths = null;
            }
        }
        // Both branches return the input path on success. A failure inside either try block sets
        // it to null after showing the error toast.
        return imagePaths;
    }


    /**
     * Rounds a sampling ratio down to a power of two and never returns less than 1. A ratio of 5.7
     * floors to 5 and gives 4. A ratio of 0.6 floors to 0, so it gives 1.
     */
    private static int getPowerOfTwoForSampleRatio(final double ratio) {
        // The double to int cast saturates, so any ratio of 2^31 or more becomes
        // Integer.MAX_VALUE, whose highest one bit is 2^30.
        final int k = Integer.highestOneBit((int) Math.floor(ratio));
        return k == 0 ? 1 : k;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {


    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Every back press first resets the background and text menu icons and labels to unpressed.
     * Then one mode is closed, in the order paint, text, image. Only when no mode flag is set does
     * the quit dialog appear.
     */
    @Override
    public void onBackPressed() {
        Log.d("insdie........", "backpress....");
        {
            tamil_camera.setImageResource(R.drawable.camera_unpress);
            tamil_gallery.setImageResource(R.drawable.gallery_unpress);
            tamil_bg.setImageResource(R.drawable.background_unpress);
            tamil_gradline.setImageResource(R.drawable.gradient_unpress);
            tamil_bgcolor.setImageResource(R.drawable.color_unpress);
            tamil_cameratxt.setTextColor(getResources().getColor(R.color.diatextunpress));
            tamil_gallerytxt.setTextColor(getResources().getColor(R.color.diatextunpress));
            tamil_bakgroundtxt.setTextColor(getResources().getColor(R.color.diatextunpress));
            tamil_gradienttxt.setTextColor(getResources().getColor(R.color.diatextunpress));
            tamil_colortxt.setTextColor(getResources().getColor(R.color.diatextunpress));
            tamil_text.setImageResource(R.drawable.addtext_unpress);
            tamil_texture.setImageResource(R.drawable.texture_unpress);
            tamil_aa.setTextColor(getResources().getColor(R.color.diatextunpress));
            tamil_texturetxt.setTextColor(getResources().getColor(R.color.diatextunpress));
        }
        // Leaving draw mode hides strokes by setting the alpha to 0, puts the stickers back on top
        // so they take touches again, and restores the Next button and the small fragment row.
        if (INSIDE_PAINT) {
            Log.e("INSIDE_PAINT...", "Yes...");
            Log.d("inside...", "iffff...");
            tamil_mPaintView.setDrawingAlpha(0.0f);
            ViewGroup parent = (ViewGroup) tamil_stickerView.getParent();
            parent.bringChildToFront(tamil_stickerView);
            allremain.setVisibility(View.VISIBLE);
            allremain.bringToFront();
            tamil_clear.setVisibility(View.INVISIBLE);
            tamil_fragement.setVisibility(View.VISIBLE);
            tamil_largefragment.setVisibility(View.GONE);
            tamil_drawdone.setVisibility(View.GONE);
            tamil_nextclick.setVisibility(View.VISIBLE);
            tamil_fragment_containermain.setVisibility(View.GONE);
            tamil_fragment_container.setVisibility(View.GONE);
            addtextntexture.setVisibility(View.GONE);
            INSIDE_PAINT = false;
        } else if (INSIDE_TEXT) {
            Log.e("INSIDE_TEXT...", "Yes...");

            if (Tamilnewtextfragment.tamil_Key == 1) {
                Tamilnewtextfragment.disableKeyboard_tamil();
                Tamilnewtextfragment.tamil_Key = 0;
            } else {
                allremain.setVisibility(View.GONE);
                addtextntexture.setVisibility(View.VISIBLE);
                addtextntexture.bringToFront();
                tamil_mainlayout.setVisibility(View.VISIBLE);
                tamil_fragment_containermain.setVisibility(View.GONE);
                tamil_textfragment.setVisibility(View.GONE);
                tamil_recyclelayout.setVisibility(View.VISIBLE);
                INSIDE_TEXT = false;
            }
        } else if (INSIDE_IMAGE) {
            Log.e("INSIDE_IMAGE...", "Yes...");

            INSIDE_IMAGE = false;

        } else {
            Log.e("Else...", "Yes...");

            // The No button's listener is empty. The dialog still closes on either button, because
            // AlertDialog dismisses itself after a button click.
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                    this);
            alertDialogBuilder.setMessage(getResources().getString(R.string.Are_you_sure_You_wanted_to_Quite));
            alertDialogBuilder.setPositiveButton(getResources().getString(R.string.yes),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // finishAffinity closes this activity and those below it in the same
                            // task. The home screen is then started with CLEAR_TOP and NO_HISTORY,
                            // so it is not kept in the back stack once the user leaves it.
                            finishAffinity();
                            Intent intent = new Intent(TamilEditImageactivity.this, TamilHomeActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                            startActivity(intent);
                        }
                    });

            alertDialogBuilder.setNegativeButton(getResources().getString(R.string.No), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();

        }

    }


    /**
     * toggleSoftInput switches the soft keyboard's current state: it hides the keyboard if it is
     * shown and shows it if it is hidden.
     */
    public void hideDefaultKeyboard_tamil() {
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, 0);
    }


    /**
     * Both animations are assigned twice in onCreate with the same resources and listener. The
     * second assignment is the one kept.
     */
    Animation animFadein, animation;

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * An inner, non-static class, so each row click can set the outer selectedPosition and
     * Position and call onrecycleviewclick_tamil directly.
     */
    public class adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        Integer[] path = {};
        Context context;

        /**
         * The item count comes from the array passed in here, while the pressed images come from
         * the outer static pathpress.
         */
        public adapter(Context con, Integer[] tam) {
            context = con;
            path = tam;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(context).inflate(R.layout.tamilframes, parent, false);
            Item item = new Item(v);
            return item;
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {

            // Exactly one row, the selected one, loads its pressed image. With selectedPosition 2,
            // row 2 loads pathpress[2] and every other row loads its entry from path. The initial
            // value of -1 matches no row.
            if (selectedPosition == position) {
                Glide.with(context)
                        .load(pathpress[position])
                        .into(((Item) holder).frames);
            } else {
                Glide.with(context)
                        .load(path[position])
                        .into(((Item) holder).frames);
            }

            ((Item) holder).frames.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Position must be set before onrecycleviewclick_tamil runs, because that
                    // method switches on the static field rather than taking an argument.
                    Position = position;
                    onrecycleviewclick_tamil();
                    selectedPosition = position;
                    // Rebinding every row moves the pressed image from the old selection to the
                    // new one.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // Uses the adapter's own array, so an empty array gives a list with no rows.
            return path.length;
        }

        /**
         * Holds the single frames ImageView from the tamilframes row layout, so onBindViewHolder
         * can load an image into it without another lookup.
         */
        public class Item extends RecyclerView.ViewHolder {
            ImageView frames;

            public Item(View itemView) {
                super(itemView);
                frames = (ImageView) itemView.findViewById(R.id.frames);
            }
        }
    }

    /**
     * Index of the highlighted adapter row. The value -1 means no row is selected.
     */
    int selectedPosition = -1;
    adapter tamil_adapter;
    /**
     * Public static, written by the adapter before each call to onrecycleviewclick_tamil. Values 1
     * to 7 open a panel. Positions are 0-based, so row 0 sets 0, which matches no case.
     */
    public static int Position;
    ImageView tamil_nextclick;
    /**
     * Index into the brush array that onCreate reads once. A change made after onCreate has no
     * effect until the next onCreate.
     */
    public static int mCurrentBrushId = 0;
    public static Brush brush;
}
