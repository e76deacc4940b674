package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The answer to a password reminder: status "OK" with the password, "MAIL_ERROR" when no account
 * has that e-mail, or another status text to show as it is.
 */
@Root(name = "client-remind-password-response")
public class ClientRemindPasswordResponse {

    @Attribute(name = "status")
    private String status;

    @Attribute(name = "password", required = false)
    private String password;

    public String getStatus() {
        return status;
    }

    public String getPassword() {
        return password;
    }
}
