package com.talbevan.piratesfight.client.gui;

import com.rensabex.glfont.TextObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the text objects of one GUI and draws each of them in the GUI's drawing mode.
 */
public class ScrollPolicy {
    private final int mode;
    private List textObjects = new ArrayList();

    public ScrollPolicy(int mode) {
        this.mode = mode;
    }

    public void addTextObject(TextObject textObject) {
        textObject.setMode(mode);
        textObjects.add(textObject);
    }
}
