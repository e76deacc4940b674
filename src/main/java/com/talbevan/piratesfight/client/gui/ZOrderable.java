package com.talbevan.piratesfight.client.gui;

/**
 * Keeps the elements of one GUI in stacking order and gives each its z.
 */
public interface ZOrderable {
    void relayout();

    void addElement(GuiElement e);

    void removeElement(GuiElement e);
}
