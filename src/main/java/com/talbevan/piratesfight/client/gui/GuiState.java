package com.talbevan.piratesfight.client.gui;

/**
 * Holds one Bounds created eagerly. getBounds always returns that same mutable object.
 */
public class GuiState {

    private Bounds values = new Bounds();

    public Bounds getBounds() {
        return values;
    }

}
