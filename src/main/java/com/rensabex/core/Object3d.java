/*
 * Exposes a native scene node through static native calls keyed by nativePtr: visibility, render
 * and depth flags, a parent-child hierarchy, and position, rotation and scale. Children are
 * reached by index, and getChild wraps each result in a new Object3d, so one native node can have
 * many Java wrappers. printTree walks the hierarchy recursively through childsCount and getChild
 * to build an indented text dump written to standard output.
 */
package com.rensabex.core;

/**
 * Scene node wrapper. Public Y is native Z and public Z is native negated Y; the position and
 * rotation setters and getters convert both ways. The scale ones swap Y and Z alone.
 */
public class Object3d extends NativeObject {

    /**
     * Wraps an existing packed handle, as subclasses and getChild do; NativeObject throws if its
     * pointer half is zero.
     */
    public Object3d(long nativeObject) {
        super(nativeObject);
    }

    public Object3d() {
        // Chains to the handle constructor with a fresh native node from nCreate.
        this(nCreate());
    }

    public int getType() {
        return nGetType(nativePtr);
    }

    public void setVisible(boolean visible) {
        nSetVisible(nativePtr, visible);
    }

    public boolean isVisible() {
        return nIsVisible(nativePtr);
    }
  
    public void setRenderable(boolean renderable) {
      nSetRenderable(nativePtr, renderable);
    }
  
    public boolean isRenderable() {
        return nIsRenderable(nativePtr);
    }

    public void addChild(Object3d child) {
        // Only the child's pointer crosses to native code; a null child throws
        // NullPointerException here before any native call.
        nAddChild(nativePtr, child.nativePtr);
    }

    public void remove() {
        nRemove(nativePtr);
    }

    public void removeChild(Object3d child) {
        // Same rule as addChild: the child must be non-null since its pointer is read first.
        nRemoveChild(nativePtr, child.nativePtr);
    }

    public void removeAllChild() {
        nRemoveAllChild(nativePtr);
    }

    public int childsCount() {
        return nChildsCount(nativePtr);
    }

    public Object3d getChild(int index) {
        long native_ctx = nGetChild(nativePtr, index);
        // Every call builds a new wrapper, so compare results with isEqual rather than ==; a zero
        // handle from native code gives null instead of a throwing constructor.
        return native_ctx == 0 ? null : new Object3d(native_ctx);
    }

    public void transformByParent(boolean enable) {
        nTransformByParent(nativePtr, enable);
    }

    public void setPickable(boolean enable) {
        nSetPickable(nativePtr, enable);
    }

    public boolean getPickable() {
        return nGetPickable(nativePtr);
    }

    public boolean isIgnoreZ() {
        return nIsIgnoreZ(nativePtr);
    }

    public void setIgnoreZ(boolean ignore) {
        nSetIgnoreZ(nativePtr, ignore);
    }

    public void debugPrint() {
        nDebugPrint(nativePtr);
    }

    public void noZTest(boolean enable) {
        nNoZTest(nativePtr, enable);
    }

    public void noZWrite(boolean enable) {
        nNoZWrite(nativePtr, enable);
    }

    public void noInvert(boolean enable) {
        nNoInvert(nativePtr, enable);
    }

    public void noCull(boolean disable) {
        nNoCull(nativePtr, disable);
    }

    public void setPosition(float x, float y, float z) {
      // setPosition(1, 2, 3) sends native (1, -3, 2), and the getters map it back to (1, 2, 3).
      nSetPosition(nativePtr, x, -z, y);
    }

    /**
     * Set position of an object
     *
     * @param x
     * @param y
     * @param z
     * @param useNativeAxes apply use <b>x</b>, <b>y</b>, <b>z</b> values without changing
     */
    public void setPosition(float x, float y, float z, boolean useNativeAxes) {
      // True passes the values straight through; false gives the same conversion as the
      // three-argument overload.
      if (useNativeAxes) {
        nSetPosition(nativePtr, x, y, z);
      } else {
        nSetPosition(nativePtr, x, -z, y);
      }
    }

    /// 
    /// object x position
    /// 
    public void setPositionX(float x) {
      nSetPositionX(nativePtr, x);
    }
  
    /// 
    /// object y position (native z axis)
    /// 
    public void setPositionY(float y) {
      nSetPositionZ(nativePtr, y);
    }
  
    /// 
    /// object z position (native y axis, inverted)
    /// 
    public void setPositionZ(float z) {
      nSetPositionY(nativePtr, -z);
    }
  
    public float getPositionX() {
      return nGetPositionX(nativePtr);
    }
  
    public float getPositionY() {
      return nGetPositionZ(nativePtr);
    }
  
    public float getPositionZ() {
      return -nGetPositionY(nativePtr);
    }
    
    public void setRotation(float x, float y, float z) {
      // Converted the same way as position: setRotation(10, 20, 30) sends native (10, -30, 20).
      nSetRotation(nativePtr, x, -z, y);
    }

    /**
     * Set rotation of an object in degrees
     * 
     * @param x
     * @param y
     * @param z
     * @param useNativeAxes apply use <b>x</b>, <b>y</b>, <b>z</b> values without changing
     */
    public void setRotation(float x, float y, float z, boolean useNativeAxes) {
      // True skips the axis swap, so callers must already hold native-axis angles.
      if (useNativeAxes) {
        nSetRotation(nativePtr, x, y, z);
      } else {
        nSetRotation(nativePtr, x, -z, y);
      }
    }
    
    public void setRotationByVector(float x, float y, float z) {
        // Heading in the horizontal plane from atan2(-z, x); y is ignored. Vector (1, 0, -1) gives
        // atan2(1, 1) = π/4, and (0, 0, 1) gives -π/2.
        float rotation = (float) Math.atan2(-z, x);
        
        // Radians become degrees, so π/4 becomes 45; only native Z, the public Y axis, is set, and
        // the other two angles are reset to zero.
        nSetRotation(nativePtr, 0f, 0f, rotation * 180f / (float) Math.PI);
    }

    /// 
    /// object rotation x
    /// 
    public void setRotationX(float x) {
      nSetRotationX(nativePtr, x);
    }
  
    /// 
    /// object rotation y
    /// 
    public void setRotationY(float y) {
      nSetRotationZ(nativePtr, y);
    }
  
    /// 
    /// object rotation z
    /// 
    public void setRotationZ(float z) {
      // Stored negated; getRotationZ negates again, so setRotationZ(15) reads back as 15.
      nSetRotationY(nativePtr, -z);
    }
  
    public float getRotationX() {
      return nGetRotationX(nativePtr);
    }

    public float getRotationY() {
      return nGetRotationZ(nativePtr);
    }

    public float getRotationZ() {
      return -nGetRotationY(nativePtr);
    }

    ///
    /// set object scale
    /// 
    public void setScale(float x, float y, float z) {
      // setScale(1, 2, 3) sends native (1, 3, 2); with no negation, getScaleY and getScaleZ return
      // the values as given.
      nSetScale(nativePtr, x, z, y);
    }
  
    /// 
    /// object scale x
    /// 
    public void setScaleX(float x) {
      nSetScaleX(nativePtr, x);
    }
  
    /// 
    /// object scale y
    /// 
    public void setScaleY(float y) {
      nSetScaleZ(nativePtr, y);
    }
  
    /// 
    /// object scale z
    /// 
    public void setScaleZ(float z) {
      nSetScaleY(nativePtr, z);
    }
  
    public float getScaleX() {
      return nGetScaleX(nativePtr);
    }
  
    public float getScaleY() {
      return nGetScaleZ(nativePtr);
    }
  
    public float getScaleZ() {
      return nGetScaleY(nativePtr);
    }
    
    public void printStackTrace() {
        // Captures the calling thread's stack at this point; it prints no exception and does not
        // use this node's state.
        StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
        StringBuilder builder = new StringBuilder();
        
        for (int i = 0; i < stackTrace.length; i += 1) {
            // Each frame goes on its own line prefixed with "~~  ", and the whole block is printed
            // once at the end.
            builder.append("~~  ").append(stackTrace[i]).append('\n');
        }
        System.out.println(builder);
    }

    public void printTree(String prefix) {
        // Builds the whole dump in one buffer and prints it once, starting the recursion with no
        // indent.
        StringBuilder builder = new StringBuilder();
        printTree(prefix, builder, "");
        System.out.println(builder);
    }

    /**
     * Appends one node, then its children two spaces deeper. A leaf renders as prefix, tabs,
     * toString, (ptr=…, visible=…){} on one line; a node with children opens its brace, puts each
     * child on the following lines, and closes the brace on its own line at the same indent.
     */
    private void printTree(String prefix, StringBuilder b, String tabs) {
        b
          .append(prefix)
          .append(tabs)
          .append(this)
          .append('(')
          .append("ptr=")
          .append(nativePtr)
          .append(", visible=")
          .append(isVisible())
          .append(')')
          .append('{');
    
        // Read once per node; the loop relies on the count staying the same while the tree is
        // printed.
        int childsCount = childsCount();

        if (childsCount > 0) {
          b.append('\n');
        }
        for (int i = 0; i < childsCount; i++) {
          Object3d child = getChild(i);
          // Each child gets a fresh wrapper from getChild, so its printed toString can differ
          // between dumps of the same node, while ptr stays stable.
          child.printTree(prefix, b, tabs + "  ");
        }
        if (childsCount > 0) {
          // Indents the closing brace to line up with this node's own line.
          b.append(prefix)
          .append(tabs);
        }
        b.append("}\n");
    }
  
    private static native long nCreate();
    private static native int nGetType(int native_ctx);
    private static native void nSetVisible(int native_ctx, boolean visible);
    private static native boolean nIsVisible(int native_ctx);
    private static native void nSetRenderable(int native_ctx, boolean renderable);
    private static native boolean nIsRenderable(int native_ctx);
    private static native void nAddChild(int native_ctx, int child_ctx);
    private static native void nRemove(int native_ctx);
    private static native void nRemoveChild(int native_ctx, int child_ctx);
    private static native void nRemoveAllChild(int native_ctx);
    private static native int nChildsCount(int native_ctx);
    private static native long nGetChild(int native_ctx, int index);
    private static native void nTransformByParent(int native_ctx, boolean enable);
    private static native void nSetPickable(int native_ctx, boolean pickable);
    private static native boolean nGetPickable(int native_ctx);
    private static native boolean nIsIgnoreZ(int native_ctx);
    private static native void nSetIgnoreZ(int native_ctx, boolean ignore);
    private static native void nDebugPrint(int native_ctx);
    private static native void nNoZTest(int native_ctx, boolean enable);
    private static native void nNoZWrite(int native_ctx, boolean enable);
    private static native void nNoInvert(int native_ctx, boolean enable);
    private static native void nNoCull(int native_ctx, boolean enable);
    
    private static native void nSetPosition(int native_ctx, float x, float y, float z);
    private static native void nSetPositionX(int native_ctx, float x);
    private static native void nSetPositionY(int native_ctx, float y);
    private static native void nSetPositionZ(int native_ctx, float z);
    private static native float nGetPositionX(int native_ctx);
    private static native float nGetPositionY(int native_ctx);
    private static native float nGetPositionZ(int native_ctx);
    
    private static native void nSetRotation(int native_ctx, float x, float y, float z);
    private static native void nSetRotationX(int native_ctx, float x);
    private static native void nSetRotationY(int native_ctx, float y);
    private static native void nSetRotationZ(int native_ctx, float z);
    private static native float nGetRotationX(int native_ctx);
    private static native float nGetRotationY(int native_ctx);
    private static native float nGetRotationZ(int native_ctx);
    
    private static native void nSetScale(int native_ctx, float x, float y, float z);
    private static native void nSetScaleX(int native_ctx, float x);
    private static native void nSetScaleY(int native_ctx, float y);
    private static native void nSetScaleZ(int native_ctx, float z);
    private static native float nGetScaleX(int native_ctx);
    private static native float nGetScaleY(int native_ctx);
    private static native float nGetScaleZ(int native_ctx);
}
