/*
 * Wraps one TypeResponseToDefault outcome. The attribute is named typeResponseDefault, which is
 * not the enum's class name, and it must match what the server writes.
 */
package com.talbevan.piratesfight.client.bean.client;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The answer to a ShipToDefaultRequest.
 */
@Root(name = "ship-to-default-response", strict = false)
public class ShipToDefaultResponse implements Serializable {

    /**
     * Null when the attribute is absent, so a caller must handle null apart from OK, IN_BATTLE and
     * ERROR.
     */
    @Attribute(name = "typeResponseDefault", required = false)
    private TypeResponseToDefault typeResponseDefault;

    public TypeResponseToDefault getTypeResponseDefault() {
        return typeResponseDefault;
    }

    public void setTypeResponseDefault(TypeResponseToDefault typeResponseDefault) {
        this.typeResponseDefault = typeResponseDefault;
    }

}
