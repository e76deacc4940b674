/*
 * Mutable record of one touch pointer: its id, a relative position and an absolute position. set
 * returns the same object so instances can be reused.
 */
package com.talbevan.piratesfight.client.gui;

public class PointerInfo {
    private int pointerId;
    private float relX, relY, x, y;

    public PointerInfo() {

    }

    public PointerInfo(int pointerId, float relX, float relY, float x, float y) {
        set(pointerId, relX, relY, x, y);
    }

    public PointerInfo set(int pointerId, float relX, float relY, float x, float y) {
        this.pointerId = pointerId;
        this.relX = relX;
        this.relY = relY;
        this.x = x;
        this.y = y;
        return this;
    }

    public PointerInfo setPointerId(int pointerId) {
        // Resets all four coordinates to 0 along with setting the new id.
        return set(pointerId, 0, 0, 0, 0);
    }

    public int getPointerId() {
        return pointerId;
    }

    public float getRelX() {
        return relX;
    }
    public float getRelY() {
        return relY;
    }
    public float getX() {
        return x;
    }
    public float getY() {
        return y;
    }

    public float distanceTo(PointerInfo other) {
        float dx = x - other.x, dy = y - other.y;
        // Euclidean distance in absolute coordinates only: points (0, 0) and (3, 4) are 5 apart.
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public boolean isInRange() {
        // Inclusive on both axes: relX 1.0 counts as in range, 1.01 does not.
        return getRelX() >= -1 && getRelX() <= 1 && getRelY() >= -1 && getRelY() <= 1;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("PointerInfo{");
        sb.append("pointerId=").append(pointerId);
        sb.append(", relX=").append(relX);
        sb.append(", relY=").append(relY);
        sb.append(", x=").append(x);
        sb.append(", y=").append(y);
        sb.append('}');
        return sb.toString();
    }
}
