/*
 * Simple XML request bean for changing one account value: the caller sets the type and the
 * matching field, and each field goes out as an attribute of <change-default-data-request>. Fields
 * left null are omitted rather than sent empty.
 */
package com.talbevan.piratesfight.client.bean.client;


import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Changes the player's login, e-mail or password, as type says.
 */
@Root(name = "change-default-data-request", strict = false)
public class ChangeDefaultDataRequest {

    /**
     * The Java name differs from the XML name "type", so renaming the field keeps the wire format,
     * but changing the annotation's name breaks it. The value is written as the enum constant's
     * name.
     */
    @Attribute(name = "type", required = false)
    private ChangeDefaultDataType changeDefaultDataType;
    @Attribute(name = "login", required = false)
    private String login;
    @Attribute(name = "mail", required = false)
    private String mail;
    @Attribute(name = "password", required = false)
    private String password;

    public ChangeDefaultDataType getChangeDefaultDataType() {
        return changeDefaultDataType;
    }

    public void setChangeDefaultDataType(ChangeDefaultDataType changeDefaultDataType) {
        this.changeDefaultDataType = changeDefaultDataType;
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
