package com.rensabex.effects;

/**
 * A burning cannon ball with its trail.
 */
public class FireballEffect extends ParticlesEffect {

    public FireballEffect() {
        super(nCreate());
    }

    private static native long nCreate();
}
