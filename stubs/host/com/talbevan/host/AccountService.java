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
import com.talbevan.piratesfight.client.bean.game.CannonType;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.tabs.market.AbilityType;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.Difficulty;
import com.talbevan.piratesfight.client.hints.LoginResult;
import com.talbevan.warships.R;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.robolectric.RuntimeEnvironment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stands in for the game server's accounts, kept in memory while the server runs: the sign-in the
 * start screen offers and the password reminder (both over https).
 * <ul>
 * <li>/service/auth (auth-request → auth-response): AUTO_LOGIN, sent by Play when the device has no
 * stored account and by New account, opens a new account with a made-up login and password and the
 * device's e-mail; LOGIN signs in to the account of that login, NO_LOGIN when there is none and
 * PASSWORD_FAIL when the password differs; WRONG_VERSION for a client version below the lowest
 * accepted (setLowestVersion, at first the client's own). The account keeps the push registration id
 * (gcm-id) its last sign-in sent. SUCCESS carries the login, the password,
 * the user id and the player's data: a new player is at level 1 with one ship, the default one, with
 * its default sail, its flag, no fleet and its statistic, which counts each battle it enters as one
 * not won (the stand-in runs none), a return to it not again; a battle entered and not left is named with its host (lc, blc,
 * host); the answer carries the goods catalogue (that ship and sail, and
 * what the shop sells: a second ship with its sail, a second sail for the first, a cannon, an armour, a magic, cannon balls
 * and a chest of coins for pearls) and the goods the player owns.</li>
 * <li>/service/client-data (client-data-request → client-data-response): the data of the account this
 * session signed in to and the goods it owns; INNER_ERROR when it signed in to none.</li>
 * <li>/service/remind-password (client-remind-password-request → client-remind-password-response):
 * OK with the password of the account that has that e-mail, else MAIL_ERROR.</li>
 * </ul>
 * A session that signed in belongs to that account; the other services read its data.
 */
final class AccountService {

    private static final String LETTERS = "abcdefghijkmnpqrstuvwxyz23456789";

    /**
     * The catalogue: the ship a new player gets and its default sail, then what the shop sells.
     * The client keeps ships, sails, armours and cannons in one table keyed by id, so no two goods
     * share an id.
     */
    private final ShipGoods shipGoods = new ShipGoods();
    private final SailGoods sailGoods = new SailGoods();
    private final ShipGoods brigGoods = new ShipGoods();
    private final SailGoods brigSailGoods = new SailGoods();
    private final SailGoods silkSailGoods = new SailGoods();
    private final CannonGoods cannonGoods = new CannonGoods();
    private final ArmorGoods armorGoods = new ArmorGoods();
    private final MagicGoods magicGoods = new MagicGoods();
    private final CannonBallGoods cannonBallGoods = new CannonBallGoods();
    private final MoneyGoods moneyGoods = new MoneyGoods();

    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    /** The ids of the accounts that moderate. */
    private final Set<Long> moderators = new HashSet<Long>();
    /** The account each session signed in to. */
    private final Map<String, Account> signedIn = new HashMap<String, Account>();
    private final SecureRandom random = new SecureRandom();
    /** The lowest client version that may sign in. */
    private volatile int lowestVersion = RuntimeEnvironment.getApplication().getResources().getInteger(R.integer.version);

    AccountService(GameServer server) {
        shipGoods.setId(1);
        shipGoods.setGoodsType(GoodsType.SHIPS);
        shipGoods.setActive(true);
        shipGoods.setTitle("Sloop");
        shipGoods.setPictureId("goods/sloop.png");
        shipGoods.setPathModel("models/ship");
        shipGoods.setShipType(Difficulty.LIGHT);
        shipGoods.setLevel(1);
        shipGoods.setMaxHealth(100);
        shipGoods.setMaxCannonBoard(1);
        shipGoods.setMaxCannonBow(1);
        shipGoods.setMaxCannonFodder(1);
        shipGoods.setDefaultGood(true);
        sailGoods.setId(2);
        sailGoods.setGoodsType(GoodsType.SAILS);
        sailGoods.setActive(true);
        sailGoods.setTitle("Sail");
        sailGoods.setPictureId("goods/sail.png");
        sailGoods.setShipID(shipGoods.getId());
        sailGoods.setShipType(Difficulty.LIGHT);
        sailGoods.setShipLevel(1);
        sailGoods.setDefaultGood(true);
        shipGoods.setSailGoods(sailGoods);
        brigGoods.setId(3);
        brigGoods.setGoodsType(GoodsType.SHIPS);
        brigGoods.setActive(true);
        brigGoods.setTitle("Brig");
        brigGoods.setPictureId("goods/brig.png");
        brigGoods.setCoinCost(300);
        brigGoods.setEuroCost(3);
        brigGoods.setPathModel("models/ship");
        brigGoods.setShipType(Difficulty.LIGHT);
        brigGoods.setLevel(2);
        brigGoods.setMaxHealth(150);
        brigGoods.setMaxCannonBoard(1);
        brigGoods.setMaxCannonBow(1);
        brigGoods.setMaxCannonFodder(1);
        brigSailGoods.setId(4);
        brigSailGoods.setGoodsType(GoodsType.SAILS);
        brigSailGoods.setActive(true);
        brigSailGoods.setTitle("Brig sail");
        brigSailGoods.setPictureId("goods/brig_sail.png");
        brigSailGoods.setShipID(brigGoods.getId());
        brigSailGoods.setShipType(Difficulty.LIGHT);
        brigSailGoods.setShipLevel(2);
        brigSailGoods.setDefaultGood(true);
        brigGoods.setSailGoods(brigSailGoods);
        silkSailGoods.setId(10);
        silkSailGoods.setGoodsType(GoodsType.SAILS);
        silkSailGoods.setActive(true);
        silkSailGoods.setTitle("Silk sail");
        silkSailGoods.setPictureId("goods/silk_sail.png");
        silkSailGoods.setCoinCost(80);
        silkSailGoods.setEuroCost(1);
        silkSailGoods.setShipID(shipGoods.getId());
        silkSailGoods.setShipType(Difficulty.LIGHT);
        silkSailGoods.setShipLevel(1);
        cannonGoods.setId(5);
        cannonGoods.setGoodsType(GoodsType.CANNONS);
        cannonGoods.setActive(true);
        cannonGoods.setTitle("Carronade");
        cannonGoods.setPictureId("goods/carronade.png");
        cannonGoods.setCoinCost(100);
        cannonGoods.setEuroCost(1);
        cannonGoods.setCannonType(CannonType.BOARD);
        cannonGoods.setShipID(shipGoods.getId());
        cannonGoods.setShipType(Difficulty.LIGHT);
        cannonGoods.setShipLevel(1);
        cannonGoods.setCount(1);
        cannonGoods.setPathModel("models/cannon");
        armorGoods.setId(6);
        armorGoods.setGoodsType(GoodsType.ARMORS);
        armorGoods.setActive(true);
        armorGoods.setTitle("Plating");
        armorGoods.setPictureId("goods/plating.png");
        armorGoods.setCoinCost(150);
        armorGoods.setEuroCost(2);
        armorGoods.setShipID(shipGoods.getId());
        armorGoods.setShipType(Difficulty.LIGHT);
        armorGoods.setShipLevel(1);
        magicGoods.setId(7);
        magicGoods.setGoodsType(GoodsType.MAGIC);
        magicGoods.setActive(true);
        magicGoods.setTitle("Fog");
        magicGoods.setPictureId("goods/fog.png");
        magicGoods.setDescription("Hides the ship in a fog.");
        magicGoods.setCoinCost(50);
        magicGoods.setEuroCost(1);
        magicGoods.setCount(1);
        magicGoods.setSubType(1);
        magicGoods.setAbilityType(AbilityType.SELF);
        cannonBallGoods.setId(8);
        cannonBallGoods.setGoodsType(GoodsType.CANNON_BALLS);
        cannonBallGoods.setActive(true);
        cannonBallGoods.setTitle("Chain shot");
        cannonBallGoods.setPictureId("goods/chain_shot.png");
        cannonBallGoods.setDescription("Tears the sails.");
        cannonBallGoods.setCoinCost(20);
        cannonBallGoods.setEuroCost(1);
        cannonBallGoods.setCount(10);
        cannonBallGoods.setSubType(1);
        moneyGoods.setId(9);
        moneyGoods.setGoodsType(GoodsType.GOLD);
        moneyGoods.setActive(true);
        moneyGoods.setTitle("Chest of coins");
        moneyGoods.setPictureId("goods/coins.png");
        moneyGoods.setEuroCost(10);
        moneyGoods.setCoins(1000);
        server.handle("/service/auth", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                String version = exchange.attribute("version");
                exchange.reply(signIn(exchange.getSession(), exchange.attribute("auth-type"), exchange.attribute("login"),
                        exchange.attribute("password"), exchange.attribute("mail"), version == null ? 0 : Integer.parseInt(version), exchange.attribute("gcm-id")));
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
                response.setPurchasedGoodList(purchased(exchange.getSession()));
                // the private messages are handed over once
                synchronized (AccountService.this) {
                    exchange.reply(response);
                    data.setPrivateMessages(null);
                }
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

    private synchronized AuthResponse signIn(String session, String type, String login, String password, String mail, int version, String gcmId) {
        AuthResponse response = new AuthResponse();
        Account account;
        if (version < lowestVersion) {
            response.setStatus(LoginResult.WRONG_VERSION.name());
            return response;
        }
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
        account.gcmId = gcmId;
        response.setStatus(LoginResult.SUCCESS.name());
        response.setLogin(account.login);
        response.setPassword(account.password);
        response.setUserID(account.id);
        response.setClientData(account.data);
        if (account.location != 0) {
            response.setLocationID(account.location);
            response.setBaseLocationID(account.baseLocation);
            response.setHost(account.host);
        }
        // the goods catalogue, which the client keeps in its database
        response.setShipGoodsList(new ArrayList(Arrays.asList(shipGoods, brigGoods)));
        response.setSailGoodsList(new ArrayList(Arrays.asList(sailGoods, brigSailGoods, silkSailGoods)));
        response.setCannonGoodsList(new ArrayList(Arrays.asList(cannonGoods)));
        response.setArmorGoodsList(new ArrayList(Arrays.asList(armorGoods)));
        response.setMagicGoodsList(new ArrayList(Arrays.asList(magicGoods)));
        response.setCannonBallGoodsList(new ArrayList(Arrays.asList(cannonBallGoods)));
        response.setMoneyGoodsList(new ArrayList(Arrays.asList(moneyGoods)));
        response.setPurchasedGoodList(account.purchased);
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
        account.data.setStatistic(new Statistic());
        account.data.getStatistic().setLevel(account.data.getLevel());

        Ship ship = new Ship();
        ship.setId(account.id);
        ship.setIdGoods(shipGoods.getId());
        ship.setDefaultShip(true);
        ship.setLevelPlayer(1);
        ship.setShipExperience(0);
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
        own(account.purchased, GoodsType.SHIPS, shipGoods.getId());
        own(account.purchased, GoodsType.SAILS, sailGoods.getId());

        accounts.put(account.login, account);
        return account;
    }

    /** The push registration id that login's last sign-in sent; null when it sent none. */
    synchronized String gcmId(String login) {
        return accounts.get(login).gcmId;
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

    /** The data of the account the exchange's session signed in to; the handler fails without one. */
    ClientData signedIn(GameServer.Exchange exchange) {
        ClientData data = clientData(exchange.getSession());
        if (data == null) {
            throw new IllegalStateException("not signed in");
        }
        return data;
    }

    /** The data of every account, in the order they were opened: the players the other services show. */
    synchronized List<ClientData> players() {
        List<ClientData> players = new ArrayList<ClientData>();
        for (Account account : accounts.values()) {
            players.add(account.data);
        }
        return players;
    }

    /** Whether a session is signed in to the account of that data. */
    synchronized boolean online(ClientData data) {
        for (Account account : signedIn.values()) {
            if (account.data == data) {
                return true;
            }
        }
        return false;
    }

    /** The goods the account of this session owns, which the caller may change; null before a sign-in. */
    synchronized List<PurchasedGood> purchased(String session) {
        Account account = bySession(session);
        return account == null ? null : account.purchased;
    }

    /** Adds these goods to the owned ones. */
    static void own(List<PurchasedGood> purchased, GoodsType type, long id) {
        PurchasedGood good = new PurchasedGood();
        good.setGoodsType(type);
        good.setGoodID(id);
        purchased.add(good);
    }

    /** The catalogue's goods of that type and id; null when it sells none. */
    Goods goods(GoodsType type, long id) {
        for (Goods goods : Arrays.<Goods>asList(shipGoods, sailGoods, brigGoods, brigSailGoods, silkSailGoods, cannonGoods, armorGoods,
                magicGoods, cannonBallGoods, moneyGoods)) {
            if (goods.getGoodsType() == type && goods.getId() == id) {
                return goods;
            }
        }
        return null;
    }

    /** The catalogue's ships, in the order of the shipyard's tree. */
    List<ShipGoods> shipGoods() {
        return Arrays.asList(shipGoods, brigGoods);
    }

    /** The catalogue's sails, armours and cannons of that ship. */
    List<Goods> equipment(long shipGoodsId) {
        List<Goods> list = new ArrayList<Goods>();
        for (Goods goods : Arrays.<Goods>asList(sailGoods, brigSailGoods, silkSailGoods, cannonGoods, armorGoods)) {
            long ship = goods instanceof SailGoods ? ((SailGoods) goods).getShipID()
                    : goods instanceof ArmorGoods ? ((ArmorGoods) goods).getShipID() : ((CannonGoods) goods).getShipID();
            if (ship == shipGoodsId) {
                list.add(goods);
            }
        }
        return list;
    }

    /** That login's account moderates: it may ban players and moderates every part of the forum. */
    synchronized void makeModerator(String login) {
        moderators.add(accounts.get(login).data.getId());
    }

    synchronized boolean moderator(ClientData data) {
        return moderators.contains(data.getId());
    }

    /** The default ship of that login's account loses the given health, as a lost fight leaves it. */
    synchronized void damage(String login, int health) {
        for (Ship ship : accounts.get(login).data.getShipList()) {
            if (ship.isDefaultShip()) {
                ship.setCurrentHealth(Math.max(0, ship.getCurrentHealth() - health));
            }
        }
    }

    /** That login's account earns coins and pearls, and its default ship experience, as won fights leave them. */
    synchronized void reward(String login, int coins, int pearls, int experience) {
        ClientData data = accounts.get(login).data;
        data.setCoins(data.getCoins() + coins);
        data.setPearls(data.getPearls() + pearls);
        data.getStatistic().setExperience(data.getStatistic().getExperience() + experience);
        for (Ship ship : data.getShipList()) {
            if (ship.isDefaultShip()) {
                ship.setShipExperience(ship.getShipExperience() + experience);
            }
        }
    }

    /** The lowest client version that may sign in from now on. */
    void setLowestVersion(int version) {
        lowestVersion = version;
    }

    /**
     * The account of this session entered a battle of that location, on that base location and host:
     * it counts in its statistic, unless it is a return to the battle it is in, and its sign-ins
     * name it until it leaves.
     */
    synchronized void enter(String session, long location, long baseLocation, String host, boolean back) {
        Account account = bySession(session);
        account.location = location;
        account.baseLocation = baseLocation;
        account.host = host;
        if (!back) {
            account.data.getStatistic().setCountLoseMaps(account.data.getStatistic().getCountLoseMaps() + 1);
        }
    }

    /** The account of this session left its battle. */
    synchronized void leave(String session) {
        bySession(session).location = 0;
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
        /** The battle it entered and did not leave, 0 for none, its base location and host. */
        long location;
        long baseLocation;
        String host;
        /** The push registration the last sign-in sent. */
        String gcmId;
        final List<PurchasedGood> purchased = new ArrayList<PurchasedGood>();
    }
}
