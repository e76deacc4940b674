package com.talbevan.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Drawables for the views, made over SoftBitmaps so that the many panel and icon pictures do not
 * pin their pixels in memory. Pictures from files always go through SoftBitmap; resource
 * pictures do once intercept() has been called. Drawables that are not plain bitmaps (selectors,
 * shapes, nine-patches) come from Resources as they are.
 */
public class SoftResources {

    private static Resources resources;
    private static boolean intercepting = false;

    public static void init(Resources res) {
        resources = res;
    }

    /**
     * From now on plain bitmap resources are served through SoftBitmap.
     */
    public static void intercept() {
        intercepting = true;
    }

    public static Drawable get(int resourceId) {
        if (intercepting && isPlainBitmap(resourceId)) {
            Bitmap bitmap = SoftBitmap.get(resources, resourceId).get();
            if (bitmap != null) {
                return new BitmapDrawable(resources, bitmap);
            }
        }
        return resources.getDrawable(resourceId);
    }

    /**
     * The picture in a file (downloaded resources, avatars); null when it cannot be decoded.
     */
    public static Drawable get(String path) {
        Bitmap bitmap = SoftBitmap.get(path).get();
        return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
    }

    private static boolean isPlainBitmap(int resourceId) {
        TypedValue value = new TypedValue();
        resources.getValue(resourceId, value, true);
        String file = value.string == null ? "" : value.string.toString();
        return (file.endsWith(".png") && !file.endsWith(".9.png")) || file.endsWith(".jpg");
    }
}
