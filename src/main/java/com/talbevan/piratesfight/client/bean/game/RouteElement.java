/*
 * Converts one route segment to and from a serializable form with four nullable slots, one for
 * each segment kind. The converting constructor tests the segment's runtime type and fills exactly
 * one slot with the matching serial wrapper. getSegment goes the other way and builds a fresh
 * runtime segment from the first non-null slot it finds. The no-argument constructor and the
 * setters let a deserializer fill the slots directly, so nothing here stops several slots from
 * being set at once.
 */
package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;
import com.talbevan.route.RouteCircleSegment;
import com.talbevan.route.RouteLineSegment;
import com.talbevan.route.RouteLinearSegment;
import com.talbevan.route.RoutePointSegment;
import com.talbevan.route.RouteSegment;
import com.talbevan.piratesfight.client.bean.game.route.RouteCircleSegmentSerial;
import com.talbevan.piratesfight.client.bean.game.route.RouteLineSegmentSerial;
import com.talbevan.piratesfight.client.bean.game.route.RoutePointSegmentSerial;
import com.talbevan.piratesfight.client.bean.game.route.RouteRotationSegmentSerial;

import org.simpleframework.xml.Element;

@Entity
public class RouteElement {

	/**
	 * Each slot has a binary member id and a short XML element name; with required=false an
	 * element may omit any slot, which then stays null.
	 */
	@Member(id = 1, type = RouteCircleSegmentSerial.class)
	@Element(name = "cs", required = false)
	private RouteCircleSegmentSerial routeCircleSegment;
	@Member(id = 2, type = RouteLineSegmentSerial.class)
	@Element(name = "ls", required = false)
	private RouteLineSegmentSerial routeLineSegment;

	@Member(id = 3, type = RoutePointSegmentSerial.class)
	@Element(name = "ps", required = false)
	private RoutePointSegmentSerial routePointSegment;

	@Member(id = 4, type = RouteRotationSegmentSerial.class)
	@Element(name = "rs", required = false)
	private RouteRotationSegmentSerial routeRotationSegment;

	public RouteElement() {
	}

	/**
	 * A null segment fails every instanceof test and reaches the else branch, where
	 * segment.getClass() throws NullPointerException rather than the IllegalArgumentException.
	 */
	public RouteElement(RouteSegment segment) {
		if (segment instanceof RouteCircleSegment) {
			this.routeCircleSegment = new RouteCircleSegmentSerial((RouteCircleSegment) segment);
		} else if (segment instanceof RouteLineSegment) {
			this.routeLineSegment = new RouteLineSegmentSerial(
					(RouteLineSegment) segment);
		} else if (segment instanceof RoutePointSegment) {
			this.routePointSegment = new RoutePointSegmentSerial(
					(RoutePointSegment) segment);
		} else if (segment instanceof RouteLinearSegment) {
			// RouteLinearSegment is tested last, so only a segment that matches none of the three
			// earlier types goes into the rotation slot.
			this.routeRotationSegment = new RouteRotationSegmentSerial(
					(RouteLinearSegment) segment);
		} else {
			throw new IllegalArgumentException("segment of type " + segment.getClass() + " can't be serialized");
		}
	}

	public RouteCircleSegmentSerial getRouteCircleSegment() {
		return routeCircleSegment;
	}

	public void setRouteCircleSegment(RouteCircleSegmentSerial routeCircleSegment) {
		this.routeCircleSegment = routeCircleSegment;
	}

	public RouteLineSegmentSerial getRouteLineSegment() {
		return routeLineSegment;
	}

	public void setRouteLineSegment(RouteLineSegmentSerial routeLineSegment) {
		this.routeLineSegment = routeLineSegment;
	}

	public RoutePointSegmentSerial getRoutePointSegment() {
		return routePointSegment;
	}

	public void setRoutePointSegment(RoutePointSegmentSerial routePointSegment) {
		this.routePointSegment = routePointSegment;
	}

	public RouteRotationSegmentSerial getRouteRotationSegment() {
		return routeRotationSegment;
	}

	public void setRouteRotationSegment(
			RouteRotationSegmentSerial routeRotationSegment) {
		this.routeRotationSegment = routeRotationSegment;
	}

	/**
	 * Checks line, circle, point, then rotation, which is not the constructor's order; if several
	 * slots are set, the first in this order wins, and if all four are empty it returns null.
	 */
	public RouteSegment getSegment() {
		if (routeLineSegment != null) {
			return new RouteLineSegment(routeLineSegment.getStart(), routeLineSegment.getEnd());
		} else if (routeCircleSegment != null) {
			return new RouteCircleSegment(routeCircleSegment.getCenter(),
					routeCircleSegment.getR(), routeCircleSegment.getTt0(), routeCircleSegment.getTt1());
		} else if (routePointSegment != null) {
			return new RoutePointSegment(routePointSegment.getCenter(), routePointSegment.getTt0(), routePointSegment.getTt1());
		} else if (routeRotationSegment != null) {
			// Only tt0 and tt1 are read from the rotation slot to rebuild the segment.
			return new RouteLinearSegment(routeRotationSegment.getTt0(), routeRotationSegment.getTt1());
		}

		return null;
	}
}
