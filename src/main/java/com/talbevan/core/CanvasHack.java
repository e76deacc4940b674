/*
 * Looks up two Canvas methods by reflection once, when the class loads, and wraps each call so
 * that failures are caught rather than thrown. SoftNinePatch uses isHardwareAccelerated to choose
 * between drawPatch and its software path.
 */
package com.talbevan.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import java.lang.reflect.Method;

public class CanvasHack {

    private static Method h_drawPatch;
    private static Method h_isHardwareAccelerated;

    static {
        // A failure at any step skips the remaining steps, leaves any unset field null, and is
        // discarded.
        try {
            h_isHardwareAccelerated = Canvas.class.getDeclaredMethod("isHardwareAccelerated");
            h_drawPatch = Canvas.class.getDeclaredMethod("drawPatch", Bitmap.class, byte[].class, RectF.class, Paint.class);
            h_isHardwareAccelerated.setAccessible(true);
            h_drawPatch.setAccessible(true);
        } catch (Throwable e) {

        }
    }

    public static boolean isHardwareAccelerated(Canvas canvas) {
        try {
            // Returns false when the call throws, including when a failed lookup left the field
            // null.
            return (Boolean) (h_isHardwareAccelerated.invoke(canvas));
        } catch (Exception e) {
            return false;
        }
    }

    public static void drawPatch(Canvas canvas, Bitmap bitmap, byte[] chunks, RectF dst, Paint paint) {
        try {
            h_drawPatch.invoke(canvas, bitmap, chunks, dst, paint);
        } catch (Exception e) {
            // Failures are logged, and nothing is drawn.
            Log.e("hook", e.toString(), e);
        }
    }

}
