package com.talbevan.piratesfight.client.bean.tabs.market;

/**
 * What a magic does when used: SELF acts on the player's own ship, ARTILLERY hands the shot to the
 * artillery control. The magic_goods table stores the ordinal.
 */
public enum AbilityType {

	SELF, ARTILLERY;

	/**
	 * The index is the declaration position, as MagicGoodsDao stores it.
	 */
	public static AbilityType valueOf(int index) {
		return values()[index];
	}

}
