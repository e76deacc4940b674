package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;

/**
 * A green arrow that points the tutorial's player at a control and bobs towards it. It is placed
 * at (x, y, z) under its parent (the screen y is the object's z) and faces its angle: 0 right, 90
 * down, 180 left, 270 up. Each update moves it along that axis by its velocity, turning back at
 * the ends of [min, max] with the given speed. It starts hidden.
 */
public class TutorialArrow {
    private static final float SIZE = 0.12f;

    private final Rect2d arrow;
    private final boolean horizontal;
    private final float min;
    private final float max;
    private final float speed;
    private float position;
    private float velocity;

    public TutorialArrow(Object3d parent, float x, float y, float z, float angle, float min, float max, float velocity, float speed) {
        int direction = Math.round(angle / 90f) & 3;
        horizontal = direction % 2 == 0;
        this.min = min;
        this.max = max;
        this.velocity = velocity;
        this.speed = speed;
        position = horizontal ? x : z;

        arrow = new Rect2d();
        arrow.setTexture(new String[]{"battle/arrow/green_right.png", "battle/arrow/green_down.png",
                "battle/arrow/green_left.png", "battle/arrow/green_up.png"}[direction]);
        arrow.setTextureCoords(0f, 0f, 1f, 1f);
        arrow.setSize(SIZE, SIZE);
        arrow.setBasePoint(0.5f, 0.5f);
        arrow.setMode(1);
        arrow.force2DObject(true);
        arrow.setPosition(x, y, z);
        arrow.setVisible(false);
        parent.addChild(arrow);
    }

    public void show() {
        arrow.setVisible(true);
    }

    public void hide() {
        arrow.setVisible(false);
    }

    public void update() {
        if (!arrow.isVisible()) {
            return;
        }
        if (position <= min) {
            velocity = speed;
        } else if (position >= max) {
            velocity = -speed;
        }
        position += velocity;
        if (horizontal) {
            arrow.setPositionX(position);
        } else {
            arrow.setPositionZ(position);
        }
    }
}
