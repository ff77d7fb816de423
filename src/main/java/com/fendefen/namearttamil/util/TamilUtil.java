package com.fendefen.namearttamil.util;

import android.graphics.BitmapFactory;

public class TamilUtil {
    /**
     * Target size for decoded pictures.
     */
    public static int w, h;

    /**
     * Largest power of two that, used as inSampleSize, still keeps both sides of the decoded
     * picture at least reqWidth by reqHeight. The options must hold the bounds from a decode with
     * inJustDecodeBounds.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
