package com.rensabex.input;

import com.rensabex.core.Object3d;

/**
 * Base of the scene objects that an Interface hit-tests and hands touches to.
 */
public abstract class TouchControl extends Object3d {

    protected TouchControl(long nativeObject) {
        super(nativeObject);
    }
}
