/*
 * A container that keeps its children arranged. Adding or removing a child updates that child's
 * observer registration, then runs every layout strategy over the full child list in the order the
 * strategies were passed to the constructor.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.Container;
import com.talbevan.piratesfight.client.gui.GuiElement;
import com.talbevan.piratesfight.client.gui.GuiListener;
import com.talbevan.piratesfight.client.gui.Observer;

public class LayoutContainer extends Container {
    protected Observer observer;
    protected LayoutStrategy [] layouts;

     public LayoutContainer(float x, float y, float width, float height, boolean visible, int zOrder, GuiListener origin, LayoutStrategy... layouts) {
         super(x, y, width, height, visible, zOrder, origin);
         this.layouts = layouts;
         createObserver();
     }

    private void createObserver() {
        observer = new ContainerObserver(this);
    }

    @Override
    public void addChild(GuiElement e) {
        super.addChild(e);
        // Registering the observer lets later changes to the child trigger relayout through
        // ContainerObserver.
        e.getObservable().addObserver(observer);
        relayout();
    }

    @Override
    public void removeChild(GuiElement e) {
        super.removeChild(e);
        e.getObservable().removeObserver(observer);
        relayout();
    }

    final void relayout() {
        // With no strategies passed, the array is empty and nothing happens. A later strategy may
        // overwrite positions set by an earlier one.
        for (int i = 0; i < layouts.length; i++) {
            layouts[i].arrange(children, this);
        }
    }

   }
