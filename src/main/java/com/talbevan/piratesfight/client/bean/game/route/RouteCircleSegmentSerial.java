/*
 * Turns a RouteCircleSegment into a flat entity for the binary serializer. The segment constructor
 * copies the centre, the radius and the start and end values from the segment's getters.
 */
package com.talbevan.piratesfight.client.bean.game.route;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;
import com.talbevan.route.RouteCircleSegment;

/**
 * Wire form of a RouteCircleSegment: centre, radius r, and the start and end angles tt0 and tt1.
 */
@Entity
public class RouteCircleSegmentSerial {

    @Member(id = 1, type = Vector2d.class)
    private Vector2d center;

    @Member(id = 2, type = float.class)
    private float r;

    @Member(id = 3, type = float.class)
    private float tt0;

    @Member(id = 4, type = float.class)
    private float tt1;

    /**
     * Leaves center null and the floats at 0 until the serializer or the setters fill them.
     */
    public RouteCircleSegmentSerial() {
    }

    public RouteCircleSegmentSerial(RouteCircleSegment segment) {
        this.center = segment.getCenter();
        this.r = segment.getRadius();
        // tt0 and tt1 take the segment's start and end times from getStartTime and getEndTime.
        this.tt0 = segment.getStartTime();
        this.tt1 = segment.getEndTime();
    }

    public Vector2d getCenter() {
        return center;
    }

    public void setCenter(Vector2d center) {
        this.center = center;
    }

    public float getR() {
        return r;
    }

    public void setR(float r) {
        this.r = r;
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
