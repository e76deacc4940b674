package com.rensabex.geometry;

import com.rensabex.stdtypes.vec3;

/**
 * Result of a collision query, filled by the native side: the id of the object hit, the point of
 * contact p and the hit point in the local space of that object, lhit.
 */
public class gcollide {
	public int id;
	public final vec3 p = new vec3();
	public final vec3 lhit = new vec3();
}
