package com.talbevan.piratesfight.client.bean.game;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Answer of /service/location-list. The list is null when the server sent none.
 */
@Root(name = "ll-response")
public class LocationListResponse {
    @ElementList(entry = "location", name = "locations", required = false, type = LocationInfo.class)
    protected List<LocationInfo> locations;

    public List<LocationInfo> getLocations() {
        return locations;
    }

    public void setLocations(List<LocationInfo> locations) {
        this.locations = locations;
    }
}
