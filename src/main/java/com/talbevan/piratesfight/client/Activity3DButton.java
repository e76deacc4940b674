/*
 * An image button in the 3D scene that, on pointer-down, tells its owning Activity3D that a button
 * was pressed instead of running the base image's handler.
 */
package com.talbevan.piratesfight.client;

import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.PointerInfo;
import com.talbevan.piratesfight.client.gui.TouchableImage;

class Activity3DButton extends TouchableImage {

    final Activity3D activity3D;

    Activity3DButton(Activity3D a3d, String texture, float x, float y, float w, float h, boolean circle, int radius, GuiListener listener) {
        super(texture, x, y, w, h, circle, radius, listener);
        activity3D = a3d;
    }

    /**
     * Super is not called, so the base pointer-down handling is replaced entirely; returning true
     * reports the event as handled.
     */
    @Override
    public boolean onPointerDown(PointerInfo info) {
        activity3D.onButtonPressed();
        return true;
    }
}
