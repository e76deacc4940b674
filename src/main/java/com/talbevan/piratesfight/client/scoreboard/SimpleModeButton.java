/*
 * The close row of the full view. A tap sets SIMPLE, so refresh rebuilds the icon strip instead of
 * only updating the existing rows.
 */
package com.talbevan.piratesfight.client.scoreboard;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

class SimpleModeButton extends TouchableContainer {
    
	final ListItemWidget owner;
	
	SimpleModeButton(ListItemWidget owner, float x, float y, float width, float height, boolean preserveAspect,
            int orientation, GuiListener guiListener) {
        super(x, y, width, height, preserveAspect, orientation, guiListener);
        this.owner = owner;
    }

    @Override
    public boolean onPointerDown(PointerInfo pi) {
        owner.mode = DisplayMode.SIMPLE;
        owner.refresh();
        return true;
    }
}
