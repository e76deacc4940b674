package com.talbevan.host;

import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataRequest;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.SetFlagRequest;
import com.talbevan.piratesfight.client.bean.client.SetFlagResponse;

/**
 * Stands in for the game server's profile of the account the session signed in to.
 * <ul>
 * <li>/service/change-default-data (change-default-data-request → change-default-data-response,
 * over https): the login, mail or password changed as AccountService.changeDefaultData
 * rules.</li>
 * <li>/service/setflag (set-flag-request → set-flag-response): the account's flag is the one
 * asked for, which the answer names.</li>
 * </ul>
 */
final class ProfileService {

    ProfileService(GameServer server, final AccountService accounts) {
        server.handle("/service/change-default-data", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ChangeDefaultDataRequest request = exchange.read(ChangeDefaultDataRequest.class);
                if (accounts.clientData(exchange.getSession()) == null) {
                    throw new IllegalStateException("not signed in");
                }
                exchange.reply(accounts.changeDefaultData(exchange.getSession(), request));
            }
        });
        server.handle("/service/setflag", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                SetFlagRequest request = exchange.read(SetFlagRequest.class);
                SetFlagResponse answer = new SetFlagResponse();
                synchronized (accounts) {
                    ClientData data = accounts.clientData(exchange.getSession());
                    if (data == null) {
                        throw new IllegalStateException("not signed in");
                    }
                    data.setProfileFlag(request.getFlag());
                    answer.setFlag(data.getProfileFlag());
                }
                exchange.reply(answer);
            }
        });
    }
}
