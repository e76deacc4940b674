package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;

import java.util.ArrayList;
import java.util.List;

/**
 * GUI element that holds others. Its children are placed relative to it: their objects go under
 * its own Rect2d, which also gives it its size.
 */
public class Container extends GuiElement {
    protected List children = new ArrayList();
    protected Rect2d rect;
    private float width;
    private float height;
    private String name;

    public Container(float x, float y, float width, float height, boolean visible, int zOrder, GuiListener basePoint) {
        super(x, y, basePoint, visible);
        rect.transformByParent(true);
        rect.setBasePoint(basePoint.getX(), basePoint.getY());
        setX(x);
        setY(y);
        setWidth(width);
        setHeight(height);
        setZOrder(zOrder);
    }

    /**
     * A container with a name, which its toString shows.
     */
    public Container(String name, float x, float y, float width, float height, boolean visible, int zOrder, GuiListener basePoint) {
        this(x, y, width, height, visible, zOrder, basePoint);
        this.name = name;
    }

    @Override
    public void initRect() {
        rect = new Rect2d();
    }

    @Override
    public Object3d getObject3d() {
        return rect;
    }

    /**
     * The container whose node holds its elements' objects: the container itself.
     */
    public Container getScene() {
        return this;
    }

    public void addObject(Object3d object) {
        getObject3d().addChild(object);
    }

    public void addChild(GuiElement e) {
        children.add(e);
        e.attachTo(this);
    }

    public void removeChild(GuiElement e) {
        if (children.remove(e)) {
            e.detachFrom(this);
            e.getObject3d().remove();
        }
    }

    public void removeAllChildren() {
        while (!children.isEmpty()) {
            removeChild((GuiElement) children.get(children.size() - 1));
        }
    }

    public List getChildren() {
        return children;
    }

    @Override
    protected void attachTo(Container parent) {
        super.attachTo(parent);
        parent.getScene().addObject(getObject3d());
    }

    /**
     * A container that joins a GUI brings its children, and theirs, into it.
     */
    @Override
    protected void onAttached(Container newParent) {
        super.onAttached(newParent);
        for (int i = 0; i < children.size(); i++) {
            GuiElement child = (GuiElement) children.get(i);
            if (child.gui == null && gui != null) {
                child.gui = gui;
                child.onAttached(this);
            }
        }
    }

    @Override
    protected void onDetached(Container oldParent) {
        super.onDetached(oldParent);
        for (int i = 0; i < children.size(); i++) {
            GuiElement child = (GuiElement) children.get(i);
            if (child.gui != null) {
                child.onDetached(this);
                child.gui = null;
            }
        }
    }

    @Override
    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        rect.setSize(width, height);
    }

    @Override
    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
        rect.setSize(width, height);
    }

    /**
     * Side of the square icons that fill the container's height.
     */
    public float getIconSize() {
        return getHeight();
    }

    @Override
    public String toString() {
        return "Container{" + (name == null ? "" : "name='" + name + "'") + '}';
    }
}
