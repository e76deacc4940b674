package com.talbevan.physics;

import static org.junit.Assert.assertEquals;

import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.route.RouteLineSegment;
import com.talbevan.battle.objects.PhysParameters;

import org.junit.Test;

public class VectorAndAngleRulesTest {

    private static final float PI2 = (float) (2 * Math.PI);

    @Test
    public void zeroVectorNormalizesToZeroWithAngleZero() {
        Vector2d v = new Vector2d(0, 0).normalize();
        assertEquals(0f, v.x, 0f);
        assertEquals(0f, v.y, 0f);
        assertEquals(0f, v.getAngle(), 0f);

        // A line whose ends coincide keeps the ship on that point instead of sending it to NaN.
        PhysParameters state = new PhysParameters();
        state.velocity = 1;
        new RouteLineSegment(new Vector2d(3, 4), new Vector2d(3, 4)).consume(5, state);
        assertEquals(3f, state.position.x, 0f);
        assertEquals(4f, state.position.y, 0f);
    }

    @Test
    public void wrapsAnglesIntoOneTurnAtTheBounds() {
        assertEquals(0f, MathUtil.wrapAngle(0f), 0f);
        assertEquals(0f, MathUtil.wrapAngle(PI2), 1e-6f);
        assertEquals(0f, MathUtil.wrapAngle(-PI2), 1e-6f);
        assertEquals(PI2 - 1, MathUtil.wrapAngle(-1f), 1e-5f);
        assertEquals(7 - PI2, MathUtil.wrapAngle(7f), 1e-5f);
        // The shorter way from just above zero to just below a full turn goes down through zero.
        assertEquals(-(0.1f + PI2 - 6.2f), MathUtil.angleDifference(0.1f, 6.2f), 1e-5f);
    }
}
