/*
 * Draws a cannon's predicted flight path as a 65-vertex line, sampled from the cannon's tracer and
 * scaled by 0.05 into scene units.
 */
package com.talbevan.aiming;

import com.rensabex.core.Lines3d;
import com.rensabex.core.Object3d;
import com.talbevan.trajectory.Trajectory;

public class TrajectoryLine extends Object3d {
	private float scale = 0.05f;
	private float[] vx = new float[3 * 65];
	private int[] colors = new int[65];
	private Lines3d traj = new Lines3d();
	private int color = 0xb000ff00;
	private Cannon cannon;
	
	public TrajectoryLine(Cannon cannon) {
		this.cannon = cannon;
		traj.transformByParent(false);
		traj.setLineWidth(2f);
		setColor(color);
		addChild(traj);
	}

	public void updateVertices(float dt, long time) {
		Trajectory t = cannon.getTracer();
		// The time to reach min(range, distance to landing) is cut into 64 equal steps: a time of
		// 3.2 gives 0.05 per step, and vertex 64 sits at the end. The y coordinate is negated, as
		// for the ball.
		float d = t.timeToReach(Math.min(cannon.getRange(), cannon.distanceToLanding())) / 64;
		float tm = 0;
		for (int i = 0; i <= 64; i++) {
			vx[3 * i] = t.xAt(tm) * scale;
			vx[3 * i + 1] = -t.yAt(tm) * scale;
			vx[3 * i + 2] = t.zAt(tm) * scale;
			tm += d;
		}
		traj.setVertexs(vx, colors);
		traj.setMode(0);
	}

	/**
	 * New colors reach the line only on the next updateVertices call.
	 */
	public void setColor(int color) {
		this.color = color;
		for (int i = 0; i <= 64; i++) {
			colors[i] = color;
		}
	}
	
	public void setThickness(float factor) {
		traj.setLineWidth(2 * factor);
	}
	
}
