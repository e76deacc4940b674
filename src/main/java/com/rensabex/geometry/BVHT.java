/*
 * Java handle for a native object kept as a long pointer. Each instance method passes nativePtr as
 * the first argument to a matching static native method and returns that method's result
 * unchanged. An instance either creates its own native object or wraps a pointer obtained
 * elsewhere. Nothing here frees the native object unless release is called, and nativePtr keeps
 * its value afterwards because the field is final.
 */
package com.rensabex.geometry;

public class BVHT {
	public final long nativePtr;
	private static native long nCreate();
	private static native void nRelease(long ptr);
	private static native void nAdd(long ptr, int type, String data, Object objOpt1, Object objOpt2, Object objOpt3);
	private static native void nClearQueue(long ptr);
	private static native void nBuildFromQueue(long ptr);
	private static native boolean nTraverseMoveSphere(long ptr, Object obj1, Object obj2, float radius, gcollide result);
	private static native boolean nTraverseParabola(long ptr, Object obj1, Object obj2, Object obj3, gcollide result);
	private static native float[] nGetVertices(long ptr);
	/**
	 * Static and takes no pointer, so it is not tied to any one instance.
	 */
	public static native void releaseCache();

	public BVHT(){
		nativePtr = nCreate();
	}
	
	/**
	 * Wraps an existing pointer without creating a native object; gobject uses this for the
	 * pointer returned by nGetTree.
	 */
	public BVHT(long nativePointer){
		nativePtr = nativePointer;
	}
	
	public void release(){
		nRelease(nativePtr);
	}
	public void add(int type, String shape, Object objOpt1, Object objOpt2, Object objOpt3){
		nAdd(nativePtr, type, shape, objOpt1, objOpt2, objOpt3);
	}
	public void clearQueue(){
		nClearQueue(nativePtr);
	}
	public void buildFromQueue(){
		nBuildFromQueue(nativePtr);
	}
	/**
	 * Returns the native boolean as is, and hands result to the native side together with the two
	 * points and radius.
	 */
	public boolean traverseMoveSphere(Object startPointVec3, Object endPointVec3, float gobject_radius, gcollide result){
		return nTraverseMoveSphere(nativePtr, startPointVec3, endPointVec3, gobject_radius, result);
	}
	public boolean traverseParabola(Object gravityVec3, Object velocityVec3, Object startPointVec3, gcollide result){
		return nTraverseParabola(nativePtr, gravityVec3, velocityVec3, startPointVec3, result);
	}
	
	public float[] getVertices(){
		return nGetVertices(nativePtr);
	}
}
