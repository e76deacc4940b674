package com.rensabex.effects;

import com.rensabex.core.Object3d;
import com.talbevan.battle.objects.CannonController;
import com.talbevan.engine.Wind;
import com.talbevan.physics.MathUtil;

/**
 * The wind arrow drawn around the player's ship: turned to the wind's direction relative to the
 * ship's heading (it hangs under the ship's node), its strength set from the wind's speed.
 */
public class WindDirEffect extends Effect {

    private final CannonController controller;
    private final Wind wind;

    public WindDirEffect(CannonController controller, Wind wind, Object3d node) {
        super(nCreate());
        this.controller = controller;
        this.wind = wind;
        node.addChild(this);
        start();
    }

    public void updateSpeed(float speed) {
        nSetSpeed(nativePtr, speed);
    }

    public void update() {
        setRotationZ(MathUtil.radiansToDegrees(wind.getAngle()) - controller.getObject3d().getRotationZ());
    }

    private static native long nCreate();
    private static native void nSetSpeed(int native_ctx, float speed);
}
