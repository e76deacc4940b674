/*
 * Wraps a native camera node, adding target and up vectors to the Object3d transform; every method
 * forwards nativePtr to a static native call. Public Y maps to native Z and public Z to negated
 * native Y, so each setter and getter converts and values read back match those written.
 */
package com.rensabex.core;

public class Camera extends Object3d {

    public Camera() {
        // nCreate returns the packed handle that NativeObject splits; a zero pointer makes
        // construction throw.
        super(nCreate());
    }
    
    public void update() {
        nUpdate(nativePtr);
    }

    public void setTarget(float x, float y, float z) {
      // setTarget(1, 2, 3) sends native (1, -3, 2).
      nSetTarget(nativePtr, x, -z, y);
    }
  
    /// 
    /// camera target x position
    /// 
    public void setTargetX(float x) {
      nSetTargetX(nativePtr, x);
    }
  
    /// 
    /// camera target y position (native z axis)
    /// 
    public void setTargetY(float y) {
      nSetTargetZ(nativePtr, y);
    }
  
    /// 
    /// camera target z position (native y axis, inverted)
    /// 
    public void setTargetZ(float z) {
      // Negated here and negated again in getTargetZ, so setTargetZ(3) reads back as 3.
      nSetTargetY(nativePtr, -z);
    }
  
    public float getTargetX() {
      return nGetTargetX(nativePtr);
    }
  
    public float getTargetY() {
      // Native Z holds the public Y value written by setTargetY.
      return nGetTargetZ(nativePtr);
    }
  
    public float getTargetZ() {
      return -nGetTargetY(nativePtr);
    }
    
    public void setUp(float x, float y, float z) {
      // Same mapping as setTarget: setUp(0, 1, 0) sends native (0, 0, 1).
      nSetUp(nativePtr, x, -z, y);
    }
  
    ///
    /// camera up vector x
    ///
    public void setUpX(float x) {
      nSetUpX(nativePtr, x);
    }
  
    ///
    /// camera up vector y
    ///
    public void setUpY(float y) {
      nSetUpZ(nativePtr, y);
    }
  
    ///
    /// camera up vector z
    ///
    public void setUpZ(float z) {
      // Negated so getUpZ, which negates native Y again, returns z unchanged.
      nSetUpY(nativePtr, -z);
    }
  
    public float getUpX() {
      return nGetUpX(nativePtr);
    }
  
    public float getUpY() {
      return nGetUpZ(nativePtr);
    }
  
    public float getUpZ() {
      return -nGetUpY(nativePtr);
    }
    
    private static native long nCreate();
    private static native void nUpdate(int native_ctx);
    
    private static native void nSetTarget(int native_ctx, float x, float y, float z);
    private static native void nSetTargetX(int native_ctx, float x);
    private static native void nSetTargetY(int native_ctx, float y);
    private static native void nSetTargetZ(int native_ctx, float z);
    private static native float nGetTargetX(int native_ctx);
    private static native float nGetTargetY(int native_ctx);
    private static native float nGetTargetZ(int native_ctx);
    private static native void nSetUp(int native_ctx, float x, float y, float z);
    private static native void nSetUpX(int native_ctx, float x);
    private static native void nSetUpY(int native_ctx, float y);
    private static native void nSetUpZ(int native_ctx, float z);
    private static native float nGetUpX(int native_ctx);
    private static native float nGetUpY(int native_ctx);
    private static native float nGetUpZ(int native_ctx);
}
