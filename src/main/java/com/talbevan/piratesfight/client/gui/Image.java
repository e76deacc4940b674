/*
 * Wraps a textured Rect2d as a GUI element: each setter stores its value in a field and pushes it
 * straight into the rect. Attaching to a container adds the rect to that container's scene. The
 * setters dereference rect, so it must exist before any of them is called.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;

public class Image extends GuiElement {
     
    protected Rect2d rect;
    protected GuiListener origin;
    protected float width;
    protected float height;
    protected Color4 color;
    protected String textureName;

    // -------------------------------------------- CONSTRUCTORS ------------------------------------------------------
    public Image(String textureName, float x, float y, float width, float height, boolean visible,  int zOrder, GuiListener origin) {
        super(x, y, origin, visible);
        this.textureName = textureName;

        // rect must already be non-null here, since each setter dereferences it, and initRect is
        // the method that creates it. setWidth runs before setHeight, so the rect briefly gets the
        // new width with the height field's earlier value.
        setTextureName(textureName);
        setY(y);
        setX(x);
        setWidth(width);
        setHeight(height);
        setOrigin(origin);
        setZOrder(zOrder);        
    }
    
    @Override
    protected void attachTo(Container parent) {
        super.attachTo(parent);
        // No scene receives the rect when the parent attach left no container set.
        if (this.container != null) {
            this.container.getScene().addObject(rect);
        }
    }
    
    // --------------------------------------------- FUNCTIONS --------------------------------------------------------

    @Override
    public Object3d getObject3d() {
        return rect;
    }

    @Override
    public void initRect() {
        rect = new Rect2d();
    }

    @Override
    public GuiListener getOrigin() {
        return origin;
    }

    public void setOrigin(GuiListener origin) {
        // The rect's base point comes from the origin's coordinates, so a null origin throws here.
        rect.setBasePoint(origin.getX(), origin.getY());
        this.origin = origin;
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

    public String getTextureName() {
        return textureName;
    }

    public void setTextureName(String textureName) {
        // A null name keeps the current texture. A non-null name also resets the texture
        // coordinates to the full 0..1 range, so coordinates set with setTextureCoords must be
        // applied again after a texture change.
        if (textureName != null) {
            this.textureName = textureName;
            rect.setTexture(textureName);
            rect.setTextureCoords(0f, 0f, 1f, 1f);
        }
    }

    public void setColor(Color4 color) {
        this.color = color;
        rect.setColorMul(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    public void setTextureCoords(float u1, float v1, float u2, float v2) {
        rect.setTextureCoords(u1, v1, u2, v2);
    }

    @Override
    public String toString() {
        return "Image{" +
                "textureName='" + textureName + '\'' +
                '}';
    }
}
