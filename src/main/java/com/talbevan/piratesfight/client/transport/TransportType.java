/*
 * Names the two transports a NetworkClient reports through getTransportType.
 */
package com.talbevan.piratesfight.client.transport;

public enum TransportType {

    TCP, UDP
}
