package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

/**
 * One point of a route's speed profile: the speed at the start of a span and how long the span
 * lasts, in seconds. Route.integrate moves the speed linearly to the next point's speed over that
 * time.
 */
@Entity
public class TimePoint {

    @Member(id = 1, type = float.class)
    private float time;

    @Member(id = 2, type = float.class)
    private float speed;

    public TimePoint() {
    }

    public float getTime() {
        return time;
    }

    public void setTime(float time) {
        this.time = time;
    }

    public float getSpeed() {
        return speed;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    @Override
    public String toString() {
        return "TimePoint{time=" + time + ", speed=" + speed + '}';
    }
}
