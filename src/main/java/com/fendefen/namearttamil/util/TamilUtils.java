/*
 * Holds app-wide state and lookup tables as public statics. The state covers the current text with
 * its color and typeface, a working bitmap, image-adjustment levels, and drawing color and stroke
 * settings. The tables hold the resource ids that pickers show for colors, textures, backgrounds
 * and gradients. Font names and asset paths sit in two arrays matched by index, and one helper
 * loads a fixed typeface. Fields are read and written directly with no access methods, so every
 * screen that uses them shares one copy.
 */
package com.fendefen.namearttamil.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;

import com.fendefen.namearttamil.R;

public class TamilUtils {
    /**
     * Until something assigns them, textcolor is 0 and textstyle and textdata are null, so readers
     * must handle the unset case.
     */
    public static int textcolor;
    public static Typeface textstyle;
    public static String textdata;
    public static Bitmap bmp;
    public static int blur = 8,saturation = 100,brightness = 100,contrast = 100;
    public static Bitmap tempbitmap,temp2bitmap;
    public static int gridWidth, gridHeight;
    /**
     * Seven crop labels. Some are padded with spaces, so comparing them against trimmed text will
     * not match.
     */
    public static String[] cropArr = {"Custom", "Square", " 2:3 ", " 3:2 ", " 3:4 ", " 3:5 ", " 4:5 "};
    public static int[] thumbposition = {8, 10 , 0, 1, 3, 4, 5, 13};

    public static Integer[] mDrawColor = {R.drawable.color1d, R.drawable.color2d, R.drawable.color3d,
            R.drawable.color4d, R.drawable.color5d, R.drawable.color6d, R.drawable.color7d,
            R.drawable.color8d, R.drawable.color9d, R.drawable.color10d, R.drawable.color11d,
            R.drawable.color12d, R.drawable.color13d, R.drawable.color14d, R.drawable.color15d,
            R.drawable.color16d, R.drawable.color17d, R.drawable.color18d};
    /**
     * Index 0 holds 0, which is not a color resource id, so it must be handled before any resource
     * lookup. The other 18 entries are color resources, one more slot than mDrawColor has.
     */
    public static int[] mpaintColor = {0,
            R.color.draw_red, R.color.draw_skyblue,
            R.color.draw_grennlight, R.color.draw_blue,
            R.color.draw_pink, R.color.draw_yellow,
            R.color.draw_1, R.color.draw_2,
            R.color.draw_3, R.color.draw_4,
            R.color.draw_5, R.color.draw_6,
            R.color.draw_7, R.color.draw_8,
            R.color.draw_9, R.color.draw_10,
            R.color.draw_11, R.color.draw_12};
    /**
     * mStrokeSizer and mstrokeWidth both have nine entries, so one index picks a size icon and its
     * width: index 2 gives size3 and 25, and widths rise by 10 from 5 to 85.
     */
    public static Integer[] mStrokeSizer = {R.drawable.size1, R.drawable.size2, R.drawable.size3,
            R.drawable.size4, R.drawable.size5, R.drawable.size6,
            R.drawable.size7, R.drawable.size8, R.drawable.size9};
    public static int[] mstrokeWidth = {5, 15, 25, 35, 45, 55, 65, 75, 85};
    /**
     * This is opaque green in ARGB. Both widths below start at 5, the smallest entry of
     * mstrokeWidth.
     */
    public static int color = 0xFF00FF00;
    public static float STROKE_WIDTH = 5f;
    public static float ERASER_WIDTH = 5f;

    /**
     * arrayString and fontArray each hold 20 entries and pair by index, so a new font must go into
     * both at the same position. Index 0 and index 18 both point at font/12.ttf.
     */
    public static String[] arrayString = {"MyRaid Pro", "Curlz MT", "Chiller", "Forte", "Gigi Regular",
            "Harrington", "Pacifico", "AlexBrush-Regular", "Amatic-Bold", "AmaticSC-Regular",
            "Capture_it", "Capture_it2", "FFF_Tusj", "GoodDog", "GrandHotel-Regular",
            "GreatVibes-Regular", "KaushanScript", "Lobster", "myriad_pro", "Windsong"
    };
    /**
     * Paths are relative to the assets folder and mix .ttf and .otf, so each extension must match
     * the stored file.
     */
    public static String[] fontArray = {"font/12.ttf", "font/7.ttf", "font/6.ttf", "font/10.ttf",
            "font/11.ttf", "font/13.ttf", "font/14.ttf", "font/1.ttf", "font/2.ttf", "font/3.ttf",
            "font/4.ttf", "font/5.ttf","font/9.ttf", "font/8.otf", "font/15.otf",
            "font/16.otf", "font/17.otf", "font/18.otf","font/12.ttf", "font/19.ttf"
    };
    /**
     * Ignores fontArray and always loads font/12.ttf, the same file as fontArray[0], building a
     * new Typeface on every call.
     */
    public static Typeface getTypeface(Context activity) {

        String ttf_file = "font/12.ttf";
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), ttf_file);
        return tf;
    }
    /**
     * Each picker table from here on, apart from dialogColors, starts with R.drawable.empty at
     * index 0, so image n sits at index n. colorArray has 19 entries, textureimage 26, and
     * bgimages and gradientlist 31 each.
     */
    public static Integer[] colorArray = {R.drawable.empty,R.drawable.color1, R.drawable.color2, R.drawable.color3,
            R.drawable.color4, R.drawable.color5, R.drawable.color6,
            R.drawable.color7, R.drawable.color8, R.drawable.color9,
            R.drawable.color10, R.drawable.color11, R.drawable.color12,
            R.drawable.color13, R.drawable.color14, R.drawable.color15,
            R.drawable.color16, R.drawable.color17, R.drawable.color18};
    public static Integer[] textureimage = {R.drawable.empty,R.drawable.textureimage1, R.drawable.textureimage2, R.drawable.textureimage3,
            R.drawable.textureimage4, R.drawable.textureimage5, R.drawable.textureimage6,
            R.drawable.textureimage7, R.drawable.textureimage8, R.drawable.textureimage9,
            R.drawable.textureimage10, R.drawable.textureimage11, R.drawable.textureimage12,
            R.drawable.textureimage13, R.drawable.textureimage14, R.drawable.textureimage15,
            R.drawable.textureimage16, R.drawable.textureimage17, R.drawable.textureimage18,R.drawable.textureimage19,
            R.drawable.textureimage20, R.drawable.textureimage21, R.drawable.textureimage22,
            R.drawable.textureimage23, R.drawable.textureimage24, R.drawable.textureimage25,
    };
    /**
     * Parsed once when the class loads. Six-digit codes give fully opaque colors, and the 18
     * colors end with white and black.
     */
    public static final int[] dialogColors = new int[]{
            Color.parseColor("#f26d7d"),
            Color.parseColor("#f06eaa"),
            Color.parseColor("#a864a8"),
            Color.parseColor("#8560a8"),
            Color.parseColor("#605ca8"),
            Color.parseColor("#5674b9"),
            Color.parseColor("#448ccb"),
            Color.parseColor("#00bff3"),
            Color.parseColor("#1cbbb4"),
            Color.parseColor("#3cb878"),
            Color.parseColor("#7cc576"),
            Color.parseColor("#acd373"),
            Color.parseColor("#fff568"),
            Color.parseColor("#fbaf5d"),
            Color.parseColor("#f68e56"),
            Color.parseColor("#f26c4f"),
            Color.parseColor("#ffffff"),
            Color.parseColor("#000000")
    };
    public static final Integer[] bgimages = {
            R.drawable.empty,
            R.drawable.image01,
            R.drawable.image02,
            R.drawable.image03,
            R.drawable.image04,
            R.drawable.image05,
            R.drawable.image06,
            R.drawable.image07,
            R.drawable.image08,
            R.drawable.image09,
            R.drawable.image10,
            R.drawable.image11,
            R.drawable.image12,
            R.drawable.image13,
            R.drawable.image14,
            R.drawable.image15,
            R.drawable.image16,
            R.drawable.image17,
            R.drawable.image18,
            R.drawable.image19,
            R.drawable.image20,
            R.drawable.image21,
            R.drawable.image22,
            R.drawable.image23,
            R.drawable.image24,
            R.drawable.image25,
            R.drawable.image26,
            R.drawable.image27,
            R.drawable.image28,
            R.drawable.image29,
            R.drawable.image30,


    };
    public static final Integer[] gradientlist = {
            R.drawable.empty,
            R.drawable.gradient1,
            R.drawable.gradient2,
            R.drawable.gradient3,
            R.drawable.gradient4,
            R.drawable.gradient5,
            R.drawable.gradient6,
            R.drawable.gradient7,
            R.drawable.gradient8,
            R.drawable.gradient9,
            R.drawable.gradient10,
            R.drawable.gradient11,
            R.drawable.gradient12,
            R.drawable.gradient13,
            R.drawable.gradient14,
            R.drawable.gradient15,
            R.drawable.gradient16,
            R.drawable.gradient17,
            R.drawable.gradient18,
            R.drawable.gradient19,
            R.drawable.gradient20,
            R.drawable.gradient21,
            R.drawable.gradient22,
            R.drawable.gradient23,
            R.drawable.gradient24,
            R.drawable.gradient25,
            R.drawable.gradient26,
            R.drawable.gradient27,
            R.drawable.gradient28,
            R.drawable.gradient29,
            R.drawable.gradient30,

    };
    /**
     * Uses the system display density rather than a context's, and the cast truncates: at density
     * 2.625, 3 dp is 7.875 and returns 7, where rounding would give 8.
     */
    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
