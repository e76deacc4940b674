package com.talbevan.piratesfight.client.bean.resource;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for the files of one resource version, with the texture compressions the GPU supports
 * (CheckActivity's bits: 1 ETC, 2 ATC, 4 PVR, 8 S3TC).
 */
@Root(name = "resource-list-request")
public class ResourceListRequest {

    @Attribute(name = "resource")
    private String resource;

    @Attribute(name = "texture-formats")
    private int textureFormats;

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setTextureFormats(int textureFormats) {
        this.textureFormats = textureFormats;
    }
}
