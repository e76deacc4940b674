package com.rensabex.core;

/**
 * Key-frame player of a Mesh3d. Keys are frame numbers played in pairs (from, to); setKeys
 * replaces the queued keys, addKeys appends to them, and the repeat flag loops the last pair.
 */
public class Mesh3dAnimator extends NativeObject {

    public Mesh3dAnimator(long nativeObject) {
        super(nativeObject);
    }

    public void setKeys(int[] keys, boolean repeat) {
        nSetKeys(nativePtr, keys, repeat);
    }

    public void addKeys(int[] keys, boolean repeat) {
        nAddKeys(nativePtr, keys, repeat);
    }

    public void repeatLastAnimation(boolean repeat) {
        nRepeatLastAnimation(nativePtr, repeat);
    }

    public boolean isRepeat() {
        return nIsRepeat(nativePtr);
    }

    public void changeLastKeysTime(int time) {
        nChangeLastKeysTime(nativePtr, time);
    }

    public void start() {
        nStart(nativePtr);
    }

    private static native void nSetKeys(int native_ctx, int[] keys, boolean repeat);
    private static native void nAddKeys(int native_ctx, int[] keys, boolean repeat);
    private static native void nRepeatLastAnimation(int native_ctx, boolean repeat);
    private static native boolean nIsRepeat(int native_ctx);
    private static native void nChangeLastKeysTime(int native_ctx, int time);
    private static native void nStart(int native_ctx);
}
