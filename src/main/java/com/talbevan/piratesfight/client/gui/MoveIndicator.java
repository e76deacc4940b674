package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;
import com.rensabex.effects.Effect;
import com.talbevan.battle.objects.CannonController;
import com.talbevan.engine.Wind;
import com.talbevan.physics.MathUtil;

/**
 * The arrow ahead of the player's ship that shows how fast the wind drives it: the wind's speed
 * times the ship's tack coefficient for the angle between the wind and the heading.
 */
public class MoveIndicator extends Object3d {

    private final CannonController controller;
    private final Wind wind;
    private final Effect effect = new Effect(41);
    private float speed;

    public MoveIndicator(CannonController controller, Wind wind, Object3d node) {
        this.controller = controller;
        this.wind = wind;
        addChild(effect);
        node.addChild(this);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void update() {
        // Angle between the wind and the heading, 0..180 degrees, as the ship's tacks are given.
        float heading = MathUtil.degreesToRadians(controller.getObject3d().getRotationZ());
        int angle = (int) MathUtil.radiansToDegrees(Math.abs(MathUtil.angleDifference(wind.getAngle(), heading)));
        effect.setParamf(0, speed * controller.getTackCoef(angle));
    }
}
