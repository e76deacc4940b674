/*
 * Fleet actions, from readiness and battle to removals and invite settings.
 */
package com.talbevan.piratesfight.client.bean.fleet;

public enum FleetAction {
	READY, NO_READY, FLEET_IN_BATTLE, MESSAGE, REMOVE_FLEET, REMOVE_FLEET_MEMBER, GET_INVITE_FRIENDS, SET_INVITE_FRIENDS
}
