package com.belsatro.pathbuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

/**
 * Loads the fragment header images scaled down to the screen width, so the large header bitmaps
 * do not hold more memory than the screen shows, and releases them when the fragment goes.
 */
public class ImageStatics {

    /**
     * The drawable decoded with the largest power-of-two sample size that keeps it at least as
     * wide as the screen. A resource that is not a bitmap is returned as Android loads it.
     */
    public static Drawable resizeImage(Context context, int drawableId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(context.getResources(), drawableId, options);
        if (options.outWidth <= 0) {
            return ContextCompat.getDrawable(context, drawableId);
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int sampleSize = 1;
        while (options.outWidth / (sampleSize * 2) >= metrics.widthPixels) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawableId, options);
        if (bitmap == null) {
            return ContextCompat.getDrawable(context, drawableId);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Takes the header bitmap off the view and recycles it.
     */
    public static void recycleDefaultImage(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        Drawable drawable = imageView.getDrawable();
        imageView.setImageDrawable(null);
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
