package com.talbevan.piratesfight.client.bean.game;

import com.obvovia.serialize.Entity;
import com.obvovia.serialize.Member;

import org.simpleframework.xml.Attribute;

/**
 * The voice chat channel of a fleet or battle: the voice server and the channel's name and password.
 * Read both by the binary serializer and as XML.
 */
@Entity
public class ChannelInfo {

    @Member(id = 1, type = String.class)
    @Attribute(name = "host", required = false)
    private String host;

    @Member(id = 2, type = int.class)
    @Attribute(name = "port", required = false)
    private int port;

    @Member(id = 3, type = String.class)
    @Attribute(name = "name", required = false)
    private String name;

    @Member(id = 4, type = String.class)
    @Attribute(name = "password", required = false)
    private String password;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
