package com.rensabex.effects;

/**
 * The reload arc drawn beside a cannon, turned to the cannon's firing angle; the state runs from
 * 0 (just fired) to 1 (loaded).
 */
public class RechargeEffect extends Effect {

    public RechargeEffect(float angle) {
        super(nCreate(angle));
    }

    public void setRechargeState(float state) {
        nSetRechargeState(nativePtr, state);
    }

    private static native long nCreate(float angle);
    private static native void nSetRechargeState(int native_ctx, float state);
}
