package com.talbevan.piratesfight.client.gui;

/**
 * Told when a watched GUI element changes in a way that may move its neighbours.
 */
public interface Observer {
    void onChildChanged(GuiElement e);
}
