/*
 * The lifecycle state of a fleet, read by name from the fleetState attribute of Fleet.
 */
package com.talbevan.piratesfight.client.bean.fleet;

public enum FleetState {
	ALIVE, IN_BALANCER, IN_BATTLE, DISMISSED
}
