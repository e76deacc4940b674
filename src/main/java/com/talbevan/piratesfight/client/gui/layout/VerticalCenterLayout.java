/*
 * Centers each child vertically in the container, one at a time, and leaves horizontal positions
 * alone.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiElement;

import java.util.List;

public class VerticalCenterLayout extends LayoutStrategy {
    @Override
    public void arrange(List children, Container container) {
        final float height = container.getHeight();

        for (int i = 0, childrenLength = children.size(); i < childrenLength; i++) {
            GuiElement e = (GuiElement) children.get(i);
            final float elementHeight = measureHeight(e);
            // Example: a height of 100 and a child measuring 30 give y = 35.
            final float y = (height - elementHeight) * 0.5f;
            placeVertically(e, y);
        }
    }
}
