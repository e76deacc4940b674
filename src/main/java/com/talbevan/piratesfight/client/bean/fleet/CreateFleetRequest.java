package com.talbevan.piratesfight.client.bean.fleet;


import org.simpleframework.xml.Root;

/**
 * Asks the server to create a fleet owned by the player; it carries no data.
 */
@Root(name = "create-fleet-request", strict = false)
public class CreateFleetRequest {

}
