/*
 * Right-aligns children as a packed row. It walks from the last child back, so each child lands
 * just left of the one after it.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiElement;

import java.util.List;

public class EndLayout extends LayoutStrategy {
    @Override
    public void arrange(List children, Container container) {
        float offset = container.getWidth();
        for (int i = children.size() - 1; i >= 0; i--) {
            final GuiElement e = (GuiElement) children.get(i);
            float width = measureWidth(e);
            // Example: width 300 with children measuring 100 and 50 puts the last child at 250 and
            // the first at 150.
            offset -= width;
            placeHorizontally(e, offset);
        }
    }
}
