package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;

import java.util.List;

/**
 * Base of the on-screen controls drawn through the engine's Interface. Each element is backed by
 * one Object3d, made by initRect while the element is built. Its x and y (in GL units, relative
 * to its container) place the point of the element that its origin names; its z is its stacking
 * depth, given by the GUI's ZOrderable from the zOrder of the element and of its containers.
 */
public abstract class GuiElement {
    protected InputBundle gui;
    protected Container container;
    protected GuiListener basePoint;
    protected Observable layout = new Observable();
    protected boolean active;

    private GuiState boundsHolder = new GuiState();
    private float x;
    private float y;
    private float z;
    private int zOrder;
    private boolean visible;
    private boolean pickable;

    public GuiElement(float x, float y, GuiListener origin, boolean visible) {
        this.basePoint = origin;
        initRect();
        this.x = x;
        this.y = y;
        setVisible(visible);
    }

    /**
     * Makes the backing object; runs in the constructor, before the subclass's own fields are set.
     */
    public abstract void initRect();

    public abstract Object3d getObject3d();

    public abstract float getWidth();

    public abstract float getHeight();

    public GuiListener getOrigin() {
        return basePoint;
    }

    /**
     * The element's screen y is the object's z; its y carries the stacking depth.
     */
    public void setX(float x) {
        this.x = x;
        getObject3d().setPositionX(x);
    }

    public float getX() {
        return x;
    }

    public void setY(float y) {
        this.y = y;
        getObject3d().setPositionZ(y);
    }

    public float getY() {
        return y;
    }

    public void setZ(float z) {
        this.z = z;
        getObject3d().setPositionY(z);
    }

    public float getZ() {
        return z;
    }

    /**
     * A new zOrder restacks the whole GUI the element is in.
     */
    public void setZOrder(int zOrder) {
        this.zOrder = zOrder;
        if (gui != null) {
            gui.getFirst().relayout();
        }
    }

    public int getZOrder() {
        return zOrder;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        getObject3d().setVisible(visible);
    }

    public boolean isVisible() {
        return visible;
    }

    public void setPickable(boolean pickable) {
        this.pickable = pickable;
        setPickableState(pickable);
    }

    public boolean isPickable() {
        return pickable;
    }

    protected void setPickableState(boolean pickable) {
        getObject3d().setPickable(pickable);
    }

    /**
     * Whether touches reach the element: the flag of the outermost container decides for the
     * whole tree.
     */
    public boolean isActive() {
        return container == null ? active : container.isActive();
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getNativePtr() {
        return getObject3d().nativePtr;
    }

    public int getUniqueId() {
        return getObject3d().uniqueId;
    }

    public GuiState getBoundsHolder() {
        return boundsHolder;
    }

    public Observable getObservable() {
        return layout;
    }

    /**
     * Fills items with this element and its containers, innermost first.
     */
    public void setStackItems(List items) {
        items.clear();
        for (GuiElement e = this; e != null; e = e.container) {
            items.add(e);
        }
    }

    protected void attachTo(Container parent) {
        this.container = parent;
        this.gui = parent.gui;
        onAttached(parent);
    }

    protected void detachFrom(Container parent) {
        onDetached(parent);
        this.container = null;
        this.gui = null;
    }

    /**
     * Runs when the element joins a container, and again when that container joins a GUI. With a
     * GUI present the element takes its place in the stacking order.
     */
    protected void onAttached(Container newParent) {
        if (gui != null) {
            gui.getFirst().addElement(this);
        }
    }

    protected void onDetached(Container oldParent) {
        if (gui != null) {
            gui.getFirst().removeElement(this);
        }
    }
}
