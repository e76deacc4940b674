/*
 * An image control for presses. Pressing notifies the HUD and starts the press indicator, and the
 * down event is consumed without the superclass handling. Any pointer move stops the indicator and
 * then falls through to the normal TouchableImage move handling.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class PressHandler extends TouchableImage {

    final Activity3D activity;

    PressHandler(Activity3D activity, String path, float x, float y, float width, float height, boolean autoPointerUp, int picId, GuiListener listener) {
        super(path, x, y, width, height, autoPointerUp, picId, listener);
        this.activity = activity;
    }

    @Override
    public boolean onPointerDown(PointerInfo pi) {
        activity.hud.onPress();
        activity.pressIndicator.start();
        return true;
    }

    @Override
    public boolean onPointerMove(PointerInfo pi) {
        activity.pressIndicator.stop();
        return super.onPointerMove(pi);
    }
}
