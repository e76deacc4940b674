/*
 * Callbacks that AimController fires after an aim session starts or stops.
 */
package com.talbevan.aiming;

import com.talbevan.piratesfight.client.bean.game.AbilityInfo;

public interface AimListener {
	void onAimStopped();
	void onAimStarted(AbilityInfo ability);
}
