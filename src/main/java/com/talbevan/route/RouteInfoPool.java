/*
 * Supplies fresh RouteInfo objects as the items of the round-robin buffer in which RouteMover
 * keeps its current and queued routes.
 */
package com.talbevan.route;

import com.talbevan.piratesfight.client.hints.RoundRobinBuffer;

class RouteInfoPool extends RoundRobinBuffer {
    final RouteMover owner;

    RouteInfoPool(RouteMover owner) {
        this.owner = owner;
    }

    @Override
    protected Object createItem() {
        return createInfo();
    }

    protected RouteInfo createInfo() {
        return new RouteInfo();
    }
}
