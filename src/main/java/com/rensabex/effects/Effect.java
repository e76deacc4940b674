package com.rensabex.effects;

import com.rensabex.core.Object3d;

/**
 * A native effect (particles, explosions, wakes, sights) chosen by its id. Parameters are set by
 * index, as ints (counts, colours, native pointers) or floats. An effect works from start until it
 * stops or runs out; removeIfNotWork(true) takes it out of the scene then, afterLife(true) lets
 * its last particles live on after stop.
 */
public class Effect extends Object3d {

    public Effect(int id) {
        this(nCreate(id));
    }

    protected Effect(long nativeObject) {
        super(nativeObject);
    }

    public void start() {
        nStart(nativePtr);
    }

    public void stop() {
        nStop(nativePtr);
    }

    public boolean isWork() {
        return nIsWork(nativePtr);
    }

    public void removeIfNotWork(boolean remove) {
        nRemoveIfNotWork(nativePtr, remove);
    }

    public void afterLife(boolean enable) {
        nAfterLife(nativePtr, enable);
    }

    public void setParami(int index, int value) {
        nSetParami(nativePtr, index, value);
    }

    public void setParamf(int index, float value) {
        nSetParamf(nativePtr, index, value);
    }

    private static native long nCreate(int id);
    private static native void nStart(int native_ctx);
    private static native void nStop(int native_ctx);
    private static native boolean nIsWork(int native_ctx);
    private static native void nRemoveIfNotWork(int native_ctx, boolean remove);
    private static native void nAfterLife(int native_ctx, boolean enable);
    private static native void nSetParami(int native_ctx, int index, int value);
    private static native void nSetParamf(int native_ctx, int index, float value);
}
