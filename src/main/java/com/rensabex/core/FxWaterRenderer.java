package com.rensabex.core;

/**
 * Water renderer whose surface can be pressed, so that ships leave waves behind them.
 */
public class FxWaterRenderer extends WaterWorldRenderer {

    protected FxWaterRenderer(long nativeObject) {
        super(nativeObject);
    }

    public FxWaterRenderer() {
        this(nCreate());
    }

    public void pressWater(float x, float y, float force, boolean enable) {
        nPressWater(nativePtr, x, y, force, enable);
    }

    private static native long nCreate();
    private static native void nPressWater(int native_ctx, float x, float y, float force, boolean enable);
}
