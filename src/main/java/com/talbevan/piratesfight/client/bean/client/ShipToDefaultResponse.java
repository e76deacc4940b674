package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Answer of /service/ship-to-default.
 */
@Root(name = "std-response")
public class ShipToDefaultResponse {
    @Attribute(name = "t", required = true)
    protected TypeResponseToDefault typeResponseDefault;

    public TypeResponseToDefault getTypeResponseDefault() {
        return typeResponseDefault;
    }

    public void setTypeResponseDefault(TypeResponseToDefault typeResponseDefault) {
        this.typeResponseDefault = typeResponseDefault;
    }
}
