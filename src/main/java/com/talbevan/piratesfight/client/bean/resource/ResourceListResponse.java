package com.talbevan.piratesfight.client.bean.resource;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Every file the resources directory must hold for the asked version.
 */
@Root(name = "resource-list-response")
public class ResourceListResponse {

    @ElementList(name = "resource-list", entry = "file", type = ResourceFile.class)
    private List resourceList;

    public List getResourceList() {
        return resourceList;
    }
}
