/*
 * Base for layout strategies. Subclasses implement arrange over a container's child list and use
 * the shared helpers, which measure an element including its bounds and turn a slot position into
 * the element's x or y. Each constant is a single instance shared by every container that uses it.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Bounds;
import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiElement;

import java.util.List;

public abstract class LayoutStrategy {
    public static final LayoutStrategy SPACE_EVENLY = new SpaceEvenlyLayout();
    public static final LayoutStrategy SPACE_AROUND = new SpaceAroundLayout();
    public static final LayoutStrategy END = new EndLayout();
    public static final LayoutStrategy CENTER = new CenterLayout();
    public static final LayoutStrategy SPREAD = new SpreadLayout();
    public static final LayoutStrategy SPACE_BETWEEN = new SpaceBetweenLayout();
    public static final LayoutStrategy VERTICAL_CENTER = new VerticalCenterLayout();

    protected void placeHorizontally(GuiElement e, float pos) {
        final Bounds bounds = e.getBoundsHolder().getBounds();
        // Example: origin x 0.5, width 100, pos 20 and right bound 4 give x = 50 + 20 + 4 = 74.
        float xOffset = e.getOrigin().getX() * e.getWidth();
        xOffset += pos;
        xOffset += bounds.getRight();

        e.setX(xOffset);
    }

    protected void placeVertically(GuiElement e, float pos) {
        final Bounds bounds = e.getBoundsHolder().getBounds();
        // The same scheme on the vertical axis, using origin y, the height and the top bound.
        float yOffset = e.getOrigin().getY() * e.getHeight();
        yOffset += pos;
        yOffset += bounds.getTop();
        e.setY(yOffset);
    }

    protected float measureWidth(GuiElement e) {
        final Bounds bounds = e.getBoundsHolder().getBounds();
        // The measured width adds the right and bottom bounds to the element's width.
        // measureHeight likewise adds the top and left bounds to the height.
        float width = e.getWidth();
        width += bounds.getRight();
        width += bounds.getBottom();
        return width;
    }

    protected float measureHeight(GuiElement e) {
        final Bounds bounds = e.getBoundsHolder().getBounds();
        float height = e.getHeight();
        height += bounds.getTop();
        height += bounds.getLeft(); 
        return height;
    }

    public abstract void arrange(List children, Container container);
}
