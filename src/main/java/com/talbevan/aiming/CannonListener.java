/*
 * Aim target that can also be shown, hidden, selected or deselected.
 */
package com.talbevan.aiming;

public interface CannonListener extends AimTarget {
    void setVisible(boolean visible);

    void setSelected(boolean selected);
}
