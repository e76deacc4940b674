/*
 * Image that joins touch routing by registering with the bundle's InterfaceRouter on attach and
 * unregistering on detach. Its native pointer and unique id come from the backing 3D object. Every
 * pointer callback returns false unless a subclass overrides it.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.List;

public class TouchableImage extends Image implements TouchListener {

    public TouchableImage(String path, float x, float y, float width, float height, boolean visible, int zOrder, GuiListener basePoint) {
        super(path, x, y, width, height, visible, zOrder, basePoint);
        setPickable(true);
    }

    @Override
    protected void onAttached(Container parent) {
        super.onAttached(parent);
        // Skipped when no InputBundle is reachable after attaching.
        if(gui != null) {
            gui.getSecond().addTouchListener(this);
        }
    }

    @Override
    protected void onDetached(Container oldParent) {
        super.onDetached(oldParent);
        if(gui != null) {
            gui.getSecond().removeTouchListener(this);
        }
    }

    @Override
    protected void setPickableState(boolean pickable) {
        getObject3d().setPickable(pickable);
    }

    @Override
    public int getNativePtr() {
        // Read directly from the Object3d's fields on each call.
        return getObject3d().nativePtr;
    }

    @Override
    public int getUniqueId() {
        return getObject3d().uniqueId;
    }

    @Override
    public boolean onPointerDown(PointerInfo pointerInfo) {
        return false;
    }

    @Override
    public boolean onPointersChanged(List pointers) {
        return false;
    }

    @Override
    public boolean onPointerMove(PointerInfo pointerInfo) {
        return false;
    }

    @Override
    public boolean onPointerUp(PointerInfo pointerInfo) {
        return false;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TouchableImage{");
        // textureName is inherited from Image.
        sb.append("textureName='").append(textureName).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
