/*
 * Re-runs the owning container's layouts whenever a watched child reports a change.
 * LayoutContainer registers this observer on each child it adds and removes it when the child
 * leaves.
 */
package com.talbevan.piratesfight.client.gui.layout;

import com.talbevan.piratesfight.client.gui.GuiElement;
import com.talbevan.piratesfight.client.gui.ObserverAdapter;

class ContainerObserver extends ObserverAdapter {
    final LayoutContainer container;

    ContainerObserver(LayoutContainer container) {
        this.container = container;
    }

    @Override
    public void onChildChanged(GuiElement e) {
        container.relayout();
    }
}
