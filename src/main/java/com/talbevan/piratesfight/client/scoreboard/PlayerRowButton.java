/*
 * One player row in the full view. A tap passes this row's index to the owner's onItemSelected,
 * which the subclasses override.
 */
package com.talbevan.piratesfight.client.scoreboard;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

class PlayerRowButton extends TouchableContainer {
	
	final ListItemWidget owner;
	
    final int rowIndex;

    PlayerRowButton(ListItemWidget owner, float x, float y, float width, float height, boolean preserveAspect,
            int orientation, GuiListener guiListener, int rowNumber) {
        super(x, y, width, height, preserveAspect, orientation, guiListener);
        this.owner = owner;
        this.rowIndex = rowNumber;
    }

    @Override
    public boolean onPointerDown(PointerInfo pi) {
        owner.onItemSelected(rowIndex);
        return true;
    }
}
