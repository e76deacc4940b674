package com.talbevan.piratesfight.client.bean.game.route;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.route.RouteLinearSegment;

/**
 * Wire form of a RouteLinearSegment, which turns the heading only: the start and end values tt0
 * and tt1, with no geometry.
 */
@Entity
public class RouteRotationSegmentSerial {

    @Member(id = 1, type = float.class)
    private float tt0;

    @Member(id = 2, type = float.class)
    private float tt1;

    public RouteRotationSegmentSerial() {
    }

    public RouteRotationSegmentSerial(RouteLinearSegment segment) {
        this.tt0 = segment.getStartValue();
        this.tt1 = segment.getEndValue();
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
