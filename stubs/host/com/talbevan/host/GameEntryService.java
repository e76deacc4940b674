package com.talbevan.host;

import com.talbevan.piratesfight.client.bean.AutoFightResponseStatus;
import com.talbevan.piratesfight.client.bean.LocationType;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientGameStatisticResponse;
import com.talbevan.piratesfight.client.bean.client.ShipBlockResponse;
import com.talbevan.piratesfight.client.bean.client.ShipRepairRequest;
import com.talbevan.piratesfight.client.bean.client.ShipRepairResponse;
import com.talbevan.piratesfight.client.bean.client.ShipRepairStatus;
import com.talbevan.piratesfight.client.bean.game.AutoFightCommand;
import com.talbevan.piratesfight.client.bean.game.AutoFightPlayerInfo;
import com.talbevan.piratesfight.client.bean.game.AutoFightRequest;
import com.talbevan.piratesfight.client.bean.game.AutoFightResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameRequest;
import com.talbevan.piratesfight.client.bean.game.EnterGameResponse;
import com.talbevan.piratesfight.client.bean.game.EnterGameStatus;
import com.talbevan.piratesfight.client.bean.game.GameSide;
import com.talbevan.piratesfight.client.bean.game.LeaveGameResponse;
import com.talbevan.piratesfight.client.bean.game.LocationInfo;
import com.talbevan.piratesfight.client.bean.game.LocationListResponse;
import com.talbevan.piratesfight.client.bean.game.PlayResponse;
import com.talbevan.piratesfight.client.bean.game.statistic.PlayerFrag;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;
import com.talbevan.piratesfight.client.hints.Difficulty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for the game server's way into a battle, for the account the session signed in to. The
 * server has one location, a PvE sea from -LOCATION_SIZE to LOCATION_SIZE on x and z, whose battle
 * channel listens on the ports set with setBattlePorts. A ship below its full health is broken; its
 * repair costs one coin a point.
 * <ul>
 * <li>/service/ship-block (sb-request → sb-response): never blocked; broken with the repair price,
 * unless the request asks for auto-repair and the coins pay it, which repairs the ship.</li>
 * <li>/service/ship-repair (sr-request → sr-response): repairs the ship of that id, OK, or
 * NO_MONEY when the coins do not pay it, ERROR for a ship that is not the account's.</li>
 * <li>/service/play-service (play-request → play-response): the location to play, the one.</li>
 * <li>/service/location-list (ll-request → ll-response): the one location, on this server.</li>
 * <li>/service/enter-game (eg-request → eg-response): OK with the location's bounds, type and
 * ports, and the account is in that battle (AccountService.enter; a return, r, counts no new
 * one); LOCATION_NOT_FOUND for another map, SHIP_NOT_RECOVERY with the price for a broken ship.</li>
 * <li>/service/auto-fight (af-request → afr): the sea's only captain waits one poll alone, with
 * the ships waiting counted by class and level and a 30 s wait; the next poll puts the player on
 * the first side of the one location, on this server, heading the first team, with the others
 * waiting then by turns in the second team and the first. An interrupt ends the wait
 * (INTERRUPTED).</li>
 * <li>/service/game-statistic (gs-request → gs-response): the battle is not run here, so its
 * statistic holds the player's own line on the first side, with nothing won.</li>
 * <li>/service/leave-game (lg-request → lg-response): accepted; the account is in no battle.</li>
 * </ul>
 */
final class GameEntryService {

    /** A player in an auto-fight's team: its login, level and default ship. */
    private AutoFightCommand command(ClientData data) {
        Ship ship = defaultShip(data);
        AutoFightCommand command = new AutoFightCommand();
        command.setLogin(data.getLogin());
        command.setLevel(data.getLevel());
        command.setShipLvl(ship.getLevel());
        command.setShipTitle(ship.getShipName());
        command.setShipType(ship.getShipType());
        return command;
    }

    static final long LOCATION_ID = 1;
    static final int LOCATION_SIZE = 1000;

    private final AccountService accounts;
    private final String host;
    private volatile int tcpPort;
    private volatile int udpPort;
    private final Set<String> waiting = new HashSet<String>();

    GameEntryService(GameServer server, AccountService accounts, String host) {
        this.accounts = accounts;
        this.host = host;
        server.handle("/service/ship-block", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ShipBlockResponse answer = new ShipBlockResponse();
                synchronized (GameEntryService.this.accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    Ship ship = defaultShip(data);
                    if (price(ship) > 0 && "true".equals(exchange.attribute("r")) && price(ship) <= data.getCoins()) {
                        repair(data, ship);
                    }
                    answer.setShipBroken(price(ship) > 0);
                    answer.setPriceRepair(price(ship));
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/ship-repair", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                long id = exchange.read(ShipRepairRequest.class).getShipId();
                ShipRepairResponse answer = new ShipRepairResponse();
                answer.setShipRepairStatus(ShipRepairStatus.ERROR);
                synchronized (GameEntryService.this.accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    for (Ship ship : data.getShipList()) {
                        if (ship.getId() == id) {
                            answer.setShipRepairStatus(price(ship) > data.getCoins() ? ShipRepairStatus.NO_MONEY : ShipRepairStatus.OK);
                            if (answer.getShipRepairStatus() == ShipRepairStatus.OK) {
                                repair(data, ship);
                            }
                        }
                    }
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/play-service", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                accounts.signedIn(exchange);
                PlayResponse answer = new PlayResponse();
                answer.setLocationID(LOCATION_ID);
                exchange.reply(answer);
            }
        });
        server.handle("/service/location-list", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                accounts.signedIn(exchange);
                LocationInfo location = new LocationInfo();
                location.setHost(GameEntryService.this.host);
                location.setBaseLocationID(LOCATION_ID);
                List<LocationInfo> locations = new ArrayList<LocationInfo>();
                locations.add(location);
                LocationListResponse answer = new LocationListResponse();
                answer.setLocations(locations);
                exchange.reply(answer);
            }
        });
        server.handle("/service/auto-fight", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                AutoFightRequest request = exchange.read(AutoFightRequest.class);
                AutoFightResponse answer = new AutoFightResponse();
                synchronized (GameEntryService.this.accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    Ship ship = defaultShip(data);
                    if (request.getInterrupt()) {
                        waiting.remove(exchange.getSession());
                        answer.setStopWaiting(true);
                        answer.setStatus(AutoFightResponseStatus.INTERRUPTED);
                        exchange.reply(answer);
                        return;
                    }
                    answer.setLightNumber(ship.getShipType() == Difficulty.LIGHT ? 1 : 0);
                    answer.setMiddleNumber(ship.getShipType() == Difficulty.MIDDLE ? 1 : 0);
                    answer.setHardNumber(ship.getShipType() == Difficulty.HARD ? 1 : 0);
                    AutoFightPlayerInfo level = new AutoFightPlayerInfo();
                    level.setShipLevel(ship.getLevel());
                    level.setNumber(1);
                    answer.setAutoFightPlayerInfos(new ArrayList<AutoFightPlayerInfo>(Arrays.asList(level)));
                    answer.setMaxWaitingTime(30L);
                    if (waiting.add(exchange.getSession())) {
                        exchange.reply(answer);
                        return;
                    }
                    waiting.remove(exchange.getSession());
                    answer.setCommands1(new ArrayList<AutoFightCommand>(Arrays.asList(command(data))));
                    answer.setCommands2(new ArrayList<AutoFightCommand>());
                    // the others waiting join by turns, the second team first
                    for (String other : waiting) {
                        (answer.getCommands2().size() < answer.getCommands1().size() ? answer.getCommands2() : answer.getCommands1())
                                .add(command(accounts.clientData(other)));
                    }
                    waiting.clear();
                    answer.setMapTitle("Stand-in sea");
                    answer.setBaseLocationID(LOCATION_ID);
                    answer.setGameSide(GameSide.FIRST);
                    answer.setHost(GameEntryService.this.host);
                    answer.setStatus(AutoFightResponseStatus.BALANCED);
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/enter-game", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                EnterGameRequest request = exchange.read(EnterGameRequest.class);
                EnterGameResponse answer = new EnterGameResponse();
                int price;
                synchronized (GameEntryService.this.accounts) {
                    price = price(defaultShip(accounts.signedIn(exchange)));
                }
                long map = request.getLocationID() != 0 ? request.getLocationID() : request.getMapID();
                if (map != 0 && map != LOCATION_ID) {
                    answer.setStatus(EnterGameStatus.LOCATION_NOT_FOUND);
                } else if (price > 0) {
                    answer.setStatus(EnterGameStatus.SHIP_NOT_RECOVERY);
                    answer.setPriceRepair(price);
                } else {
                    answer.setStatus(EnterGameStatus.OK);
                    answer.setLocationMinX(-LOCATION_SIZE);
                    answer.setLocationMaxX(LOCATION_SIZE);
                    answer.setLocationMinZ(-LOCATION_SIZE);
                    answer.setLocationMaxZ(LOCATION_SIZE);
                    answer.setLocationType(LocationType.PvE);
                    answer.setTcpPort(tcpPort);
                    answer.setUdpPort(udpPort);
                    accounts.enter(exchange.getSession(), map != 0 ? map : LOCATION_ID, LOCATION_ID, GameEntryService.this.host,
                            Boolean.TRUE.equals(request.getReEnterPvE()));
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/game-statistic", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                PlayerFrag frag = new PlayerFrag();
                synchronized (GameEntryService.this.accounts) {
                    frag.setPlayer(accounts.signedIn(exchange).getLogin());
                }
                frag.setGameSide(GameSide.FIRST);
                ClientGameStatisticResponse answer = new ClientGameStatisticResponse();
                answer.setFrags(new ArrayList<PlayerFrag>(Arrays.asList(frag)));
                exchange.reply(answer);
            }
        });
        server.handle("/service/leave-game", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                accounts.signedIn(exchange);
                accounts.leave(exchange.getSession());
                exchange.reply(new LeaveGameResponse());
            }
        });
    }

    void setBattlePorts(int tcpPort, int udpPort) {
        this.tcpPort = tcpPort;
        this.udpPort = udpPort;
    }

    /** The account's default ship, the one it sails into battle. */
    static Ship defaultShip(ClientData data) {
        for (Ship ship : data.getShipList()) {
            if (ship.isDefaultShip()) {
                return ship;
            }
        }
        throw new IllegalStateException("no default ship");
    }

    private static int price(Ship ship) {
        return ship.getMaxHealth() - ship.getCurrentHealth();
    }

    private static void repair(ClientData data, Ship ship) {
        data.setCoins(data.getCoins() - price(ship));
        ship.setCurrentHealth(ship.getMaxHealth());
    }
}
