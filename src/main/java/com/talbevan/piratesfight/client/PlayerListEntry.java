/*
 * A row in the 3D activity's player list. Selecting a row opens the player actions menu for that
 * player, but empty slots and the user's own entry are ignored.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.scoreboard.ListItemWidget;
import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiListener;

class PlayerListEntry extends ListItemWidget {

    final Activity3D owner;
    PlayerListEntry(final Activity3D activity3D, Container parent, String text, float x, float y, float width, float height,
                           GuiListener guiListener, boolean showUp) {
        super(parent, text, x, y, width, height, guiListener, showUp);
        owner = activity3D;
    }

    @Override
    public void onItemSelected(int index) {
        // Own entry is ignored
        if (owner.players.get(index) == null || owner.players.get(index).getId() == owner.ownPlayerId)
            return;
        // The selected index is used directly on owner.players, so the list rows have to stay in
        // the same order as that collection.
        this.owner.playerActionsMenu.showPlayer(owner.players.get(index));
    }

}
