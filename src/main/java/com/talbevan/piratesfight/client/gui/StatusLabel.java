/*
 * Builds a status marker inside an Interface: a root object at depth z holds a square icon with
 * one text on its left and one on its right. Every part starts hidden. Each content setter stores
 * its value, updates its part and shows it. setStatus recolours both texts, and setVisible shows
 * or hides all three parts together.
 */
package com.talbevan.piratesfight.client.gui;

import com.rensabex.core.Object3d;
import com.rensabex.core.Rect2d;
import com.rensabex.glfont.TextObject;
import com.rensabex.input.Interface;

public class StatusLabel {
    private Object3d root;
    private String text;
    private String subText;
    /**
     * Changed only by setVisible; showing parts through setText, setSubText or setTexture leaves
     * it false.
     */
    private boolean visible = false;
    private Interface owner;
    private Rect2d icon;
    private TextObject label;
    private TextObject subLabel;
    /**
     * GREEN matches the green colour both texts are created with.
     */
    private Status status = Status.GREEN;
    private String texture;

    public StatusLabel(Interface owner, float z, float iconSize, float textSize) {
        this.owner = owner;
        root = new Object3d();
        root.transformByParent(false);
        root.setPosition(0, 0, z);
        owner.addChild(root);
        {
            // create status icon
            icon = new Rect2d();
            icon.setMode(1);
            icon.setTextureCoords(0.f, 0.f, 1.f, 1.f);
            icon.setPickable(true);
            icon.setSize(iconSize, iconSize);
            icon.setBasePoint(0.5f, 0.5f);
            // All three parts sit at y = -100 relative to the root.
            icon.setPosition(0, -100f, 0);
            icon.setVisible(false);
            root.addChild(icon);
        }
        {
            // create left status text
            label = new TextObject();
            label.setFont("arial.ttf");
            label.setColor(0, 1, 0, 1);
            label.setMode(1);
            label.setPickable(false);
            // With a base point of x = 1, the text ends at the icon's left edge. An iconSize of .2
            // anchors it at -.1, while subLabel starts at +.1 with base point x = 0.
            label.setPosition(-iconSize / 2.f, -100, 0);
            label.setSize(textSize);
            label.setBasePoint(1.f, 0.5f);
            label.setVisible(false);
            root.addChild(label);
        }
        {
            // create right status text
            subLabel = new TextObject();
            subLabel.setFont("arial.ttf");
            subLabel.setColor(0, 1, 0, 1);
            subLabel.setMode(1);
            subLabel.setPickable(false);
            subLabel.setPosition(iconSize / 2.f, -100, 0);
            subLabel.setSize(textSize);
            subLabel.setBasePoint(0.f, 0.5f);
            subLabel.setVisible(false);
            root.addChild(subLabel);
        }
    }

    public void setTexture(String texture) {
        this.texture = texture;
        icon.setTexture(texture);
        icon.setVisible(true);
    }

    public void setText(String text) {
        this.text = text;
        label.setText(text);
        label.setVisible(true);
    }

    public void setSubText(String subText) {
        this.subText = subText;
        subLabel.setText(subText);
        subLabel.setVisible(true);
    }

    public void setStatus(Status status) {
        this.status = status;
        // A null status throws here, because switching on a null enum does so.
        switch (status) {
            case RED:
                label.setColor(1, 0, 0, 1);
                subLabel.setColor(1, 0, 0, 1);
                break;
            case GREEN:
                label.setColor(0, 1, 0, 1);
                subLabel.setColor(0, 1, 0, 1);
                break;
            case GREY:
                label.setColor(0.9f, 0.9f, 0.9f, 1);
                subLabel.setColor(0.9f, 0.9f, 0.9f, 1);
                break;
        }
    }

    public String getText() {
        return text;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        label.setVisible(visible);
        subLabel.setVisible(visible);
        // Showing everything also shows parts whose texture or text was never set.
        icon.setVisible(visible);
    }
}
