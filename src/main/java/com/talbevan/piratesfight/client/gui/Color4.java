/*
 * An immutable RGBA colour: four floats fixed at construction that can be packed into one int.
 */
package com.talbevan.piratesfight.client.gui;

/**
 * Colour with red, green, blue and alpha from 0 to 1.
 */
public class Color4 {
    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    /**
     * There is no range check; parts outside 0..1 are kept exactly as given.
     */
    public Color4(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    public float getRed() {
        return red;
    }

    public float getGreen() {
        return green;
    }

    public float getBlue() {
        return blue;
    }

    public float getAlpha() {
        return alpha;
    }

    /**
     * Packed as 0xAARRGGBB, each component rounded to 0..255.
     */
    public int toInt() {
        // Opaque white packs to 0xFFFFFFFF, which is -1 as an int.
        return (toByte(alpha) << 24) | (toByte(red) << 16) | (toByte(green) << 8) | toByte(blue);
    }

    private static int toByte(float component) {
        // Keeps the low eight bits: 0.5 gives round(127.5) = 128 = 0x80.
        return Math.round(component * 255f) & 0xff;
    }
}
