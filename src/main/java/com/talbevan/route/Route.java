/*
 * Holds a route as an array of segments plus a list of time points describing speed over time.
 * integrate walks those points to turn seconds since generation into covered distance and the
 * current speed. Segments are filled in order through addSegment after the sized constructor and
 * read back by index by the movers, which also read the generation time and angular velocity kept
 * here.
 */
package com.talbevan.route;

import com.talbevan.battle.objects.PhysParameters;
import com.talbevan.physics.MathUtil;
import com.talbevan.piratesfight.client.bean.game.TimePoint;

import java.util.List;

public class Route {
    private RouteSegment[] segments;
    /**
     * Summed only in setSegments; addSegment leaves it unchanged, so after the sized constructor
     * it stays 0.
     */
    private transient float length;
    private float angularVelocity;
    private int segmentCount;
    private int currentIndex;
    private long startTime;
    private long generationTime;
    private List timePoints;

    public Route() {
    }

    public Route(int segmentCount) {
        setSegments(new RouteSegment[segmentCount]);
        // setSegments set segmentCount to the array size, so it is reset here and then serves as
        // the next free slot for addSegment; adding more segments than that size throws
        // ArrayIndexOutOfBoundsException.
        this.segmentCount = 0;
    }

    private void setSegments(RouteSegment[] segments) {
        this.segments = segments;
        segmentCount = segments.length;
        length = 0;
        for (int i = 0; i < segments.length; i++) {
            RouteSegment segment = segments[i];
            // Null slots are skipped, so the all-null array from the sized constructor gives
            // length 0.
            if (segment != null) {
                length += segments[i].getLength();
            }
        }
    }

    public RouteSegment getSegment(int index) {
        return segments[index];
    }

    public void addSegment(RouteSegment segment) {
        segments[segmentCount++] = segment;
    }

    public int getSegmentCount() {
        return segmentCount;
    }

    public long getGenerationTime() {
        return generationTime;
    }

    public void setGenerationTime(long generationTime) {
        this.generationTime = generationTime;
    }

    public float getAngularVelocity() {
        return angularVelocity;
    }

    public void setAngularVelocity(float angularVelocity) {
        this.angularVelocity = angularVelocity;
    }

    /**
     * Integrates the speed given by the time points over timeOffset seconds.
     * The speed reached is stored in state.velocity.
     *
     * @return distance covered divided by timeOffset1
     */
    public float integrate(float timeOffset, float timeOffset1, PhysParameters state) {
        // With no time points the distance is 0 and state.velocity is left as it was.
        if (timePoints == null) {
            return 0;
        } else {
            // Each point's getTime is used as the duration of the interval up to the next point,
            // and the speed changes linearly across it. An empty list makes get(0) throw, and a
            // single point skips the loop and returns 0.
            TimePoint last = (TimePoint) timePoints.get(0);
            int i = 1;
            int size = timePoints.size();
            float s = 0;
            while (i < size) {
                // Stops once the requested time is used up or the last point is reached; time
                // beyond the last point adds no distance.
                if (timeOffset <= 0) {
                    break;
                }
                TimePoint next = (TimePoint) timePoints.get(i);
                float dt = min(last.getTime(), timeOffset);
                timeOffset -= dt;
                float k = (next.getSpeed() - last.getSpeed()) / last.getTime();
                // Example: the points (time 2, speed 0) and (speed 4) with timeOffset 1 give dt 1,
                // k 2, a velocity of 2 and a distance of (0 + 0.5·2·1)·1 = 1.
                float velocity = last.getSpeed() + dt * k;
                state.velocity = velocity;
                s += computeSegmentDistance(dt, last.getSpeed(), k);
                last = next;
                i++;
            }
            // Dividing by timeOffset1 expresses the distance as the time needed to cover it at
            // speed timeOffset1.
            return s / timeOffset1;
        }
    }

    private float computeSegmentDistance(float dt, float v0, float k) {
        // v0·dt + ½·k·dt², the distance under a speed that rises linearly from v0 with slope k.
        return (v0 + 0.5f * k * dt) * dt;
    }

    private float min(float a, float b) {
        return a <= b ? a : b;
    }

    public void setTimePoints(List timePoints) {
        this.timePoints = timePoints;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        buf.append("Rote {");
        for (int i = 0; i < segmentCount; i++) {
            buf.append(segments[i]);
            if (i < segmentCount - 1) {
                buf.append(',');
            }
        }
        buf.append("} length = ").append(length);
        buf.append(", tp = ").append(timePoints);
        buf.append(", generationTime = ").append(generationTime);
        // Stored in radians, shown in degrees.
        buf.append(", angularVelocity = ").append(MathUtil.radiansToDegrees(angularVelocity));
        return buf.toString();
    }
}
