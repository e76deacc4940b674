package com.talbevan.piratesfight.client.gui;

import java.util.ArrayList;
import java.util.List;

/**
 * The observers of one GUI element. onElementChanged passes the change on to each of them, in the
 * order they were added.
 */
public class Observable {
    private List observers = new ArrayList();

    public void addObserver(Observer observer) {
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public void onElementChanged(GuiElement e) {
        for (int i = 0; i < observers.size(); i++) {
            ((Observer) observers.get(i)).onChildChanged(e);
        }
    }
}
