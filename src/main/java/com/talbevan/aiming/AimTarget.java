/*
 * Receives aim input: a target position, a 2D aim offset and an aim angle.
 */
package com.talbevan.aiming;

import com.talbevan.physics.Vector3d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

public interface AimTarget {
	
	void setTargetPosition(Vector3d position);
	void setAimOffset(Vector2d aimOffset);	
	void setAimAngle(float a);
	
}
