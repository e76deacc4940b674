package com.talbevan.piratesfight.client.gui;

/**
 * Observer that ignores every change; subclasses override what they follow.
 */
public class ObserverAdapter implements Observer {
    @Override
    public void onChildChanged(GuiElement e) {
    }
}
