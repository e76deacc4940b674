package com.talbevan.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * A bitmap held through a SoftReference: the garbage collector may drop its pixels under memory
 * pressure, and get() decodes them again from the resource or file. One SoftBitmap is shared per
 * resource id or file path.
 */
public class SoftBitmap {

    private static final Map<Object, SoftBitmap> bitmaps = new HashMap<Object, SoftBitmap>();

    private final Resources resources;
    private final int resourceId;
    private final String path;
    private SoftReference<Bitmap> bitmap = new SoftReference<Bitmap>(null);

    private SoftBitmap(Resources resources, int resourceId, String path) {
        this.resources = resources;
        this.resourceId = resourceId;
        this.path = path;
    }

    public static SoftBitmap get(Resources resources, int resourceId) {
        synchronized (bitmaps) {
            SoftBitmap b = bitmaps.get(resourceId);
            if (b == null) {
                b = new SoftBitmap(resources, resourceId, null);
                bitmaps.put(resourceId, b);
            }
            return b;
        }
    }

    public static SoftBitmap get(String path) {
        synchronized (bitmaps) {
            SoftBitmap b = bitmaps.get(path);
            if (b == null) {
                b = new SoftBitmap(null, 0, path);
                bitmaps.put(path, b);
            }
            return b;
        }
    }

    /**
     * Forgets the bitmap of a file that has been written again, so the next get decodes the new
     * file.
     */
    public static void removeBitmap(String path) {
        synchronized (bitmaps) {
            bitmaps.remove(path);
        }
    }

    /**
     * The bitmap, decoded again if it was collected; null when the file or resource cannot be
     * decoded.
     */
    public synchronized Bitmap get() {
        Bitmap b = bitmap.get();
        if (b == null) {
            b = path != null ? BitmapFactory.decodeFile(path) : BitmapFactory.decodeResource(resources, resourceId);
            bitmap = new SoftReference<Bitmap>(b);
        }
        return b;
    }
}
