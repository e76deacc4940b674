/*
 * Shows the player's damage value when the cannons are created: it writes the number into the
 * activity's damage text, then moves the damage panel left by the width of that text.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.battle.objects.CannonController;
import com.talbevan.piratesfight.client.battle.CannonLoader;
import com.talbevan.piratesfight.client.gui.GuiConstants;
import com.talbevan.piratesfight.client.hints.ServerClock;

class DamageCounter extends CannonLoader {
	final Activity3D activity;
	
	DamageCounter(Activity3D activity, ServerClock clock) {
		super(clock);
		this.activity = activity;
	}

	@Override
	public void onCannonsCreated(CannonController cannonController) {
		// The int cast drops the fraction, so a product of 2 × 1.75 = 3.5 shows as "3".
		activity.damageLabel.setText(Integer.toString((int) (activity.playerShip.getDamage() * activity.playerShip.getCurrentAmmo().getDamageCoef())));
		// With screenHalfWidth 400 and a text width of 60, x = 200 − 60 = 140.
		activity.damagePanel.setX(GuiConstants.screenHalfWidth / 2.0F - activity.damageLabel.getWidth());
	}
}
