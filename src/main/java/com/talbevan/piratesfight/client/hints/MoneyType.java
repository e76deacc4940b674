/*
 * The two currency kinds, in-game money and real money.
 */
package com.talbevan.piratesfight.client.hints;

public enum MoneyType {
	
	GAMEMANEY, REALMONEY

}
