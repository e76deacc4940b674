/*
 * Holds the serialized fields of a route and rebuilds a Route from them in getRoute, turning each
 * RouteElement in the elements list back into a segment in list order.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.route.Route;

import java.util.List;

@Entity
public class RouteSerial {

    /**
     * Raw list; getRoute casts every item to RouteElement, so any other item type throws
     * ClassCastException there.
     */
    @Member(id = 2, type = RouteElement.class)
    private List elements;

    @Member(id = 1, type = long.class)
    private long generationTime;

    @Member(id = 3, type = int.class)
    private int size;
    @Member(id = 4, type = float.class)
    private float angularVelocity;
    @Member(id = 6, type = int.class)
    private int flags;
    @Member(id = 5, type = TimePoint.class)
    private List points;

    @Member(id = 7, type = long.class)
    private long id;

    public List getPoints() {
        return points;
    }

    public void setPoints(List points) {
        this.points = points;
    }

    public long getGenerationTime() {
        return generationTime;
    }

    public void setGenerationTime(long generationTime) {
        this.generationTime = generationTime;
    }

    public List getElements() {
        return elements;
    }

    public void setElements(List elements) {
        this.elements = elements;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public float getAngularVelocity() {
        return angularVelocity;
    }

    public void setAngularVelocity(float angularVelocity) {
        this.angularVelocity = angularVelocity;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Passes size to the Route constructor, then copies the scalar fields, with id applied as the
     * start time and flags as the current index. A null elements list throws NullPointerException
     * in the loop, and an element with no filled slot adds a null segment.
     */
    public Route getRoute() {
        Route route = new Route(size);
        route.setStartTime(id);
        route.setGenerationTime(generationTime);
        route.setAngularVelocity(angularVelocity);
        // The points list is passed directly to the route.
        route.setTimePoints(points);
        route.setCurrentIndex(flags);
        for (int i = 0; i < elements.size(); i++) {
            route.addSegment(((RouteElement) elements.get(i)).getSegment());
        }
        return route;
    }
}
