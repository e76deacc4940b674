package com.talbevan.piratesfight.client.gui;

/**
 * Anchor of a GUI element: the point of the element, as fractions of its width and height from
 * its left and bottom edges, that its x and y place.
 */
public enum GuiListener {
    LEFT_DOWN(0f, 0f),
    CENTER(0.5f, 0.5f),
    LEFT_CENTER(0f, 0.5f);

    private final float x;
    private final float y;

    GuiListener(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    /**
     * The same point, as the base point of a text object.
     */
    public float getBaseX() {
        return x;
    }

    public float getBaseY() {
        return y;
    }
}
