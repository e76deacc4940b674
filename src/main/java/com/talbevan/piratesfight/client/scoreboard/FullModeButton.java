/*
 * A touchable area over the simple view that opens the full view. A tap always asks for a fresh
 * player list when a request object is set.
 */
package com.talbevan.piratesfight.client.scoreboard;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

/**
 * Switches the list to the full view when tapped.
 */
class FullModeButton extends TouchableContainer {
	
	final ListItemWidget owner;
	
	FullModeButton(ListItemWidget owner, float x, float y, float width, float height, boolean preserveAspect,
            int orientation, GuiListener guiListener) {
        super(x, y, width, height, preserveAspect, orientation, guiListener);
        this.owner = owner;
    }

    @Override
    public boolean onPointerDown(PointerInfo pointerInfo) {
        if (owner.gameRequest != null) {
            owner.gameRequest.setGetPlayers(true);
        }
        // The full view is built only when players are known; otherwise the tap requests data and
        // leaves the view as it is.
        if (owner.players != null && owner.players.size() != 0) {
            // Setting FULL makes refresh run layoutFull and rebuild the rows.
            owner.mode = DisplayMode.FULL;
            owner.refresh();
        }

        return true;
    }
}
