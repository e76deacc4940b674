/*
 * Container that takes part in touch routing: it registers with the bundle's InterfaceRouter on
 * attach and unregisters on detach. Every pointer callback returns false, so nothing is consumed
 * unless a subclass overrides it. Width and height are kept here and pushed together into the
 * rect's size.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.List;

public class TouchableContainer extends Container implements TouchListener {
    private float width, height;

    public TouchableContainer(float x, float y, float width, float height, boolean visible, int zOrder, GuiListener basePoint) {
        super(x, y, width, height, visible, zOrder, basePoint);
        // Each setter pairs its value with the other field's current value. After setWidth, the
        // rect briefly has the new width with the earlier height until setHeight runs.
        setWidth(width);
        setHeight(height);
        setPickable(true);
    }

    @Override
    protected void onAttached(Container newParent) {
        super.onAttached(newParent);
        // Registration happens only when an InputBundle is reachable after attaching.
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
        // Pickability is applied to the backing 3D object.
        getObject3d().setPickable(pickable);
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
    public float getWidth() {
        return width;
    }

    @Override
    public void setWidth(float width) {
        this.width = width;
        rect.setSize(width, height);
    }

    @Override
    public float getHeight() {
        return height;
    }

    @Override
    public void setHeight(float height) {
        this.height = height;
        rect.setSize(width, height);
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("TouchableContainer{");
        sb.append("width=").append(width);
        sb.append(", height=").append(height);
        sb.append('}');
        return sb.toString();
    }
}
