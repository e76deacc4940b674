/*
 * Holds four edge values of a rectangle. Only top and bottom have setters, and these return the
 * same object for chaining, so left and right keep their default of 0.
 */
package com.talbevan.piratesfight.client.gui;

public class Bounds {
    private float left;
    private float top;
    private float right;
    private float bottom;

    public float getLeft() {
        return left;
    }
    public float getTop() {
        return top;
    }
    public Bounds setTop(float top) {
        this.top = top;
        return this;
    }
    public float getRight() {
        return right;
    }
    public float getBottom() {
        return bottom;
    }
    public Bounds setBottom(float bottom) {
        this.bottom = bottom;
        return this;
    }
}
