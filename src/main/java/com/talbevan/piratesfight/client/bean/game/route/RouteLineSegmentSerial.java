/*
 * Carries a route line segment's two end points in a form the obvovia serializer can write; it is
 * filled either from a RouteLineSegment or field by field through the setters.
 */
package com.talbevan.piratesfight.client.bean.game.route;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.route.RouteLineSegment;

/**
 * Wire form of a RouteLineSegment: its two ends. RouteElement.getSegment builds the segment back.
 */
@Entity
public class RouteLineSegmentSerial {

    @Member(id = 1, type = Vector2d.class)
    private Vector2d start;

    @Member(id = 2, type = Vector2d.class)
    private Vector2d end;

    public RouteLineSegmentSerial() {
    }

    /**
     * Keeps the vectors that getStart and getEnd return, with no copy made here; a null segment
     * throws NullPointerException.
     */
    public RouteLineSegmentSerial(RouteLineSegment segment) {
        this.start = segment.getStart();
        this.end = segment.getEnd();
    }

    public Vector2d getStart() {
        return start;
    }

    public void setStart(Vector2d start) {
        this.start = start;
    }

    public Vector2d getEnd() {
        return end;
    }

    public void setEnd(Vector2d end) {
        this.end = end;
    }
}
