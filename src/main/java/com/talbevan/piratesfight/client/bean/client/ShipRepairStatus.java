package com.talbevan.piratesfight.client.bean.client;

public enum ShipRepairStatus {
	OK, ERROR, NO_MONEY
}
