/*
 * Toggles the captured ship's checked flag and mirrors it on the checkbox before notifying the
 * ShipAdapter's callbacks, so the callback already sees the new state; the checkbox is passed as
 * the clicked view.
 */
package com.talbevan.piratesfight.client.adapters;

import android.view.View;

import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

class ShipCheckClickListener implements View.OnClickListener {
    final ShipAdapter outer;
    final Ship ship;
    final ShipViewHolder holder;

    ShipCheckClickListener(final ShipAdapter outer, final Ship ship, final ShipViewHolder holder) {
        this.outer = outer;
        this.ship = ship;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        ship.setChecked(!ship.isChecked());
        holder.checkbox.setSelected(ship.isChecked());

        outer.callbacks.onItemClick(ship, holder.checkbox);
    }
}
