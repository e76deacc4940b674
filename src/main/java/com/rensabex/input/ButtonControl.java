/*
 * Button touch control whose constructor creates the native object and gives its pointer to
 * FlatTouchControl; every method forwards this.nativePtr with its arguments.
 */
package com.rensabex.input;

public class ButtonControl extends FlatTouchControl {
    static private native long nCreate();
    static private native void nSetCallback(int this_nativePtr, TouchEventHandler eventHandler);
    static private native void nUseUserId(int this_nativePtr, boolean UseId, int UserId);
    static private native int nGetUserId(int this_nativePtr);

    public ButtonControl(){
        super(nCreate());
    }

    /**
     * The handler goes to native code; this class keeps no Java reference to it.
     */
    public void setCallback(TouchEventHandler eventHandler){
        nSetCallback(this.nativePtr, eventHandler);
    }

    public void useUserId(boolean UseId, int UserId){
        nUseUserId(this.nativePtr, UseId, UserId);
    }

    public int getUserId(){
        return nGetUserId(this.nativePtr);
    }
}
