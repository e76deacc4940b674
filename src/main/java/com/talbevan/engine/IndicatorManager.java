/*
 * Keeps one arrow indicator per ship other than the player's and places each arrow on the screen
 * edge toward that ship. On each update it projects the ship's position to the screen, casts a ray
 * from the screen centre toward it, takes the nearest edge crossing as the arrow position and
 * direction, and shows the arrow only while the ship is off screen. init must run first, because
 * update does nothing until it has.
 */
package com.talbevan.engine;

import com.rensabex.core.Renderer;
import com.rensabex.core.Scene;
import com.rensabex.glsettings.GLSettings;
import com.talbevan.battle.objects.BattleShip;
import com.talbevan.physics.Ray2d;
import com.talbevan.piratesfight.client.bean.game.physics.Vector2d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class IndicatorManager {

	public static final Vector2d ZERO = new Vector2d(0F, 0F);

	private boolean initialized;
	
	private HashMap indicatorsByObject;
	private List indicators;

	/**
	 * Four edge lines, each placed 0.05 inside the screen bounds; their indexes 0 to 3 line up
	 * with the arrow texture columns left, right, up, down.
	 */
	private Ray2d[] screenPlanes;
	private Ray2d projector;
	private Vector2d tmpHit;
	private Vector2d bestHit;
	private Vector2d screenPos;
	/**
	 * Output of the renderer's projection: x and y on screen, then depth.
	 */
	private float[] projected;

	private Renderer renderer;
	private Scene scene;

	private float scale;

	private float minX;
	private float minY;
	private float maxX;
	private float maxY;

	public IndicatorManager() {
		this.indicatorsByObject = new HashMap();
		
		this.indicators = new ArrayList();

		this.screenPlanes =  new Ray2d[4];
		this.projector =  new Ray2d();
		this.tmpHit = new Vector2d();
		this.bestHit = new Vector2d();
		this.screenPos = new Vector2d(0, 10);
		this.projected =  new float[3];
	}

	public void init(Renderer renderer, Scene scene) {
		this.renderer = renderer;
		this.scene = scene;
		
		// The scene's X scale converts ship coordinates into scene units for projection.
		this.scale = scene.getScaleX();
		
		this.screenPlanes[0] = new Ray2d().set(-GLSettings.getGLWidth() + 0.05f, -GLSettings.getGLHeight(), 0, 1);
		this.screenPlanes[1] = new Ray2d().set(GLSettings.getGLWidth() - 0.05f, -GLSettings.getGLHeight(), 0, 1);
		this.screenPlanes[2] = new Ray2d().set(-GLSettings.getGLWidth(), GLSettings.getGLHeight() - 0.05f, 1, 0);
		this.screenPlanes[3] = new Ray2d().set(-GLSettings.getGLWidth(), -GLSettings.getGLHeight() + 0.05f, 1, 0);

		this.minX = -GLSettings.getGLWidth();
		this.maxX = GLSettings.getGLWidth();
		this.minY = -GLSettings.getGLHeight();
		this.maxY = GLSettings.getGLHeight();
		
		this.initialized = true;
	}

	/**
	 * Works as mark and sweep. Every indicator is first marked inactive, each listed ship except
	 * target reactivates its own (creating one if needed), and any still inactive at the end
	 * belongs to a ship no longer listed and is detached.
	 */
	public void update(List objects, BattleShip target) {
		if (initialized) {
			int i = 0, size = indicators.size();
			for (; i < size; i++) {
				((Indicator) indicators.get(i)).setActive(false);
			}
			size = objects.size();
			for (i = 0; i < size; i++) {
				BattleShip ship = (BattleShip) objects.get(i);
				if (ship != target) {
					Indicator indicator = (Indicator) indicatorsByObject.get(ship);
					if (null == indicator) {
						indicator = new Indicator(ship);
						attach(indicator, scene);
					}
					updateIndicator(indicator, target);
				}
			}
			for (i = 0; i < indicators.size(); i++) {
				Indicator indicator = (Indicator) indicators.get(i);
				if (false == indicator.isActive()) {
					detach(indicator);
					// detach removes the entry from the list, so the index steps back to look at
					// the entry that moved into slot i.
					i--;
				}
			}
		}
	}

	private void attach(Indicator indicator, Scene scene) {
		indicatorsByObject.put(indicator.getTarget(), indicator);
		indicators.add(indicator);
		indicator.addTo(scene);
	}

	private void detach(Indicator indicator) {
		indicatorsByObject.remove(indicator.getTarget());
		indicators.remove(indicator);
		indicator.remove();
	}

	private void updateIndicator(Indicator indicator, BattleShip target) {
		indicator.setActive(true);
		Vector2d screenPos = projectToScreen(indicator.getTarget());
		projector.set(0, 0, screenPos.x, screenPos.y);
		
		// If no edge gives a positive distance, minIndex stays 0 and bestHit keeps the previous
		// indicator's point.
		float minDist = Float.POSITIVE_INFINITY;
		int minIndex = 0;
		float dist;
		
		// Nearest screen edge crossed by the ray from the screen centre towards the target
		for (int i = 0; i < 4; i++) {
			dist = projector.intersect(screenPlanes[i], tmpHit);
			if (dist > 0 && dist < minDist) {
				minDist = dist;
				minIndex = i;
				bestHit.set(tmpHit);
			}
		}

		// The arrow is shown only while the target is off screen
		boolean out = false;
		// The arrow shows when the projection is outside the screen rectangle or the depth is
		// outside -1 to 1. Because each test is written in negated form, NaN coordinates also
		// count as out.
		out |= !(screenPos.x >= minX);
		out |= !(screenPos.x <= maxX);
		out |= !(screenPos.y >= minY);
		out |= !(screenPos.y <= maxY);
		out |= !(projected[2] <= 1 && projected[2] >= -1);
		indicator.setVisible(out);

		// The enemy flag is true when the ship's side differs from the player's, which selects the
		// red arrows.
		indicator.setDirection(minIndex, target.getSide() == indicator.getTarget().getSide() ? false : true);
		indicator.setX(bestHit.x);
		indicator.setZ(bestHit.y);
	}

	/**
	 * Projects the ship at height 0 and flips the sign of y. The shared screenPos vector is
	 * returned, so each call overwrites the last result.
	 */
	private Vector2d projectToScreen(BattleShip target) {
		renderer.projectOnScreen(target.getX2() * scale, 0, target.getY2() * scale, projected);
		return screenPos.set(projected[0], -projected[1]);
	}

}
