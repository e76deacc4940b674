/*
 * Tracks a mover's progress on one route: the current segment, the adjusted time spent in it, and
 * the last adjusted time returned by integrate, so only increases are added. reset returns it to
 * the route start.
 */
package com.talbevan.route;

public class RouteInfo {
    public Route route;
    public int currentSegment;
    public float elapsedTime;
    public float prevAdjustedTime;

    public void reset() {
        currentSegment = 0;
        elapsedTime = 0;
        prevAdjustedTime = 0;
    }

    @Override
    public String toString() {
        return "RouteInfo{" +
                "route=" + route +
                ", currentRouteSegment=" + currentSegment +
                ", elapsedTime=" + elapsedTime +
                ", prevAdjustedTime=" + prevAdjustedTime +
                '}';
    }
}
