/*
 * Outgoing Simple XML bean for sign-in, filled field by field through setters. Only the sign-in
 * type and the login can be read back; every other field is only written. Which fields a caller
 * fills depends on the sign-in type: login and password for LOGIN, while AUTO_LOGIN can go without
 * them.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Sign-in: LOGIN with a login and password, or AUTO_LOGIN for a guest or a new account. It carries
 * the device's details, the install's uid and push id, and for LOGIN the newest modified time of
 * the goods already stored, so that the answer holds only newer goods.
 */
@Root(name = "auth-request")
public class AuthRequest {

    /**
     * The only required attribute. Serializing with it unset fails, while any other field left
     * null is simply left out of the element.
     */
    @Attribute(name = "auth-type")
    private AuthType authType;

    /**
     * A primitive, so it is always written, as 0 when setVersion was not called.
     */
    @Attribute(name = "version", required = false)
    private int version;

    @Attribute(name = "login", required = false)
    private String login;

    /**
     * Only LOGIN needs it; for AUTO_LOGIN it may stay null and is then left out.
     */
    @Attribute(name = "password", required = false)
    private String password;

    @Attribute(name = "mail", required = false)
    private String mail;

    /**
     * The install's own id, sent with every sign-in type.
     */
    @Attribute(name = "uid", required = false)
    private String uid;

    @Attribute(name = "imei", required = false)
    private String imei;

    @Attribute(name = "phone", required = false)
    private String phone;

    @Attribute(name = "sim-country", required = false)
    private String simCountry;

    @Attribute(name = "operator-name", required = false)
    private String operatorName;

    @Attribute(name = "android", required = false)
    private String android;

    @Attribute(name = "model", required = false)
    private String model;

    @Attribute(name = "language", required = false)
    private String language;

    @Attribute(name = "referrer", required = false)
    private String referrer;

    /**
     * The push id of this install.
     */
    @Attribute(name = "gcm-id", required = false)
    private String gcmID;

    @Attribute(name = "gpu-renderer", required = false)
    private String gpuRenderer;

    /**
     * A String, so the caller decides how the time is formatted. If it stays null, no
     * modified-time attribute is sent.
     */
    @Attribute(name = "modified-time", required = false)
    private String modifiedTime;

    /**
     * One of the two getters; the other fields cannot be read back from the request.
     */
    public AuthType getAuthType() {
        return authType;
    }

    public void setAuthType(AuthType authType) {
        this.authType = authType;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * The login can be read back, e.g. to keep it after the request is built.
     */
    public String getLogin() {
        return login;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSimCountry(String simCountry) {
        this.simCountry = simCountry;
    }

    public void setOperatorName(String operatorName) {
        this.operatorName = operatorName;
    }

    public void setAndroid(String android) {
        this.android = android;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setReferrer(String referrer) {
        this.referrer = referrer;
    }

    public void setGcmID(String gcmID) {
        this.gcmID = gcmID;
    }

    public void setGpuRenderer(String gpuRenderer) {
        this.gpuRenderer = gpuRenderer;
    }

    public void setModifiedTime(String modifiedTime) {
        this.modifiedTime = modifiedTime;
    }
}
