package com.talbevan.piratesfight.client.bean.resource;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks which resource version suits a screen of this size.
 */
@Root(name = "resource-request")
public class ResourceRequest {

    @Attribute(name = "width")
    private int width;

    @Attribute(name = "height")
    private int height;

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
