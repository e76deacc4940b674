package com.talbevan.host;

import com.talbevan.piratesfight.client.bean.client.AuthResponse;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataRequest;
import com.talbevan.piratesfight.client.bean.client.ChangeDefaultDataResponse;
import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientDataResponse;
import com.talbevan.piratesfight.client.bean.client.FleetInfo;
import com.talbevan.piratesfight.client.bean.client.StatusLogin;
import com.talbevan.piratesfight.client.bean.client.StatusMail;
import com.talbevan.piratesfight.client.bean.client.StatusPassword;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.Difficulty;
import com.talbevan.piratesfight.client.hints.LoginResult;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stands in for the game server's accounts, kept in memory while the server runs: the sign-in the
 * start screen offers and the password reminder (both over https).
 * <ul>
 * <li>/service/auth (auth-request → auth-response): AUTO_LOGIN, sent by Play when the device has no
 * stored account and by New account, opens a new account with a made-up login and password and the
 * device's e-mail; LOGIN signs in to the account of that login, NO_LOGIN when there is none and
 * PASSWORD_FAIL when the password differs. SUCCESS carries the login, the password, the user id and
 * the player's data: a new player is at level 1 with one ship, the default one, with its default
 * sail, its flag and no fleet; the answer carries the goods catalogue (that ship and sail).</li>
 * <li>/service/client-data (client-data-request → client-data-response): the data of the account this
 * session signed in to; INNER_ERROR when it signed in to none.</li>
 * <li>/service/remind-password (client-remind-password-request → client-remind-password-response):
 * OK with the password of the account that has that e-mail, else MAIL_ERROR.</li>
 * </ul>
 * A session that signed in belongs to that account; the other services read its data.
 */
final class AccountService {

    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyz23456789";

    /** The catalogue: the ship a new player gets and its default sail. */
    private final ShipGoods shipGoods = new ShipGoods();
    private final SailGoods sailGoods = new SailGoods();

    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    /** The account each session signed in to. */
    private final Map<String, Account> signedIn = new HashMap<String, Account>();
    private final SecureRandom random = new SecureRandom();

    AccountService(GameServer server) {
        shipGoods.setId(1);
        shipGoods.setGoodsType(GoodsType.SHIPS);
        shipGoods.setActive(true);
        shipGoods.setTitle("Sloop");
        shipGoods.setPathModel("models/ship");
        shipGoods.setShipType(Difficulty.LIGHT);
        shipGoods.setLevel(1);
        shipGoods.setMaxHealth(100);
        shipGoods.setMaxCannonBoard(1);
        shipGoods.setMaxCannonBow(1);
        shipGoods.setMaxCannonFodder(1);
        shipGoods.setDefaultGood(true);
        sailGoods.setId(1);
        sailGoods.setGoodsType(GoodsType.SAILS);
        sailGoods.setActive(true);
        sailGoods.setTitle("Sail");
        sailGoods.setShipID(shipGoods.getId());
        sailGoods.setShipType(Difficulty.LIGHT);
        sailGoods.setShipLevel(1);
        sailGoods.setDefaultGood(true);
        shipGoods.setSailGoods(sailGoods);
        server.handle("/service/auth", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                exchange.reply(signIn(exchange.getSession(), exchange.attribute("auth-type"), exchange.attribute("login"),
                        exchange.attribute("password"), exchange.attribute("mail")));
            }
        });
        server.handle("/service/client-data", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ClientData data = clientData(exchange.getSession());
                if (data == null) {
                    exchange.fail(ErrorType.INNER_ERROR, "not signed in");
                    return;
                }
                ClientDataResponse response = new ClientDataResponse();
                response.setClientData(data);
                exchange.reply(response);
            }
        });
        server.handle("/service/remind-password", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                Account account = byMail(exchange.attribute("email"));
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Element answer = document.createElement("client-remind-password-response");
                document.appendChild(answer);
                answer.setAttribute("status", account == null ? "MAIL_ERROR" : "OK");
                if (account != null) {
                    answer.setAttribute("password", account.password);
                }
                exchange.reply(document);
            }
        });
    }

    private synchronized AuthResponse signIn(String session, String type, String login, String password, String mail) {
        AuthResponse response = new AuthResponse();
        Account account;
        if ("AUTO_LOGIN".equals(type)) {
            account = open(mail);
        } else {
            account = login == null ? null : accounts.get(login);
            if (account == null) {
                response.setStatus(LoginResult.NO_LOGIN.name());
                return response;
            }
            if (!account.password.equals(password)) {
                response.setStatus(LoginResult.PASSWORD_FAIL.name());
                return response;
            }
        }
        signedIn.put(session, account);
        response.setStatus(LoginResult.SUCCESS.name());
        response.setLogin(account.login);
        response.setPassword(account.password);
        response.setUserID(account.id);
        response.setClientData(account.data);
        // the goods catalogue, which the client keeps in its database
        response.setShipGoodsList(new ArrayList(Arrays.asList(shipGoods)));
        response.setSailGoodsList(new ArrayList(Arrays.asList(sailGoods)));
        return response;
    }

    private Account open(String mail) {
        Account account = new Account();
        account.id = accounts.size() + 1;
        account.login = "player" + account.id;
        account.password = made(8);
        account.data = new ClientData();
        account.data.setId(account.id);
        account.data.setLogin(account.login);
        account.data.setMail(mail);
        account.data.setLevel(1);
        account.data.setShipLimit(1);
        // the first of the flags in resources/profile_flag
        account.data.setProfileFlag("flag_1.png");
        // in no fleet
        account.data.setFleetInfo(new FleetInfo());

        Ship ship = new Ship();
        ship.setId(account.id);
        ship.setIdGoods(shipGoods.getId());
        ship.setDefaultShip(true);
        ship.setLevelPlayer(1);
        ship.setLevel(1);
        ship.setShipType(Difficulty.LIGHT);
        ship.setShipName(account.login);
        ship.setMaxHealth(100);
        ship.setCurrentHealth(100);
        ship.setChangeHealthDate(System.currentTimeMillis());
        ship.setMaxCannonBoard(1);
        ship.setMaxCannonBow(1);
        ship.setMaxCannonFodder(1);
        ship.setClientId(account.id);
        ship.setShipModel("models/ship");
        ship.setModels(new ArrayList(Arrays.asList("models/ship.rw3")));
        ship.setSailGoods(sailGoods);
        List<Ship> ships = new ArrayList<Ship>();
        ships.add(ship);
        account.data.setShipList(ships);

        accounts.put(account.login, account);
        return account;
    }

    /** The data of the account this session signed in to; null before a sign-in. */
    synchronized ClientData clientData(String session) {
        Account account = bySession(session);
        return account == null ? null : account.data;
    }

    /**
     * The profile's change of the signed-in account's login, mail or password: a login that
     * another account has is LOGIN_EXISTS and the made-up login changes once, after that
     * LOGIN_SECOND_LOGIN_CHANGE; a mail that another account has is MAIL_EXIST; a password is
     * changed for the account's own login only, else PASSWORD_ERROR.
     */
    synchronized ChangeDefaultDataResponse changeDefaultData(String session, ChangeDefaultDataRequest request) {
        Account account = bySession(session);
        ChangeDefaultDataResponse response = new ChangeDefaultDataResponse();
        switch (request.getChangeDefaultDataType()) {
        case LOGIN:
            if (accounts.containsKey(request.getLogin())) {
                response.setStatusLogin(StatusLogin.LOGIN_EXISTS);
            } else if (account.loginChanged) {
                response.setStatusLogin(StatusLogin.LOGIN_SECOND_LOGIN_CHANGE);
            } else {
                accounts.remove(account.login);
                account.login = request.getLogin();
                account.data.setLogin(account.login);
                account.loginChanged = true;
                accounts.put(account.login, account);
                response.setStatusLogin(StatusLogin.LOGIN_SUCCESS);
            }
            break;
        case MAIL:
            Account other = byMail(request.getMail());
            if (other != null && other != account) {
                response.setStatusMail(StatusMail.MAIL_EXIST);
            } else {
                account.data.setMail(request.getMail());
                response.setStatusMail(StatusMail.MAIL_SUCCESS);
            }
            break;
        case PASSWORD:
            if (account.login.equals(request.getLogin())) {
                account.password = request.getPassword();
                response.setStatusPassword(StatusPassword.PASSWORD_SUCCESS);
            } else {
                response.setStatusPassword(StatusPassword.PASSWORD_ERROR);
            }
            break;
        }
        response.setLogin(account.login);
        response.setMail(account.data.getMail());
        response.setPassword(account.password);
        return response;
    }

    /** The default ship of that login's account loses the given health, as a lost fight leaves it. */
    synchronized void damage(String login, int health) {
        for (Ship ship : accounts.get(login).data.getShipList()) {
            if (ship.isDefaultShip()) {
                ship.setCurrentHealth(Math.max(0, ship.getCurrentHealth() - health));
            }
        }
    }

    private synchronized Account bySession(String session) {
        return signedIn.get(session);
    }

    private synchronized Account byMail(String mail) {
        for (Account account : accounts.values()) {
            if (mail != null && mail.equalsIgnoreCase(account.data.getMail())) {
                return account;
            }
        }
        return null;
    }

    private String made(int length) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(LETTERS.charAt(random.nextInt(LETTERS.length())));
        }
        return text.toString();
    }

    private static final class Account {
        long id;
        String login;
        String password;
        ClientData data;
        boolean loginChanged;
    }
}
