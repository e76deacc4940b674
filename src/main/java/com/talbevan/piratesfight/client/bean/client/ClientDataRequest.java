package com.talbevan.piratesfight.client.bean.client;

import java.io.Serializable;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks the server for the player's data (/service/client-data); the update type says what to send.
 */
@Root(name = "client-data-request", strict = false)
public class ClientDataRequest implements Serializable {

    @Attribute(name = "clientDataUpdateType", required = false)
    private ClientDataUpdateType clientDataUpdateType;

    public ClientDataUpdateType getClientDataUpdateType() {
        return clientDataUpdateType;
    }

    public void setClientDataUpdateType(ClientDataUpdateType clientDataUpdateType) {
        this.clientDataUpdateType = clientDataUpdateType;
    }

}
