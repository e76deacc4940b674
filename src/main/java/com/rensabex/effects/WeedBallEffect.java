package com.rensabex.effects;

/**
 * A weed-wrapped cannon ball with its trail.
 */
public class WeedBallEffect extends ParticlesEffect {

    public WeedBallEffect() {
        super(nCreate());
    }

    private static native long nCreate();
}
