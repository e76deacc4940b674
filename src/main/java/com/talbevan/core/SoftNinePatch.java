/*
 * Draws a bitmap split by a nine-patch chunk onto a canvas. On each call it chooses
 * CanvasHack.drawPatch for a hardware-accelerated canvas and NinePatchHack.nativeDraw otherwise.
 * The SoftBitmap and chunk are fixed at construction and validated there. The paint is stored with
 * setPaint or passed per draw. Bitmap size, density and alpha are read on the first request and
 * cached from then on.
 */
package com.talbevan.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class SoftNinePatch {

    private final SoftBitmap mBitmap;
    private final byte[] mChunk;
    /**
     * Scratch rectangle reused by the Rect draw path, so drawPatch gets a RectF without a new
     * allocation on each call.
     */
    private final RectF mRect = new RectF();

    /**
     * Stays false until initBitmapParams first runs; every getter checks it before returning a
     * cached field.
     */
    private boolean bitmapParams = false;

    private Paint mPaint;

    private int bitmapDensity;
    private int bitmapWidth;
    private int bitmapHeight;
    private boolean bitmapHasAlpha;

    /**
     * Create a drawable projection from a bitmap to nine patches.
     *
     * @param bitmap  The bitmap describing the patches.
     * @param chunk   The 9-patch data chunk describing how the underlying
     *                bitmap is split apart and drawn.
     */
    public SoftNinePatch(SoftBitmap bitmap, byte[] chunk) {
        mBitmap = bitmap;
        mChunk = chunk;
        // Validation errors are swallowed inside NinePatchHack, so a bad chunk does not stop
        // construction.
        NinePatchHack.validateNinePatchChunk(mBitmap.get(), mChunk);
    }

    /**
     * Create a copy of another patch, with its own copy of the paint.
     */
    SoftNinePatch(SoftNinePatch patchState) {
        // The bitmap and chunk are shared with the source. Only the paint is duplicated, so
        // changes to one instance's paint object do not reach the other.
        mBitmap = patchState.mBitmap;
        mChunk = patchState.mChunk;

        if (patchState.mPaint != null) {
            mPaint = new Paint(patchState.mPaint);
        }

        NinePatchHack.validateNinePatchChunk(mBitmap.get(), mChunk);
    }

    public void setPaint(Paint p) {
        mPaint = p;
    }

    public void draw(Canvas canvas, RectF rect) {
        final Bitmap bitmap = mBitmap.get();
        // If the acceleration check fails, it reports false and the software path is used.
        if (!CanvasHack.isHardwareAccelerated(canvas)) {
            NinePatchHack.nativeDraw(canvas, rect, bitmap, mChunk, mPaint, canvas.getDensity(), bitmap.getDensity());
        } else {
            CanvasHack.drawPatch(canvas, bitmap, mChunk, rect, mPaint);
        }
    }

    public void draw(Canvas canvas, Rect rect) {
        // Uses the stored paint, which is null if setPaint was never called and the copied source
        // had none.
        draw(canvas, rect, mPaint);
    }

    public void draw(Canvas canvas, Rect bounds, Paint paint) {
        final Bitmap bitmap = mBitmap.get();
        if (!CanvasHack.isHardwareAccelerated(canvas)) {
            NinePatchHack.nativeDraw(canvas, bounds, bitmap, mChunk, paint, canvas.getDensity(), bitmap.getDensity());
        } else {
            // drawPatch takes a RectF, so the integer bounds are copied into the shared mRect
            // first.
            mRect.set(bounds);
            CanvasHack.drawPatch(canvas, bitmap, mChunk, mRect, paint);
        }
    }

    /**
     * Reads all four values at once. They are never refreshed, so later changes to the bitmap are
     * not seen by the getters.
     */
    private void initBitmapParams() {
        final Bitmap bitmap = mBitmap.get();
        bitmapDensity   = bitmap.getDensity();
        bitmapWidth     = bitmap.getWidth();
        bitmapHeight    = bitmap.getHeight();
        bitmapHasAlpha  = bitmap.hasAlpha();

        bitmapParams    = true;
    }

    public int getDensity() {
        if (!bitmapParams)
            initBitmapParams();

        return bitmapDensity;
    }

    public int getWidth() {

        if (!bitmapParams)
            initBitmapParams();

        return bitmapWidth;
    }

    public int getHeight() {

        if (!bitmapParams)
            initBitmapParams();

        return bitmapHeight;
    }

    public final boolean hasAlpha() {
        if (!bitmapParams)
            initBitmapParams();

        return bitmapHasAlpha;
    }
}
