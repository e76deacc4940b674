package com.rensabex.effects;

/**
 * Base of the particle effects. initEnvironment loads the particle textures and shaders they
 * share; it runs once a GL context exists, before the first particle effect is drawn.
 */
public class ParticlesEffect extends Effect {

    protected ParticlesEffect(long nativeObject) {
        super(nativeObject);
    }

    public static native void initEnvironment();
}
