/*
 * Stacks children from top to bottom with equal gaps above, between and below them. It uses raw
 * heights without bounds.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiElement;

import java.util.List;

public class SpaceBetweenLayout extends LayoutStrategy {
    @Override
    public void arrange(List children, Container container) {
        final int len = children.size();
        float totalHeight = 0;

        for (int i = 0; i < len; i++) {
            GuiElement e = (GuiElement) children.get(i);
            totalHeight += e.getHeight();
        }
        // Example: height 100 and two children of 20 give a gap of 20, placing the children at 60
        // and 20. The gap turns negative when the children together are taller than the container.
        float stackSize = (container.getHeight() - totalHeight) / (len + 1);
        float yOffset = container.getHeight() - stackSize; 
        for (int i = 0; i < len; i++) {
            yOffset -= ((GuiElement)children.get(i)).getHeight();
            placeVertically((GuiElement) children.get(i), yOffset);
            yOffset -= stackSize;
        }

    }
}
