package com.rensabex.core;

/**
 * The enhanced-graphics water: a moving, pressable surface with real reflections.
 */
public class RealWaterRenderer extends FxWaterRenderer {

    public RealWaterRenderer() {
        super(nCreate());
    }

    private static native long nCreate();
}
