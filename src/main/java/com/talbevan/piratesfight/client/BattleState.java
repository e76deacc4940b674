/*
 * Three battle states: PvP in progress, PvP finished, or none.
 */
package com.talbevan.piratesfight.client;

public enum BattleState {
	PvPPROCESS,
	PvPFINISH,
	NONE
}
