/*
 * Root GUI container that owns an Interface built from the projected volume and camera. It creates
 * the shared InputBundle around itself and adds that Interface to the scene. Touch events go to
 * the bundle's InterfaceRouter.
 */
package com.talbevan.piratesfight.client.gui;

import android.view.MotionEvent;

import com.rensabex.core.Camera;
import com.rensabex.core.Object3d;
import com.rensabex.core.ProjectedVolume;
import com.rensabex.core.Scene;
import com.rensabex.input.Interface;

public class PlayerControlPanel extends Container {
    private Interface interfaceRoot;

    public PlayerControlPanel(Scene scene, ProjectedVolume volume, Camera camera) {
        super(0, 0, 0, 0, false, 0, GuiListener.LEFT_DOWN);
        interfaceRoot = new Interface(volume, camera);
        active = true;
        gui = new InputBundle(new ElementStack(this), new InterfaceRouter(interfaceRoot), new GestureTracker(), new ScrollPolicy(1));
        scene.addChild(getObject3d());
    }

    public boolean onTouchEvent(MotionEvent event) {
        return gui.getSecond().onTouchEvent(event);
    }

    @Override
    public Object3d getObject3d() {
        // interfaceRoot is still null while the superclass constructor runs, so calls made during
        // it get the superclass object. After construction the Interface is returned, and that is
        // what goes into the scene.
        return interfaceRoot == null ? super.getObject3d() : interfaceRoot;
    }
}
