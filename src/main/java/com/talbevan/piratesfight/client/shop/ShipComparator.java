/*
 * Orders Ship objects by ascending getIdGoods through the raw Comparator interface, so the larger
 * id sorts after the smaller one.
 */
package com.talbevan.piratesfight.client.shop;

import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.Comparator;

public class ShipComparator implements Comparator {

	final Object tab;

	public ShipComparator(final Object tabValue) {
		tab = tabValue;
	}

	@Override
	public int compare(final Object obj1, final Object obj2) {
		// Both arguments must be Ship instances, or the cast throws ClassCastException.
		return compareShips((Ship) obj1, (Ship) obj2);
	}

	public int compareShips(final Ship ship1, final Ship ship2) {
		return ship1.getIdGoods() > ship2.getIdGoods() ? 1 : (ship1.getIdGoods() < ship2.getIdGoods() ? -1 : 0);
	}

}
