package com.talbevan.piratesfight.client.region;

/**
 * The server region a player chose, stored by name under the preference "serverRegion". The
 * client knows one server, ServerConnection's host, so there is one region.
 */
public enum ServerRegion {
    DEFAULT
}
