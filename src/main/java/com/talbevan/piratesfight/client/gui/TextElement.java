/*
 * Text element backed by a TextObject created in initRect. The constructor applies position, text,
 * font, size, colour, order and base point through the setters. Text, font and size changes notify
 * the layout; colour and stroke changes do not. Width and height are read from the TextObject.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;
import com.rensabex.glfont.TextObject;

public class TextElement extends GuiElement {
    private TextObject textObject;
    private String text;
    private String font;
    private Color4 color;
    private float size;


    public TextElement(float x, float y, String text, String font, float size, Color4 color, boolean visible, int zOrder, GuiListener basePoint) {
        super(x, y, basePoint, visible);
        // textObject is assigned only in initRect, which must have run before this line.
        this.textObject.setPickable(false);
        // layout must already be set when the setters below run, since setText, setFont and
        // setSize each notify it, which makes three notifications in total.
        setY(y);
        setX(x);
        setText(text);
        setFont(font);
        setSize(size);
        setColor(color);
        setZOrder(zOrder);
        setBasePoint(basePoint);
    }

    @Override
    protected void onAttached(Container newParent) {
        super.onAttached(newParent);
        if(gui != null) {
            // Hands the text object to the bundle's fourth collaborator, but only when an
            // InputBundle is reachable.
            gui.getFourth().addTextObject(textObject);
        }
    }

    @Override
    public Object3d getObject3d() {
        return textObject;
    }

    @Override
    public void initRect() {
        textObject = new TextObject();
    }

    public void setText(String text) {
        this.text = text;
        textObject.setText(text);
        layout.onElementChanged(this);
    }

    public void setFont(String font) {
        this.font = font;
        textObject.setFont(font);
        layout.onElementChanged(this);
    }

    public void setSize(float size) {
        this.size = size;
        textObject.setSize(size);
        layout.onElementChanged(this);
    }

    public void setColor(Color4 color) {
        this.color = color;
        textObject.setColor(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    /**
     * The stroke colour is passed on but not kept in a field.
     */
    public void setStrokeColor(Color4 color) {
        textObject.setStrokeColor(color.getRed(), color.getGreen(), color.getBlue(), color.getAlpha());
    }

    public void setBasePoint(GuiListener basePoint) {
        this.basePoint = basePoint;
        // Applies the base point's x and y anchors to the TextObject.
        textObject.setBasePoint(basePoint.getBaseX(), basePoint.getBaseY());
    }

    @Override
    public float getWidth() {
        return textObject.getWidth();
    }

    @Override
    public float getHeight() {
        return textObject.getHeight();
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Text{");
        sb.append("text='").append(text).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
