package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;
import com.talbevan.physics.Vector3d;

/**
 * Pins GUI elements to a point of a 3-D node: the point follows the node at the given offset, and
 * the attached elements are drawn flat on the screen where that point shows, moved by x and y.
 */
public class GuiAnchor {
    private Object3d pin;
    private Rect2d screen;

    public GuiAnchor(Object3d node, Vector3d offset, float x, float y, GuiListener origin) {
        pin = new Object3d();
        pin.transformByParent(true);
        pin.setPosition(offset.x, offset.y, offset.z);
        node.addChild(pin);

        screen = new Rect2d();
        screen.transformByParent(true);
        screen.force2DObject(true);
        screen.setMode(1);
        screen.setBasePoint(origin.getX(), origin.getY());
        // the screen y is the object's z
        screen.setPosition(x, 0, y);
        pin.addChild(screen);
    }

    public void attach(GuiElement e) {
        screen.addChild(e.getObject3d());
    }
}
