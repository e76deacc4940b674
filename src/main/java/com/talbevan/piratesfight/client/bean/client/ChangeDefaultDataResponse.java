/*
 * Simple XML bean for the server's answer to a ChangeDefaultDataRequest. It holds one status per
 * changeable part and the login, e-mail and password values the server sent back. Attributes the
 * server leaves out keep their Java defaults, and unknown ones are skipped because the root is not
 * strict.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The result of a login, e-mail or password change: the status of the part changed and the value
 * the server now keeps.
 */
@Root(name = "change-default-data-response", strict = false)
public class ChangeDefaultDataResponse {

    /**
     * The three statuses are separate enums, and each stays null when its attribute is absent. A
     * reader therefore null-checks the status of the part it asked to change before it compares
     * that status.
     */
    @Attribute(name = "statusLogin", required = false)
    private StatusLogin statusLogin;
    @Attribute(name = "statusMail", required = false)
    private StatusMail statusMail;
    @Attribute(name = "statusPassword", required = false)
    private StatusPassword statusPassword;
    /**
     * These values come back alongside the statuses. Any one of them can be null when the server
     * sends no attribute for it.
     */
    @Attribute(name = "login", required = false)
    private String login;
    @Attribute(name = "mail", required = false)
    private String mail;
    @Attribute(name = "password", required = false)
    private String password;

    public StatusLogin getStatusLogin() {
        return statusLogin;
    }

    public void setStatusLogin(StatusLogin statusLogin) {
        this.statusLogin = statusLogin;
    }

    public StatusMail getStatusMail() {
        return statusMail;
    }

    public void setStatusMail(StatusMail statusMail) {
        this.statusMail = statusMail;
    }

    public StatusPassword getStatusPassword() {
        return statusPassword;
    }

    public void setStatusPassword(StatusPassword statusPassword) {
        this.statusPassword = statusPassword;
    }

    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
