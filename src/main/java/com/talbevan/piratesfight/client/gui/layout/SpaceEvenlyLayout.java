/*
 * Places children from left to right with equal gaps at both edges and between each pair.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiElement;

import java.util.List;

/**
 * arrange elements evenly on the container
 */
public class SpaceEvenlyLayout extends LayoutStrategy {
    @Override
    public void arrange(List children, Container container) {
        final int len = children.size();
        float totalWidth = 0;
        for (int i = 0; i < len; i++) {
            GuiElement e = (GuiElement) children.get(i);
            totalWidth += measureWidth(e);
        }
        // Example: width 300 and two children measuring 50 give a gap of about 66.7, so the
        // children start at 66.7 and 183.3. With no children, the loop does nothing.
        float stackSize = (container.getWidth() - totalWidth) / (len + 1);
        float lastOffset = 0;
        for (int i = 0; i < len; i++) {
            GuiElement e = (GuiElement)children.get(i);
            final float newOffset = lastOffset + stackSize;

            placeHorizontally(e, newOffset);
            lastOffset = newOffset + measureWidth(e);
        }
    }
}
