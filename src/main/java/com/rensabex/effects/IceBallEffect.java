package com.rensabex.effects;

/**
 * A frozen cannon ball with its trail.
 */
public class IceBallEffect extends ParticlesEffect {

    public IceBallEffect() {
        super(nCreate());
    }

    private static native long nCreate();
}
