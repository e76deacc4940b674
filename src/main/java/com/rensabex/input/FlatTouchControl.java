package com.rensabex.input;

/**
 * A touch control lying in the screen plane.
 */
public abstract class FlatTouchControl extends TouchControl {

    protected FlatTouchControl(long nativeObject) {
        super(nativeObject);
    }
}
