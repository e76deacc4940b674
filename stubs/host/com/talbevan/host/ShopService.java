package com.talbevan.host;

import com.talbevan.piratesfight.client.activity.tabs.shop.ShopAction;
import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.client.CannonBall;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultRequest;
import com.talbevan.piratesfight.client.bean.client.ShipToDefaultResponse;
import com.talbevan.piratesfight.client.bean.client.TypeResponseToDefault;
import com.talbevan.piratesfight.client.bean.progress.ProgressAction;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionRequest;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionResponse;
import com.talbevan.piratesfight.client.bean.progress.ProgressActionStatus;
import com.talbevan.piratesfight.client.bean.progress.Tree;
import com.talbevan.piratesfight.client.bean.progress.TreeItem;
import com.talbevan.piratesfight.client.bean.progress.TreeItemStatus;
import com.talbevan.piratesfight.client.bean.progress.TreeLink;
import com.talbevan.piratesfight.client.bean.tabs.market.ArmorGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonBallGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.CannonGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemRequest;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodItemResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.Goods;
import com.talbevan.piratesfight.client.bean.tabs.market.GoodsType;
import com.talbevan.piratesfight.client.bean.tabs.market.MagicGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.MoneyGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.PurchasedGood;
import com.talbevan.piratesfight.client.bean.tabs.market.SailGoods;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceResponse;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipBuyNewPlaceStatus;
import com.talbevan.piratesfight.client.bean.tabs.market.ShipGoods;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.MoneyType;
import com.talbevan.piratesfight.client.hints.ShopResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Stands in for the game server's shop, shipyard and bank, for the account the session signed in
 * to: prices come from the goods catalogue that AccountService serves, and the coins, pearls,
 * experience, ships and owned goods are the account's. The shipyard's main tree holds the
 * catalogue's ships in a row, each linked to the next; a ship's inner tree holds its sails,
 * armours and cannons the same way. The first item of a tree and a ship's default sail are open;
 * an item after an open one is available to open for EXPERIENCE_PRICE experience, paid by the
 * ship of the item before it (main tree) or the tree's ship (inner tree), then by the free
 * experience; the items after that are closed.
 * <ul>
 * <li>/service/progress-action (progress-action-request → progress-action-response): GET_TREE, the
 * main tree (no ship id) or that ship's inner tree, TREE_NOT_EXIST for a ship the catalogue does
 * not sell; OPEN_ITEM opens that tree item, NOT_AVAILABLE_FOR_OPEN or NOT_EXPERIENCE_FOR_OPEN
 * otherwise; GET_SHIPS, the goods ids of the player's ships with the price of moving each
 * MIN_SHIP_EXP experience; SEND_SHIP_EXP moves that experience from the listed ships to the free
 * experience, TRANS_OK, TRANS_NO_EXP when they hold less, TRANS_NO_MONEY when the price is not
 * paid.</li>
 * <li>/service/good-item (good-item-request → good-item-response, with the ships): BUY in coins or
 * pearls (MONEY_ERROR where the goods have no price in that money, NO_MONEY when it is short,
 * ALREADY_BOUGHT_ERROR for a ship or fitting owned, NOT_OPEN for a tree item not open): a ship
 * joins the ships, a fitting goes on the request's ship, magic and cannon balls join the store
 * and a chest of coins pays its coins; PUT_ON_SHIP fits owned goods to the request's ship;
 * SALE sells that ship for a fifth of its coin price, SALE_LAST_SHIP_ERROR for the last one;
 * SHIP_ID_ERROR for a ship that is not the player's.</li>
 * <li>/service/ship-to-default (ship-to-default-request → ship-to-default-response): OK and that
 * ship is the default one, ERROR for a ship that is not the player's.</li>
 * <li>/service/ship-buy-new-place (ship-buy-new-place-request → ship-buy-new-place-response): one
 * more ship berth for NEW_PLACE_PRICE pearls, OK or NO_MONEY.</li>
 * <li>/service/bank-service (bank-item-request → bank-item-response): the packs of pearls for
 * sale, with their price in cents and their product id.</li>
 * <li>/service/google-checkout-service (google-checkout-request → google-checkout-response): no
 * store is asked; an order not yet seen for a known product is OK and pays its pearls, any other
 * is ERROR.</li>
 * </ul>
 */
final class ShopService {

    static final int EXPERIENCE_PRICE = 100;
    static final int MIN_SHIP_EXP = 10;
    static final int TRANS_PRICE_GAME = 5;
    static final int TRANS_PRICE_REAL = 1;
    static final int NEW_PLACE_PRICE = 10;
    /** The packs of pearls: product id, pearls, price in cents. */
    static final Object[][] PACKS = {{"pearls_10", 10, 99}, {"pearls_50", 50, 399}};

    private final AccountService accounts;
    /** The tree items each account opened, by the account's id. */
    private final Map<Long, Set<Long>> opened = new HashMap<Long, Set<Long>>();
    private final Set<String> orders = new HashSet<String>();

    ShopService(GameServer server, AccountService accounts) {
        this.accounts = accounts;
        server.handle("/service/progress-action", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ProgressActionRequest request = exchange.read(ProgressActionRequest.class);
                ProgressActionResponse answer;
                synchronized (ShopService.this.accounts) {
                    answer = progress(accounts.signedIn(exchange), request);
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/good-item", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                GoodItemRequest request = exchange.read(GoodItemRequest.class);
                GoodItemResponse answer = new GoodItemResponse();
                synchronized (ShopService.this.accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    answer.setPurchaseResult(goodItem(data, ShopService.this.accounts.purchased(exchange.getSession()), request).name());
                    answer.setShipList(data.getShipList());
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/ship-to-default", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                long id = exchange.read(ShipToDefaultRequest.class).getShipId();
                ShipToDefaultResponse answer = new ShipToDefaultResponse();
                answer.setTypeResponseDefault(TypeResponseToDefault.ERROR);
                synchronized (ShopService.this.accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    if (ship(data, id) != null) {
                        for (Ship ship : data.getShipList()) {
                            ship.setDefaultShip(ship.getId() == id);
                        }
                        answer.setTypeResponseDefault(TypeResponseToDefault.OK);
                    }
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/ship-buy-new-place", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ShipBuyNewPlaceResponse answer = new ShipBuyNewPlaceResponse();
                synchronized (ShopService.this.accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    answer.setStatus(data.getPearls() < NEW_PLACE_PRICE ? ShipBuyNewPlaceStatus.NO_MONEY : ShipBuyNewPlaceStatus.OK);
                    if (answer.getStatus() == ShipBuyNewPlaceStatus.OK) {
                        data.setPearls(data.getPearls() - NEW_PLACE_PRICE);
                        data.setShipLimit(data.getShipLimit() + 1);
                    }
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/bank-service", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                accounts.signedIn(exchange);
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Element answer = document.createElement("bank-item-response");
                document.appendChild(answer);
                for (Object[] pack : PACKS) {
                    Element item = document.createElement("bank-item");
                    item.setAttribute("googleCheckoutID", (String) pack[0]);
                    item.setAttribute("pearls", String.valueOf(pack[1]));
                    item.setAttribute("price", String.valueOf(pack[2]));
                    answer.appendChild(item);
                }
                exchange.reply(document);
            }
        });
        server.handle("/service/google-checkout-service", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                String product = exchange.attribute("productId");
                String order = exchange.attribute("orderId");
                String result = "ERROR";
                synchronized (ShopService.this.accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    for (Object[] pack : PACKS) {
                        if (pack[0].equals(product) && order != null && orders.add(order)) {
                            data.setPearls(data.getPearls() + (Integer) pack[1]);
                            result = "OK";
                        }
                    }
                }
                Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
                Element answer = document.createElement("google-checkout-response");
                document.appendChild(answer);
                answer.setAttribute("result", result);
                exchange.reply(document);
            }
        });
    }

    private ProgressActionResponse progress(ClientData data, ProgressActionRequest request) {
        ProgressActionResponse answer = new ProgressActionResponse();
        answer.setStatus(ProgressActionStatus.OK);
        if (request.getProgressAction() == ProgressAction.GET_TREE) {
            Tree tree = tree(data, request.getShipID());
            answer.setStatus(tree == null ? ProgressActionStatus.TREE_NOT_EXIST : ProgressActionStatus.OK);
            answer.setTree(tree);
        } else if (request.getProgressAction() == ProgressAction.OPEN_ITEM) {
            answer.setStatus(open(data, request.getTreeItemID()));
        } else if (request.getProgressAction() == ProgressAction.GET_SHIPS) {
            List<Long> ids = new ArrayList<Long>();
            for (Ship ship : data.getShipList()) {
                ids.add(ship.getIdGoods());
            }
            answer.setShipListIds(ids);
            answer.setPriceGame(TRANS_PRICE_GAME);
            answer.setPriceReal(TRANS_PRICE_REAL);
            answer.setMinShipExp(MIN_SHIP_EXP);
        } else if (request.getProgressAction() == ProgressAction.SEND_SHIP_EXP) {
            answer.setStatus(sendExperience(data, request));
        } else {
            answer.setStatus(ProgressActionStatus.UNDEFINED_ACTION);
        }
        return answer;
    }

    /** The main tree (no ship id) or that ship's inner tree; null for a ship not sold. */
    private Tree tree(ClientData data, Long shipGoodsId) {
        List<? extends Goods> goods;
        if (shipGoodsId == null) {
            goods = accounts.shipGoods();
        } else if (accounts.goods(GoodsType.SHIPS, shipGoodsId) != null) {
            goods = accounts.equipment(shipGoodsId);
        } else {
            return null;
        }
        Set<Long> open = opened(data);
        Tree tree = new Tree();
        tree.setShipID(shipGoodsId);
        tree.setCountRow(1);
        tree.setCountColumn(goods.size());
        List<TreeItem> items = new ArrayList<TreeItem>();
        List<TreeLink> links = new ArrayList<TreeLink>();
        for (int i = 0; i < goods.size(); i++) {
            Goods good = goods.get(i);
            TreeItem item = new TreeItem();
            item.setId((shipGoodsId == null ? 0 : shipGoodsId * 1000) + good.getGoodsType().ordinal() * 100 + good.getId());
            item.setGoodID(good.getId());
            item.setGoodsType(good.getGoodsType());
            item.setConvertX(0);
            item.setConvertY(2 * i);
            boolean first = i == 0 || good instanceof SailGoods && ((SailGoods) good).getDefaultGood();
            if (first || open.contains(item.getId())) {
                item.setStatus(TreeItemStatus.OPEN);
            } else {
                item.setExperiencePrice(EXPERIENCE_PRICE);
                item.setStatus(items.get(i - 1).getStatus() == TreeItemStatus.OPEN ? TreeItemStatus.AVAILABLE_FOR_OPEN : TreeItemStatus.CLOSE);
            }
            if (i > 0) {
                TreeLink link = new TreeLink();
                link.setFromTreeItemID(items.get(i - 1).getId());
                link.setToTreeItemID(item.getId());
                links.add(link);
            }
            items.add(item);
        }
        tree.setTreeItems(items);
        tree.setTreeLinks(links);
        return tree;
    }

    private Set<Long> opened(ClientData data) {
        Set<Long> open = opened.get(data.getId());
        if (open == null) {
            open = new HashSet<Long>();
            opened.put(data.getId(), open);
        }
        return open;
    }

    /** The tree item of that id, in the main tree or a ship's inner tree, with the ship that pays to open it. */
    private ProgressActionStatus open(ClientData data, long treeItemId) {
        List<Long> trees = new ArrayList<Long>();
        trees.add(null);
        for (ShipGoods ship : accounts.shipGoods()) {
            trees.add(ship.getId());
        }
        for (Long shipGoodsId : trees) {
            List<TreeItem> items = tree(data, shipGoodsId).getTreeItems();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getId() != treeItemId) {
                    continue;
                }
                if (items.get(i).getStatus() != TreeItemStatus.AVAILABLE_FOR_OPEN) {
                    return ProgressActionStatus.NOT_AVAILABLE_FOR_OPEN;
                }
                Ship payer = shipOfGoods(data, shipGoodsId == null ? items.get(i - 1).getGoodID() : shipGoodsId);
                int shipExperience = payer == null ? 0 : payer.getShipExperience();
                int price = items.get(i).getExperiencePrice();
                if (shipExperience + data.getFreeExperience() < price) {
                    return ProgressActionStatus.NOT_EXPERIENCE_FOR_OPEN;
                }
                if (payer != null) {
                    payer.setShipExperience(Math.max(0, shipExperience - price));
                }
                data.setFreeExperience(data.getFreeExperience() - Math.max(0, price - shipExperience));
                opened(data).add(treeItemId);
                return ProgressActionStatus.OK;
            }
        }
        return ProgressActionStatus.ERROR;
    }

    private ProgressActionStatus sendExperience(ClientData data, ProgressActionRequest request) {
        List<Ship> ships = new ArrayList<Ship>();
        int experience = 0;
        for (Ship ship : data.getShipList()) {
            if (request.getShipListIds() != null && request.getShipListIds().contains(ship.getIdGoods())) {
                ships.add(ship);
                experience += ship.getShipExperience();
            }
        }
        if (request.getExp() <= 0 || experience < request.getExp()) {
            return ProgressActionStatus.TRANS_NO_EXP;
        }
        boolean real = request.getMoneyType() == MoneyType.REALMONEY;
        int price = (real ? TRANS_PRICE_REAL : TRANS_PRICE_GAME) * (request.getExp() / MIN_SHIP_EXP);
        if (price > (real ? data.getPearls() : data.getCoins())) {
            return ProgressActionStatus.TRANS_NO_MONEY;
        }
        pay(data, real, price);
        int left = request.getExp();
        for (Ship ship : ships) {
            int taken = Math.min(left, ship.getShipExperience());
            ship.setShipExperience(ship.getShipExperience() - taken);
            left -= taken;
        }
        data.setFreeExperience(data.getFreeExperience() + request.getExp());
        return ProgressActionStatus.TRANS_OK;
    }

    private ShopResult goodItem(ClientData data, List<PurchasedGood> purchased, GoodItemRequest request) {
        Goods goods = accounts.goods(request.getGoodsType(), request.getGoodsId());
        if (goods == null) {
            return ShopResult.CANCEL;
        }
        boolean fitting = goods instanceof SailGoods || goods instanceof ArmorGoods || goods instanceof CannonGoods;
        Ship ship = ship(data, request.getShipId());
        if (request.getTypeOperation() == ShopAction.SALE) {
            Ship sold = shipOfGoods(data, goods.getId());
            if (sold == null) {
                return ShopResult.SHIP_ID_ERROR;
            }
            if (data.getShipList().size() == 1) {
                return ShopResult.SALE_LAST_SHIP_ERROR;
            }
            data.getShipList().remove(sold);
            if (sold.isDefaultShip()) {
                data.getShipList().get(0).setDefaultShip(true);
            }
            disown(purchased, goods);
            data.setCoins(data.getCoins() + (int) (goods.getCoinCost() * 0.2));
            return ShopResult.OK;
        }
        if (request.getTypeOperation() == ShopAction.PUT_ON_SHIP) {
            if (!owned(purchased, goods)) {
                return ShopResult.CANCEL;
            }
            if (ship == null) {
                return ShopResult.SHIP_ID_ERROR;
            }
            fit(ship, goods);
            return ShopResult.OK;
        }
        if (request.getTypeOperation() != ShopAction.BUY) {
            return ShopResult.CANCEL;
        }
        boolean real = request.getMoneyType() == MoneyType.REALMONEY;
        int price = (real ? goods.getEuroCost() : goods.getCoinCost()) * Math.max(1, request.getCount());
        if (price == 0) {
            return ShopResult.MONEY_ERROR;
        }
        if ((goods instanceof ShipGoods || fitting) && owned(purchased, goods)) {
            return ShopResult.ALREADY_BOUGHT_ERROR;
        }
        if (fitting && ship == null) {
            return ShopResult.SHIP_ID_ERROR;
        }
        if (request.getTreeItemId() != 0 && (goods instanceof ShipGoods || fitting) && !isOpen(data, request.getTreeItemId())) {
            return ShopResult.NOT_OPEN;
        }
        if (price > (real ? data.getPearls() : data.getCoins())) {
            return ShopResult.NO_MONEY;
        }
        pay(data, real, price);
        if (goods instanceof ShipGoods || fitting) {
            AccountService.own(purchased, goods.getGoodsType(), goods.getId());
        }
        if (goods instanceof ShipGoods) {
            data.getShipList().add(newShip(data, (ShipGoods) goods));
        } else if (fitting) {
            fit(ship, goods);
        } else if (goods instanceof MagicGoods) {
            addMagic(data, (MagicGoods) goods);
        } else if (goods instanceof CannonBallGoods) {
            addCannonBalls(data, (CannonBallGoods) goods);
        } else if (goods instanceof MoneyGoods) {
            data.setCoins(data.getCoins() + ((MoneyGoods) goods).getCoins());
        }
        return ShopResult.OK;
    }

    private boolean isOpen(ClientData data, long treeItemId) {
        List<Long> trees = new ArrayList<Long>();
        trees.add(null);
        for (ShipGoods ship : accounts.shipGoods()) {
            trees.add(ship.getId());
        }
        for (Long shipGoodsId : trees) {
            for (TreeItem item : tree(data, shipGoodsId).getTreeItems()) {
                if (item.getId() == treeItemId) {
                    return item.getStatus() == TreeItemStatus.OPEN;
                }
            }
        }
        return false;
    }

    private static void pay(ClientData data, boolean real, int price) {
        if (real) {
            data.setPearls(data.getPearls() - price);
        } else {
            data.setCoins(data.getCoins() - price);
        }
    }

    private static boolean owned(List<PurchasedGood> purchased, Goods goods) {
        for (PurchasedGood good : purchased) {
            if (good.getGoodsType() == goods.getGoodsType() && good.getGoodID() == goods.getId()) {
                return true;
            }
        }
        return false;
    }

    private static void disown(List<PurchasedGood> purchased, Goods goods) {
        for (PurchasedGood good : new ArrayList<PurchasedGood>(purchased)) {
            if (good.getGoodsType() == goods.getGoodsType() && good.getGoodID() == goods.getId()) {
                purchased.remove(good);
            }
        }
    }

    private static Ship ship(ClientData data, long id) {
        for (Ship ship : data.getShipList()) {
            if (ship.getId() == id) {
                return ship;
            }
        }
        return null;
    }

    private static Ship shipOfGoods(ClientData data, long goodsId) {
        for (Ship ship : data.getShipList()) {
            if (ship.getIdGoods() == goodsId) {
                return ship;
            }
        }
        return null;
    }

    private static void fit(Ship ship, Goods goods) {
        if (goods instanceof SailGoods) {
            ship.setSailGoods((SailGoods) goods);
        } else if (goods instanceof ArmorGoods) {
            ship.setArmorGoods((ArmorGoods) goods);
            ship.setArmor(((ArmorGoods) goods).getPathModel());
        } else {
            CannonGoods cannon = (CannonGoods) goods;
            switch (cannon.getCannonType()) {
                case BOW:
                    ship.setCannonBowGoods(cannon);
                    ship.setCannonBow(cannon.getPathModel());
                    break;
                case FODDER:
                    ship.setCannonFodderGoods(cannon);
                    ship.setCannonFodder(cannon.getPathModel());
                    break;
                default:
                    ship.setCannonBoardGoods(cannon);
                    ship.setCannonBoard(cannon.getPathModel());
                    break;
            }
        }
    }

    /** A new ship of these goods for the player, with its default sail; ids follow the account's. */
    private static Ship newShip(ClientData data, ShipGoods goods) {
        long id = data.getId() * 1000;
        for (Ship ship : data.getShipList()) {
            id = Math.max(id, ship.getId() + 1);
        }
        Ship ship = new Ship();
        ship.setId(id);
        ship.setIdGoods(goods.getId());
        ship.setLevelPlayer(data.getLevel());
        ship.setShipExperience(0);
        ship.setLevel(goods.getLevel());
        ship.setShipType(goods.getShipType());
        ship.setShipName(goods.getTitle());
        ship.setMaxHealth(goods.getMaxHealth());
        ship.setCurrentHealth(goods.getMaxHealth());
        ship.setChangeHealthDate(System.currentTimeMillis());
        ship.setMaxCannonBoard(goods.getMaxCannonBoard());
        ship.setMaxCannonBow(goods.getMaxCannonBow());
        ship.setMaxCannonFodder(goods.getMaxCannonFodder());
        ship.setClientId(data.getId());
        ship.setShipModel(goods.getPathModel());
        ship.setModels(new ArrayList(java.util.Arrays.asList(goods.getPathModel() + ".rw3")));
        ship.setSailGoods(goods.getSailGoods());
        return ship;
    }

    private static void addMagic(ClientData data, MagicGoods goods) {
        if (data.getMyMagicList() == null) {
            data.setMyMagicList(new ArrayList<MagicGoods>());
        }
        for (MagicGoods magic : data.getMyMagicList()) {
            if (magic.getSubType() == goods.getSubType()) {
                magic.setCount(magic.getCount() + goods.getCount());
                return;
            }
        }
        MagicGoods magic = new MagicGoods();
        magic.setId(goods.getId());
        magic.setGoodsType(GoodsType.MAGIC);
        magic.setTitle(goods.getTitle());
        magic.setPictureId(goods.getPictureId());
        magic.setSubType(goods.getSubType());
        magic.setCount(goods.getCount());
        data.getMyMagicList().add(magic);
    }

    private static void addCannonBalls(ClientData data, CannonBallGoods goods) {
        if (data.getCannonBallList() == null) {
            data.setCannonBallList(new ArrayList<CannonBall>());
        }
        for (CannonBall ball : data.getCannonBallList()) {
            if (ball.getSubType() == goods.getSubType()) {
                ball.setCount(ball.getCount() + goods.getCount());
                return;
            }
        }
        CannonBall ball = new CannonBall();
        ball.setPictureId(goods.getPictureId());
        ball.setSubType(goods.getSubType());
        ball.setCount(goods.getCount());
        data.getCannonBallList().add(ball);
    }
}
