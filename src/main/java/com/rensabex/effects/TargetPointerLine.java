package com.rensabex.effects;

import com.rensabex.core.Lines3d;
import com.rensabex.core.Object3d;
import com.rensabex.core.Scene;
import com.talbevan.battle.objects.CannonController;

/**
 * The line from the player's ship to its target, drawn in the colours TouchAimController uses for its
 * aim: white when a cannon can hit the target, red when none can. Like TrajectoryLine it is drawn
 * in scene coordinates (scaled by the scene, y negated), not in its parent's.
 */
public class TargetPointerLine extends Object3d {

    private static final int CAN_HIT_COLOR = 0xC0FFFFFF;
    private static final int CANNOT_HIT_COLOR = 0xC00000FF;

    private final CannonController controller;
    private final Scene scene;
    private final Lines3d line = new Lines3d();
    private final float[] vertexs = new float[6];
    private final int[] colors = new int[2];
    private boolean enabled = true;

    public TargetPointerLine(CannonController controller, Scene scene) {
        this.controller = controller;
        this.scene = scene;
        line.transformByParent(false);
        line.setLineWidth(2f);
        addChild(line);
    }

    public void update(float targetX, float targetY, boolean canHit) {
        float scale = scene.getScaleX();
        vertexs[0] = controller.getX2() * scale;
        vertexs[1] = -controller.getY2() * scale;
        vertexs[3] = targetX * scale;
        vertexs[4] = -targetY * scale;
        colors[0] = colors[1] = canHit ? CAN_HIT_COLOR : CANNOT_HIT_COLOR;
        line.setVertexs(vertexs, colors);
        line.setMode(0);
    }

    public void enable(boolean enable) {
        enabled = enable;
        setVisible(enable);
    }

    public boolean isEnabled() {
        return enabled;
    }
}
