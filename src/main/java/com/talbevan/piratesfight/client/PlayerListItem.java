/*
 * Row in the 3D screen's player list that opens the player action menu when a player other than
 * the local one is selected.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.bean.game.PlayerInfo;
import com.talbevan.piratesfight.client.scoreboard.ListItemWidget;
import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiListener;

class PlayerListItem extends ListItemWidget {

	PlayerListItem(Activity3D activity, Container container, String desc, float left, float top, float width, 
			float height, GuiListener guiListener, boolean selectable) {
		super(container, desc, left, top, width, height, guiListener, selectable);
		this.activity = activity;
	}

	public void onItemSelected(int playerId) {
		// Looks the id up in activity.players. An unknown id, where get returns null, or the own
		// player's id skips the menu.
		if (activity.players.get(playerId) != null && ((PlayerInfo) activity.players.get(playerId)).getId() != activity.ownPlayerId)
			activity.playerActionsMenu.showPlayer((PlayerInfo) activity.players.get(playerId));
	}

	final Activity3D activity;
}
