package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiElement;

import java.util.List;

/**
 * Gives each child the same space on both sides, so the gaps between children are twice the
 * gaps at the edges. With width 100 and two children of width 20, the children start at 15
 * and 65.
 */
public class SpaceAroundLayout extends LayoutStrategy {
    @Override
    public void arrange(List children, Container container) {
        final int len = children.size();
        float totalWidth = 0;
        for (int i = 0; i < len; i++) {
            totalWidth += measureWidth((GuiElement) children.get(i));
        }
        float space = (container.getWidth() - totalWidth) / len;
        float offset = space / 2;
        for (int i = 0; i < len; i++) {
            GuiElement e = (GuiElement) children.get(i);
            placeHorizontally(e, offset);
            offset += measureWidth(e) + space;
        }
    }
}
