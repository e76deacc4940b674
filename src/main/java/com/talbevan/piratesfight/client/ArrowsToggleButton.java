/*
 * Touch image whose current image path holds its toggle state. Each touch swaps between the left
 * and right arrow images and sets the activity's side panel expanded to match.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class ArrowsToggleButton extends TouchableImage {
	final Activity3D activity;
	
	ArrowsToggleButton(Activity3D activity, String path, float x, float y, float width, float height, boolean flipped, int layer, GuiListener guiListener) {
		super(path, x, y, width, height, flipped, layer, guiListener);
		this.activity = activity;
	}

	@Override
	public boolean onPointerDown(PointerInfo pointer) {
		// Only the left-arrow path collapses the panel. Any other path, including one never set,
		// switches to the left arrows and expands the panel.
		if ("battle/arrows_left_new.png".equals(getTextureName())) {
        	setTextureName("battle/arrows_right_new.png");
        	
        	activity.sidePanel.setVisible(false);
        	
        } else {
        	setTextureName("battle/arrows_left_new.png");
        	
        	activity.sidePanel.setVisible(true);
        	
        }
		
		// Returning true marks the touch as handled.
		return true;
	}
}
