/*
 * Gives each child element a z value by sorting ZOrderItem wrappers and spreading z across the
 * sorted order, then resets the owner's z to zero.
 */
package com.talbevan.piratesfight.client.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ElementStack implements ZOrderable {
    /**
     * Scratch lists that ZOrderItem.compareStacking refills on every comparison. All items of this
     * stack share them, so sorts on one stack must not overlap, which the synchronized methods
     * ensure.
     */
    List leftItems = new ArrayList();
    List rightItems = new ArrayList();
    private ArrayList items = new ArrayList();
    private GuiElement owner;

    public ElementStack(GuiElement owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void relayout() {
        Collections.sort(items);
        // spread the sorted elements over z from -0.9 towards 0
        float current = -0.9f;
        // Example: three items give a step of 0.3, so their z values become -0.9, -0.6 and -0.3.
        float step = 0.9f / items.size();
        for (int i = 0, itemsLength = items.size(); i < itemsLength; i++) {
            GuiElement e = ((ZOrderItem) items.get(i)).getElement();
            e.setZ(current);
            current += step;
        }
        owner.setZ(0);
    }

    @Override
    public synchronized void addElement(GuiElement e) {
        ZOrderItem item = new ZOrderItem(this, e);
        items.add(item);
        relayout();
    }

    @Override
    public synchronized void removeElement(GuiElement e) {
        ZOrderItem i = new ZOrderItem(this, e);
        items.remove(i);
    }
}
