/*
 * Simple XML bean that carries one ban outcome back to the moderator screen.
 */
package com.talbevan.piratesfight.client.bean.client;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * The result of a moderator's ban.
 */
@Root(name = "ban-client-response", strict = false)
public class BanClientResponse {

    /**
     * Null when the attribute is absent; otherwise it must spell a BanResult constant's name.
     */
    @Attribute(name = "banResult", required = false)
    private BanResult banResult;

    public BanResult getBanResult() {
        return banResult;
    }

    public void setBanResult(BanResult banResult) {
        this.banResult = banResult;
    }
}
