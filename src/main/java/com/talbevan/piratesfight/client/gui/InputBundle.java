/*
 * Immutable holder for four collaborators fixed at construction. In this package the second one
 * routes touch events and touch-listener registration, and the fourth receives text objects when
 * text elements are attached.
 */
package com.talbevan.piratesfight.client.gui;

public class InputBundle {
    private ZOrderable first;
    private InterfaceRouter second;
    private GestureTracker third;
    private ScrollPolicy fourth;

    public InputBundle(ZOrderable first, InterfaceRouter second, GestureTracker third, ScrollPolicy fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public ZOrderable getFirst() {
        return first;
    }

    public InterfaceRouter getSecond() {
        return second;
    }

    public GestureTracker getThird() {
        return third;
    }

    public ScrollPolicy getFourth() {
        return fourth;
    }
}
