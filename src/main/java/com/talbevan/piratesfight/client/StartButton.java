/*
 * A touchable area that forwards every press to the activity's menu command and returns true to
 * mark the press as handled.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableContainer;

class StartButton extends TouchableContainer {
    final Activity3D activity;

    StartButton(Activity3D activity3D, float x, float y, float width, float height, boolean pickable, int layer, GuiListener listener) {
        super(x, y, width, height, pickable, layer, listener);
        activity = activity3D;
    }

    @Override
    public boolean onPointerDown(PointerInfo event) {
        activity.onMenuCommand();
        return true;
    }
}
