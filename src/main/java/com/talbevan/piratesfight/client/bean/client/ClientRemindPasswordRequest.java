package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Asks for the password of the account with this e-mail; the device id is sent when known.
 */
@Root(name = "client-remind-password-request")
public class ClientRemindPasswordRequest {

    @Attribute(name = "email")
    private String email;

    @Attribute(name = "imei", required = false)
    private String imei;

    @Attribute(name = "version")
    private int version;

    public void setEmail(String email) {
        this.email = email;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
