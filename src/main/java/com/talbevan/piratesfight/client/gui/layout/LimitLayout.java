/*
 * Shows only the first visibleCount children and hides the rest, without moving any of them.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiElement;

import java.util.List;

public class LimitLayout extends LayoutStrategy {
    private int visibleCount;

    public LimitLayout(int visibleCount) {
        this.visibleCount = visibleCount;
    }

    @Override
    public void arrange(List children, Container container) {
        final int len = children.size();
        for (int i = 0; i < len; i++) {
            GuiElement e = (GuiElement) children.get(i);
            // A count of zero or less hides every child, and a count at or above the child count
            // shows them all.
            if (i < visibleCount) {
                e.setVisible(true);
            } else {
                e.setVisible(false);    
            }
        }
    }
}
