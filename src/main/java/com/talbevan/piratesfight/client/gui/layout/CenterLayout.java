/*
 * Places children side by side as one horizontally centered row. It sums the measured widths
 * first, then starts at an offset that splits the leftover space equally between both sides.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiElement;

import java.util.List;

public class CenterLayout extends LayoutStrategy {
    @Override
    public void arrange(List children, Container container) {
        int i = 0;
        float offset = 0;
        for (int idx = 0, childrenLength = children.size(); idx < childrenLength; idx++) {
            final GuiElement e = (GuiElement) children.get(idx);
            float width = measureWidth(e);
            offset += width;
        }
        // Example: a 300 wide container with two 100 wide children starts at 50, so the children
        // sit at 50 and 150.
        offset = (container.getWidth() - offset) / 2.0f;
        for (final int len = children.size(); i < len; i++) {
            GuiElement e = (GuiElement) children.get(i);
            placeHorizontally(e, offset);
            offset += measureWidth(e);
        }
    }
}
