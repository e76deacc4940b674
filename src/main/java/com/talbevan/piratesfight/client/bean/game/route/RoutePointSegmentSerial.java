/*
 * Carries a route point segment's centre and two float values, tt0 and tt1, so the serializer can
 * write them; they come from a RoutePointSegment or through the setters.
 */
package com.talbevan.piratesfight.client.bean.game.route;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.route.RoutePointSegment;

/**
 * Wire form of a RoutePointSegment, a turn on the spot: the centre and the start and end angles
 * tt0 and tt1.
 */
@Entity
public class RoutePointSegmentSerial {

    @Member(id = 1, type = Vector2d.class)
    private Vector2d center;

    @Member(id = 2, type = float.class)
    private float tt0;

    @Member(id = 3, type = float.class)
    private float tt1;

    public RoutePointSegmentSerial() {
    }

    /**
     * tt0 takes the segment's start time and tt1 its end time, as getStartTime and getEndTime
     * return them; the centre vector is kept as returned, not copied here.
     */
    public RoutePointSegmentSerial(RoutePointSegment segment) {
        this.center = segment.getCenter();
        this.tt0 = segment.getStartTime();
        this.tt1 = segment.getEndTime();
    }

    public Vector2d getCenter() {
        return center;
    }

    public void setCenter(Vector2d center) {
        this.center = center;
    }

    public float getTt0() {
        return tt0;
    }

    public void setTt0(float tt0) {
        this.tt0 = tt0;
    }

    public float getTt1() {
        return tt1;
    }

    public void setTt1(float tt1) {
        this.tt1 = tt1;
    }
}
