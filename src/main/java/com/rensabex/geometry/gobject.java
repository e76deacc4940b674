/*
 * Java-side mirror of a native object. Position, rotation, scale, enable and top are stored in
 * Java fields and each change is also pushed to the native side, so the getters read the Java copy
 * and make no native call. Each constructor also wraps the pointer from nGetTree in a BVHT exposed
 * as tree. The per-axis setters change one cached component and then send all three. The static
 * move methods take a pointer named worldPtr, and the instance overloads pass this object's own
 * pointer there, with a null condition when none is given.
 */
package com.rensabex.geometry;

import com.rensabex.stdtypes.vec3;

public class gobject {
	public final long nativePtr;
	/**
	 * Getters return this copy, not a value read back from native code, so it reflects only
	 * changes made through this class.
	 */
	private final vec3 position = new vec3();
	private final vec3 rotation = new vec3();
	/**
	 * Starts at 1 in Java only; neither constructor sends it to the native object.
	 */
	private float scale = 1.0f;
	private boolean enable = true;
	private boolean top = false;
	
	private static native long nCreate();
	private static native long nGetTree(long ptr);
	private static native void nRelease(long ptr);
	private static native void nSetPosition(long ptr, float x, float y, float z);
	private static native void nSetRotation(long ptr, float x, float y, float z);
	private static native void nSetScale(long ptr, float scale);
	private static native void nSetTop(long ptr, boolean top);
	private static native void nEnable(long ptr, boolean en);
	private static native void nSetArg(long ptr, int channel, int val);
	private static native void nSetArgs(long ptr, int chan0, int chan1, int chan2, int chan3);
	public static native long moveSphere(long worldPtr, Object startPointVec3, Object endPointVec3, float radius, gcollide result, gcondition cond);
	public static native long moveParabola(long worldPtr, Object gravityVec3, Object velocityVec3, Object startPoint, gcollide result, gcondition cond);
	public static native gcollide[] moveSphereInf(long worldPtr, Object startPointVec3, Object endPointVec3, float radius, gcondition cond);
	private static native void nAddChild(long ptr, long childPtr);
	private static native void nRemoveChild(long ptr, long childPtr);
	private static native void nRemove(long ptr);
	private static native void nUpdate(long ptr);
	
	/**
	 * Not created here: it wraps whatever pointer nGetTree returns for this native object.
	 */
	public final BVHT tree;
	
	public gobject(){
		nativePtr = nCreate();
		tree = new BVHT(nGetTree(nativePtr));
	}
	
	/**
	 * The Java fields still start at their defaults here, whatever state the wrapped native object
	 * is in.
	 */
	public gobject(long nativePointer){
		nativePtr = nativePointer;
		tree = new BVHT(nGetTree(nativePtr));
	}
	
	public void release(){
		nRelease(nativePtr);
	}
	
	public void setPosition(float posX, float posY, float posZ){
		position.set(posX, posY, posZ);
		nSetPosition(nativePtr, posX, posY, posZ);
	}
	
	/**
	 * Sends all three cached components: after setPosition(1, 2, 3), setPositionX(5) sends (5, 2,
	 * 3).
	 */
	public void setPositionX(float posX){
		position.x = posX;
		nSetPosition(nativePtr, position.x, position.y, position.z);
	}
	
	public void setPositionY(float posY){
		position.y = posY;
		nSetPosition(nativePtr, position.x, position.y, position.z);
	}
	
	public void setPositionZ(float posZ){
		position.z = posZ;
		nSetPosition(nativePtr, position.x, position.y, position.z);
	}
	
	/**
	 * Builds a new vec3 from the field, so the cached object itself is never handed to callers.
	 */
	public vec3 getPosition(){
		return new vec3(this.position);
	}
	
	public float getPositionX(){
		return position.x;
	}
	
	public float getPositionY(){
		return position.y;
	}
	
	public float getPositionZ(){
		return position.z;
	}
	
	public void setRotation(float rotX, float rotY, float rotZ){
		rotation.set(rotX, rotY, rotZ);
		nSetRotation(nativePtr, rotX, rotY, rotZ);
	}
	
	/**
	 * Same pattern as the position setters: after setRotation(10, 20, 30), setRotationX(0) sends
	 * (0, 20, 30).
	 */
	public void setRotationX(float rotX){
		rotation.x = rotX;
		nSetRotation(nativePtr, rotation.x, rotation.y, rotation.z);
	}
	
	public void setRotationY(float rotY){
		rotation.y = rotY;
		nSetRotation(nativePtr, rotation.x, rotation.y, rotation.z);
	}
	
	public void setRotationZ(float rotZ){
		rotation.z = rotZ;
		nSetRotation(nativePtr, rotation.x, rotation.y, rotation.z);
	}
	
	public vec3 getRotation(){
		return new vec3(this.rotation);
	}
	
	public float getRotationX(){
		return rotation.x;
	}
	
	public float getRotationY(){
		return rotation.y;
	}
	
	public float getRotationZ(){
		return rotation.z;
	}
	
	/**
	 * The Java value is stored first, so getScale reflects the call even though nothing is read
	 * back from native.
	 */
	public void setScale(float scale){
		this.scale = scale;
		nSetScale(nativePtr, this.scale);
	}
	
	public float getScale(){
		return scale;
	}
	
	public void setTop(boolean top){
		this.top = top;
		nSetTop(nativePtr, this.top);
	}
	
	public boolean isTop(){
		return top;
	}
	
	public void enable(boolean en){
		this.enable = en;
		nEnable(nativePtr, this.enable);
	}
	
	public boolean isEnabled(){
		return enable;
	}
	
	public void addChild(gobject child){
		nAddChild(nativePtr, child.nativePtr);
	}
	
	/**
	 * The int is widened to long and passed straight through as the child pointer.
	 */
	public void addChild(int child){
		nAddChild(nativePtr, child);
	}
	
	public void removeChild(gobject child){
		nRemoveChild(nativePtr, child.nativePtr);
	}
	
	/**
	 * Like addChild(int), the int is widened and used as the child pointer.
	 */
	public void removeChild(int child){
		nRemoveChild(nativePtr, child);
	}
	
	public void remove(){
		nRemove(nativePtr);
	}
	
	public void update(){
		nUpdate(nativePtr);
	}
	
	/**
	 * objectID goes into the native chan0 slot; the other three fill channels 1 to 3 in order.
	 */
	public void setArgs(int objectID, int chan1, int chan2, int chan3){
		nSetArgs(nativePtr, objectID, chan1, chan2, chan3);
	}
	
	/**
	 * The value named objectID is what gets stored on the given channel.
	 */
	public void setArg(int channel, int objectID){
		nSetArg(nativePtr, channel, objectID);
	}
	
	/**
	 * Passes this object's pointer as the worldPtr argument of the static overload and returns its
	 * long result.
	 */
	public long moveSphere(Object startPoint, Object endPoint, float radius, gcollide result, gcondition cond){
		return moveSphere(nativePtr, startPoint, endPoint, radius, result, cond);
	}
	
	/**
	 * Same as above with a null condition.
	 */
	public long moveSphere(Object startPoint, Object endPoint, float radius, gcollide result){
		return moveSphere(nativePtr, startPoint, endPoint, radius, result, null);
	}
	
	public long moveParabola(Object gravityVec3, Object velocityVec3, Object startPoint, gcollide result, gcondition cond){
		return moveParabola(nativePtr, gravityVec3, velocityVec3, startPoint, result, cond);
	}
	
	/**
	 * Same as the five-argument form with a null condition.
	 */
	public long moveParabola(Object gravityVec3, Object velocityVec3, Object startPoint, gcollide result){
		return moveParabola(nativePtr, gravityVec3, velocityVec3, startPoint, result, null);
	}

	/**
	 * Returns the array built by the native side for the same sphere sweep arguments as
	 * moveSphere, without a result object.
	 */
	public gcollide[] moveSphereInf(Object startPoint, Object endPoint, float radius, gcondition cond){
		return moveSphereInf(nativePtr, startPoint, endPoint, radius, cond);
	}
	
	public gcollide[] moveSphereInf(Object startPoint, Object endPoint, float radius){
		return moveSphereInf(nativePtr, startPoint, endPoint, radius, null);
	}
}
