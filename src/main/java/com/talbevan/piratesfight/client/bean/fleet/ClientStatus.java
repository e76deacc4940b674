/*
 * The state of one fleet member, read by name from the "s" attribute of FleetMember.
 */
package com.talbevan.piratesfight.client.bean.fleet;

public enum ClientStatus {
	OFFLINE, NOT_READY, READY, IN_BALANCER, IN_BATTLE
}
