/*
 * Wraps one screen-space arrow sprite that points toward an off-screen ship. The manager positions
 * it and picks its direction and colour; setDirection and setVisible touch the sprite only when
 * their value changes.
 */
package com.talbevan.engine;

import com.rensabex.core.Rect2d;
import com.rensabex.core.Scene;
import com.talbevan.battle.objects.BattleShip;

public class Indicator {
	
	/**
	 * Row 0 (red) is used when the enemy flag is true, row 1 (green) otherwise. The column is the
	 * direction index, ordered left, right, up, down.
	 */
	private static final String[][] TEXTURES = {
	{  "battle/arrow/red_left.png", "battle/arrow/red_right.png",
	  "battle/arrow/red_up.png", "battle/arrow/red_down.png"  },
	{  "battle/arrow/green_left.png", "battle/arrow/green_right.png",
	  "battle/arrow/green_up.png", "battle/arrow/green_down.png"  },
	};

	private boolean showing;
	private boolean friendly;
	private boolean active;
	/**
	 * -1 matches no column, so the first setDirection call always loads a texture.
	 */
	private int direction = -1;

	private BattleShip target;
	private Rect2d sprite;

	public Indicator(BattleShip target) {
		this.target = target;
		this.sprite = new Rect2d();
		sprite.setTextureCoords(0, 0, 1, 1);
		sprite.setMode(1);
		sprite.setPickable(false);
		sprite.transformByParent(false);
		sprite.setPositionY(-1);
		sprite.setSize(0.1f, 0.1f);
		sprite.setBasePoint(0.5f, 0.5f);
		// Hidden at first, which matches showing starting as false.
		sprite.setVisible(false);
	}

	public void addTo(Scene scene) {
		scene.addChild(sprite);
	}

	public void remove() {
		sprite.remove();
	}

	public void setX(float x) {
		sprite.setPositionX(x);
	}

	public void setZ(float z) {
		// The sprite's Z axis runs opposite to the manager's screen Y, hence the negation.
		sprite.setPositionZ(-z);
	}

	public void setDirection(int direction, boolean enemy) {
		if (direction != this.direction || friendly != enemy) {
			this.direction = direction;
			this.friendly = enemy;
			sprite.setTexture(TEXTURES[enemy ? 0 : 1] [direction]);
		}
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public BattleShip getTarget() {
		return target;
	}

	public void setVisible(boolean visible) {
		if (showing != visible) {
			showing = visible;
			sprite.setVisible(visible);
		}
	}

}
