/*
 * Lays children out in a row on an axis centered on zero, starting from minus half the container
 * width.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiElement;

import java.util.List;

public class SpreadLayout extends LayoutStrategy {
    private static float EDGE_OFFSET = 0.01f;

    @Override
    public void arrange(List children, Container container) {
        final int len = children.size();
        float totalWidth = 0;
        for (int i = 0; i < len; i++) {
            final GuiElement e = (GuiElement) children.get(i);
            final float width = measureWidth(e);
            totalWidth += width;
        }
        // Fewer than six children share the leftover space as if there were six gaps. From five
        // children up, the first child is inset by one gap instead of by EDGE_OFFSET. Example:
        // width 600 and three children of 100 give a gap of 50 and positions -299.99, -149.99 and
        // 0.01.
        int i = len > 5 ? len + 1 : 6;
        float stackSize = (container.getWidth() - totalWidth) / i;
        float xOffset = -container.getWidth() / 2 + (len>=5 ? stackSize : EDGE_OFFSET);
        for (int idx = 0; idx < len; idx++) {
            placeHorizontally((GuiElement)children.get(idx), xOffset);
            xOffset += stackSize;
            xOffset += measureWidth((GuiElement)children.get(idx));
        }
    }
}
