/*
 * Base for every Java wrapper of a native object: the constructor unpacks the handle and rejects a
 * zero pointer, finalization calls nUnhold, and identity is compared by unique id.
 */
package com.rensabex.core;

public abstract class NativeObject {
    
    public final int uniqueId;
    public final int nativePtr;

    public NativeObject(long nativeObject) {
        // low 32 bits hold the native pointer, high 32 bits the unique id
        this.nativePtr = (int) nativeObject;
        this.uniqueId = (int) (nativeObject >> 32);

        if (nativePtr == 0) {
            throw new NullPointerException("Native object is null, " + this);
        }
    }
    
    @Override
    protected void finalize() {
        nUnhold(nativePtr);
    }
    
    public boolean isEqual(NativeObject otherNativeObject) {
        // Compares ids, not references, so separate wrappers of one node match.
        return otherNativeObject != null && uniqueId == otherNativeObject.uniqueId;
    }
    
    private static native void nUnhold(int native_ctx);

}
