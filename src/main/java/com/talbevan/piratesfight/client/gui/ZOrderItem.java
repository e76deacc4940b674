/*
 * Wraps a GuiElement for sorting inside an ElementStack and orders two items by comparing their
 * stack lists from the last entry backwards. Equality is by element identity, which lets
 * removeElement match a freshly built wrapper.
 */
package com.talbevan.piratesfight.client.gui;

 class ZOrderItem implements Comparable {
    final ElementStack owner;
    private GuiElement element;

    @Override
    public int compareTo(Object another) {
        return compareStacking((ZOrderItem) another);
    }

    ZOrderItem(ElementStack owner, GuiElement element) {
        this.owner = owner;
        this.element = element;
    }

    public int compareStacking(ZOrderItem obj) {
        element.setStackItems(owner.leftItems);
        obj.element.setStackItems(owner.rightItems);

        int leftcnt = owner.leftItems.size();
        int rightcnt = owner.rightItems.size();

        final int max = Math.min(leftcnt, rightcnt);
        for (int i = 0; i < max; i++) {
            final int lZ = ((GuiElement) owner.leftItems.get(leftcnt - i - 1)).getZOrder();
            final int rZ = ((GuiElement) owner.rightItems.get(rightcnt - i - 1)).getZOrder();

            // Example: last entries with z order 2 on the left and 5 on the right give 3, so this
            // item sorts after the other.
            if (rZ != lZ) {
                return rZ - lZ; // if left is containing (lack items) we get negative difference
                // so it will be under right and precede it in the list
            }
        }
        // When every compared pair matches, the shorter list sorts first: counts of 2 and 3 give
        // -1.
        return leftcnt - rightcnt;
    }

    public GuiElement getElement() {
        return element;
    }
    
    @Override
    public boolean equals(Object another) {
        return element == ((ZOrderItem)another).element;
    }
}
