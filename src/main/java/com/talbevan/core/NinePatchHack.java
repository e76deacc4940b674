/*
 * Calls four NinePatch methods, found by reflection and invoked with no receiver. In place of each
 * Bitmap, Canvas and Paint it passes the value Native.get gives, which matches the int parameters
 * of the looked-up signatures. The lookups happen once, in the static block. Each wrapper swallows
 * exceptions, so a failed lookup or call means no validation, no drawing, or a zero result.
 * SoftNinePatch relies on these wrappers for chunk validation and software drawing.
 */
package com.talbevan.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

import java.lang.reflect.Method;

public class NinePatchHack {

    private static Method h_validateNinePatchChunk;
    private static Method h_nativeDrawF;
    private static Method h_nativeDraw;
    private static Method h_nativeGetTransparentRegion;

    static {
        // The two nativeDraw overloads differ only in their second parameter, RectF or Rect. If a
        // lookup fails, the error is logged and that field and every later one stay null.
        try {
            h_validateNinePatchChunk = NinePatch.class.getDeclaredMethod("validateNinePatchChunk", int.class, byte[].class);
            h_nativeDrawF = NinePatch.class.getDeclaredMethod("nativeDraw", int.class, RectF.class, int.class, byte[].class, int.class, int.class, int.class);
            h_nativeDraw = NinePatch.class.getDeclaredMethod("nativeDraw", int.class, Rect.class, int.class, byte[].class, int.class, int.class, int.class);
            h_nativeGetTransparentRegion = NinePatch.class.getDeclaredMethod("nativeGetTransparentRegion", int.class, byte[].class, Rect.class);
            h_validateNinePatchChunk.setAccessible(true);
            h_nativeDrawF.setAccessible(true);
            h_nativeDraw.setAccessible(true);
            h_nativeGetTransparentRegion.setAccessible(true);
        } catch (Throwable e) {
            Log.e("hook", e.toString(), e);
        }
    }

    public static void validateNinePatchChunk(Bitmap bitmap, byte[] chunk) {
        try {
            // Exceptions are swallowed and any return value is discarded, so callers get no signal
            // from the validation.
            h_validateNinePatchChunk.invoke(null, Native.get(bitmap), chunk);
        } catch (Exception e) {

        }
    }

    public static void nativeDraw(Canvas canvas, RectF rectF, Bitmap bitmap, byte[] chunk, Paint paint, int i, int i1) {
        try {
            // The last two ints are passed through unchanged; SoftNinePatch supplies the canvas
            // density and then the bitmap density.
            h_nativeDrawF.invoke(null, Native.get(canvas), rectF, Native.get(bitmap), chunk, Native.get(paint), i, i1);
        } catch (Exception e) {

        }
    }

    public static void nativeDraw(Canvas canvas, Rect rectF, Bitmap bitmap, byte[] chunk, Paint paint, int i, int i1) {
        try {
            // Same as the RectF overload, but it takes integer bounds.
            h_nativeDraw.invoke(null, Native.get(canvas), rectF, Native.get(bitmap), chunk, Native.get(paint), i, i1);
        } catch (Exception e) {

        }
    }

    public static int nativeGetTransparentRegion(Bitmap bitmap, byte[] chunk, Rect location) {
        try {
            // Returns 0 when the lookup failed or the call throws; otherwise it returns the
            // method's int result.
            return (Integer) h_nativeGetTransparentRegion.invoke(null, Native.get(bitmap), chunk, location);
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean isNinePatchChunk(byte[] chunk) {
        // This is a public NinePatch method, so it needs no reflection.
        return NinePatch.isNinePatchChunk(chunk);
    }

}
