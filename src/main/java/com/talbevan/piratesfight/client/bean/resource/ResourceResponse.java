package com.talbevan.piratesfight.client.bean.resource;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The resource version to use; it names the folder the files are downloaded from.
 */
@Root(name = "resource-response")
public class ResourceResponse {

    @Attribute(name = "resource")
    private String resource;

    public String getResource() {
        return resource;
    }
}
