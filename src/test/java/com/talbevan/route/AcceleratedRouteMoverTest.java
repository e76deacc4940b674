package com.talbevan.route;

import static org.junit.Assert.assertEquals;

import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.RouteElement;
import com.talbevan.piratesfight.client.bean.game.RouteSerial;
import com.talbevan.piratesfight.client.bean.game.TimePoint;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AcceleratedRouteMoverTest {

    private static final long GENERATED = 50000L;

    private static TimePoint point(float time, float speed) {
        TimePoint p = new TimePoint();
        p.setTime(time);
        p.setSpeed(speed);
        return p;
    }

    /**
     * A route as the server sends it: a line from (0,0) to (10,0), then a quarter circle of radius 5
     * around (10,5) turning left up to (15,5); the ship speeds up from 0 to 4 over 5 s, then holds 4.
     */
    private static Route serverRoute() {
        List elements = new ArrayList();
        elements.add(new RouteElement(new RouteLineSegment(new Vector2d(0, 0), new Vector2d(10, 0))));
        elements.add(new RouteElement(new RouteCircleSegment(new Vector2d(10, 5), 5, (float) -Math.PI / 2, 0)));
        RouteSerial serial = new RouteSerial();
        serial.setElements(elements);
        serial.setSize(2);
        serial.setGenerationTime(GENERATED);
        serial.setPoints(Arrays.asList(point(5, 0), point(100, 4), point(0, 4)));
        return serial.getRoute();
    }

    private static void assertAt(float x, float y, Vector3d p) {
        assertEquals(x, p.x, 1e-3f);
        assertEquals(y, p.y, 1e-3f);
    }

    @Test
    public void carriesThePositionAlongLineAndArcToTheRouteEnd() {
        AcceleratedRouteMover mover = new AcceleratedRouteMover();
        mover.setTimeOffset(16);
        mover.setRoute(serverRoute());

        mover.update(16, GENERATED);
        assertAt(0, 0, mover.getPosition());

        // 2.5 s in: 0.5 * 0.8 * 2.5^2 = 2.5 along the line.
        mover.update(16, GENERATED + 2500);
        assertAt(2.5f, 0, mover.getPosition());
        assertEquals(2f, mover.getSpeed(), 1e-4f);

        // 6.25 s in: 10 along the line, then 5 along the arc, one radian round from straight below.
        mover.update(16, GENERATED + 6250);
        assertAt(10 + 5 * (float) Math.cos(1 - Math.PI / 2), 5 + 5 * (float) Math.sin(1 - Math.PI / 2),
                mover.getPosition());

        // Far beyond the route's length it stays at the arc's end, heading along +Y.
        mover.update(2000, GENERATED + 20000);
        mover.update(2000, GENERATED + 22000);
        assertAt(15, 5, mover.getPosition());
        assertEquals(Math.PI / 2, mover.getAngle(), 1e-3);
    }
}
