package com.talbevan.piratesfight.client.gui.options;

import android.view.View;

import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.bean.game.statistic.PlayerFrag;

/**
 * Another player's name in the fight result's team table: opens that player's profile panel, when
 * the battle still knows the player.
 */
class PlayerNameClickListener implements View.OnClickListener {
	final FightResultPanel owner;
	final PlayerFrag frag;

	PlayerNameClickListener(FightResultPanel owner, PlayerFrag frag) {
		this.owner = owner;
		this.frag = frag;
	}

	public void onClick(View v) {
		PlayerInfo info = owner.findPlayerInfo(frag);
		if (info != null) {
			owner.activity.playerActionsMenu.showPlayer(info);
		}
	}
}
