package com.talbevan.piratesfight.client.bean.chat;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A private message for the player, shown at once; its text is HTML. Simple XML bean read from the attributes of its element, by name (the SAX handlers in the xml
 * package read the same names).
 */
@Root(name = "pM", strict = false)
public class PrivateMessage implements Serializable {

    @Attribute(name = "m", required = false)
    private String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
