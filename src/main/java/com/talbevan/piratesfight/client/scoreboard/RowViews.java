/*
 * Holds the ship icon and ping label of one full-view row, which updatePings finds by player name.
 */
package com.talbevan.piratesfight.client.scoreboard;

import com.talbevan.piratesfight.client.gui.Image;
import com.talbevan.piratesfight.client.gui.TextElement;

class RowViews {
	
	final ListItemWidget owner;
	
	Image shipIcon;
	
	TextElement pingLabel;
	
	RowViews(ListItemWidget owner, Image shipIcon, TextElement pingLabel) {
		this.owner = owner;
		this.shipIcon = shipIcon;
		this.pingLabel = pingLabel;
	}
}
