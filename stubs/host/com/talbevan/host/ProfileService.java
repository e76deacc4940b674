package com.talbevan.host;

import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataRequest;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.SetFlagRequest;
import com.talbevan.piratesfight.client.bean.client.SetFlagResponse;
import com.talbevan.piratesfight.client.hints.Outcome;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Stands in for the game server's profile of the account the session signed in to.
 * <ul>
 * <li>/service/change-default-data (change-default-data-request → change-default-data-response,
 * over https): the login, mail or password changed as AccountService.changeDefaultData
 * rules.</li>
 * <li>/service/setflag (set-flag-request → set-flag-response): the account's flag is the one
 * asked for, which the answer names.</li>
 * <li>/service/avatar (a multipart body, the picture in its part "data"): the account's avatar is
 * that picture; the answer is the text OK.</li>
 * <li>/avatar/... (the folders the client makes of the id, then id_b.jpeg): that account's avatar,
 * 404 while it has none.</li>
 * </ul>
 */
final class ProfileService {

    /** The avatars by account id. */
    private final Map<Long, byte[]> avatars = new HashMap<Long, byte[]>();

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
        server.handle("/service/avatar", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                byte[] picture = part(exchange.getBody(), "data");
                synchronized (accounts) {
                    avatars.put(accounts.signedIn(exchange).getId(), picture);
                }
                exchange.reply(Outcome.OK.name().getBytes("UTF-8"), "text/plain; charset=utf-8");
            }
        });
        server.handle("/avatar/", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) {
                String name = exchange.getPath().substring(exchange.getPath().lastIndexOf('/') + 1);
                byte[] picture = null;
                if (name.matches("[0-9]+_b\\.jpeg")) {
                    synchronized (accounts) {
                        picture = avatars.get(Long.valueOf(name.substring(0, name.indexOf('_'))));
                    }
                }
                if (picture == null) {
                    exchange.notFound();
                } else {
                    exchange.reply(picture, "image/jpeg");
                }
            }
        });
    }

    /** The content of the multipart body's part of that name; its first line is the delimiter. */
    private static byte[] part(byte[] body, String name) throws Exception {
        String text = new String(body, "ISO-8859-1");
        String delimiter = "\r\n" + text.substring(0, text.indexOf("\r\n"));
        for (String part : ("\r\n" + text).split(Pattern.quote(delimiter))) {
            int head = part.indexOf("\r\n\r\n");
            if (head > 0 && part.substring(0, head).contains("name=\"" + name + "\"")) {
                return part.substring(head + 4).getBytes("ISO-8859-1");
            }
        }
        throw new IllegalArgumentException("no part " + name);
    }
}
