/*
 * Float forms of the trigonometric functions and the square root that the gunnery code works in;
 * angles are in radians.
 */
package com.talbevan.physics;

public class Trig {

    public static float sin(final float angle) {
        return (float) Math.sin(angle);
    }

    public static float cos(final float angle) {
        return (float) Math.cos(angle);
    }

    /**
     * Outside [-1, 1] the result is NaN.
     */
    public static float asin(final float value) {
        return (float) Math.asin(value);
    }

    /**
     * A negative argument gives NaN.
     */
    public static float sqrt(final float value) {
        return (float) Math.sqrt(value);
    }
}
