/*
 * Object3d that turns Android touch events into native touch operations, and also offers picking
 * and local-coordinate lookups. It is built from the native pointers of a ProjectedVolume and a
 * Camera. processingTouch sends down and up for the pointer named in the action. On move it
 * reports only pointers whose coordinates changed, tracked per pointer id in two arrays. Controls
 * are registered and removed on the native side by pointer.
 */
package com.rensabex.input;

import android.view.MotionEvent;

import com.rensabex.core.Camera;
import com.rensabex.core.Object3d;
import com.rensabex.core.ProjectedVolume;

public class Interface extends Object3d {
    /**
     * The OP values are the op codes passed to nTouchOp. Pointer ids index the arrays directly, so
     * they must be below MAX_POINTERS.
     */
    private static final int MAX_POINTERS = 10, OP_DOWN = 0, OP_UP = 1, OP_MOVE = 2;
    /**
     * Last reported position per pointer id; set on down and move, left unchanged on up.
     */
    private float[] prev_pointerX = new float[MAX_POINTERS], prev_pointerY = new float[MAX_POINTERS];

    static private native long nCreate(int VolumeNativePtr, int CameraNativePtr);

    static private native long nGetPicked(int this_nativePtr, int obj_nativePtr, float x, float y, float[] xy_byref);

    static private native void nGetObjectLocalCoords(int this_nativePtr, int obj_nativePtr, float x, float y, float[] xyl_byref);

    static private native boolean nTouchOp(int this_nativePtr, int op, int pointerId, float x, float y);

    static private native void nAddControl(int this_nativePtr, int control_nativePtr);

    static private native void nDeleteControl(int this_nativePtr, int control_nativePtr);

    public Interface(ProjectedVolume ProjVolume, Camera RenderCamera) {
        super(nCreate(ProjVolume.nativePtr, RenderCamera.nativePtr));
    }

    /**
     * Searches from this Interface itself; a native result of 0 becomes null.
     */
    public Object3d getPicked(float x, float y, float[] xy_byref) {
        long ret_nptr = nGetPicked(this.nativePtr, this.nativePtr, x, y, xy_byref);
        return (ret_nptr == 0) ? null : new Object3d(ret_nptr);
    }

    public Object3d getPicked(Object3d obj, float x, float y, float[] xy_byref) {
        long ret_nptr = nGetPicked(this.nativePtr, obj.nativePtr, x, y, xy_byref);
        return (ret_nptr == 0) ? null : new Object3d(ret_nptr);
    }

    /**
     * Allocates and returns a fresh two-element array, while the int overload writes into the
     * caller's array and takes a raw branch value.
     */
    public float[] getObjectLocalCoords(Object3d obj, float x, float y) {
        float[] xyl = new float[2];
        nGetObjectLocalCoords(this.nativePtr, obj.nativePtr, x, y, xyl);
        return xyl;
    }

    public void getObjectLocalCoords(int TreeBranch, float x, float y, float[] xyl_byref) {
        nGetObjectLocalCoords(this.nativePtr, TreeBranch, x, y, xyl_byref);
    }

    public boolean processingTouch(MotionEvent event) {
        int actionCode = event.getAction();
        // The pointer index sits in the action bits: 0x0105 is ACTION_POINTER_DOWN (5) for index
        // 1.
        int pointerIndex = (actionCode & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The id stays stable across events while the index can shift, so all state is keyed by
        // id.
        int pointer_unified_id = event.getPointerId(pointerIndex);
        float current_pointerX = event.getX(pointerIndex), current_pointerY = event.getY(pointerIndex);
        boolean abort = false;
        switch (actionCode & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // Recording the down position means a later move at the same spot is not reported.
                prev_pointerX[pointer_unified_id] = current_pointerX;
                prev_pointerY[pointer_unified_id] = current_pointerY;
                abort = nTouchOp(this.nativePtr, OP_DOWN, pointer_unified_id, current_pointerX, current_pointerY);
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                abort = nTouchOp(this.nativePtr, OP_UP, pointer_unified_id, current_pointerX, current_pointerY);
                break;
            // For moves the action carries no useful index, so every pointer in the event is
            // checked.
            case MotionEvent.ACTION_MOVE: {
                // Only pointers whose position changed are reported
                int pointerCount = event.getPointerCount();
                for (pointerIndex = 0; pointerIndex < pointerCount; pointerIndex++) {
                    pointer_unified_id = event.getPointerId(pointerIndex);
                    current_pointerX = event.getX(pointerIndex);
                    current_pointerY = event.getY(pointerIndex);
                    if (prev_pointerX[pointer_unified_id] != current_pointerX || prev_pointerY[pointer_unified_id] != current_pointerY) {
                        prev_pointerX[pointer_unified_id] = current_pointerX;
                        prev_pointerY[pointer_unified_id] = current_pointerY;
                        // The move result is ignored, so abort stays false for moves.
                        nTouchOp(this.nativePtr, OP_MOVE, pointer_unified_id, current_pointerX, current_pointerY);
                    }
                }
            }
            break;
        }
        // True only when the native down or up op returned true; moves and other actions such as
        // cancel give false.
        return abort;
    }

    public void addControl(TouchControl control) {
        nAddControl(this.nativePtr, control.nativePtr);
    }

    public void deleteControl(TouchControl control) {
        nDeleteControl(this.nativePtr, control.nativePtr);
    }
}
