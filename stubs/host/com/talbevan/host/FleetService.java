package com.talbevan.host;

import com.talbevan.piratesfight.client.bean.chat.Message;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.AcceptInviteResponse;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetRequest;
import com.talbevan.piratesfight.client.bean.fleet.AsyncFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.ClientStatus;
import com.talbevan.piratesfight.client.bean.fleet.CreateFleetResponse;
import com.talbevan.piratesfight.client.bean.fleet.Fleet;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionRequest;
import com.talbevan.piratesfight.client.bean.fleet.FleetActionResponse;
import com.talbevan.piratesfight.client.bean.fleet.FleetMember;
import com.talbevan.piratesfight.client.bean.fleet.FleetState;
import com.talbevan.piratesfight.client.bean.fleet.FleetStatus;
import com.talbevan.piratesfight.client.bean.fleet.Invite;
import com.talbevan.piratesfight.client.bean.fleet.InviteListResponse;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.RemoveInviteResponse;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteRequest;
import com.talbevan.piratesfight.client.bean.fleet.SendInviteResponse;
import com.talbevan.piratesfight.client.bean.game.ChannelInfo;
import com.talbevan.piratesfight.client.bean.quests.QuestStatus;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplate;
import com.talbevan.piratesfight.client.bean.quests.QuestTemplateResponse;
import com.talbevan.piratesfight.client.bean.quests.SubLocationInfo;
import com.talbevan.piratesfight.client.bean.quests.SubLocationResponse;
import com.talbevan.piratesfight.client.bean.tabs.shipyard.Ship;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stands in for the game server's fleets, training and quests, for the account the session signed
 * in to. A fleet is its owner and up to FLEET_SIZE members, each NOT_READY or READY, its chat and its
 * state, and its voice channel (on the stand-in's host, VOICE_PORT, named by the fleet's owner, with
 * a password of its own), which the voice chat stand-in joins; an invite is the owner's, waiting in
 * the invited account until accepted or removed. The players are the accounts the stand-in holds;
 * the fleet flags of their data follow their fleets.
 * <ul>
 * <li>/service/create-fleet (create-fleet-request → create-fleet-response): OK, a fleet with the
 * player as its owner; FLEET_ALREADY_EXIST for an owner, PLAYER_IS_IN_FLEET for a member.</li>
 * <li>/service/send-invite (send-invite-request → send-invite-response): OK, the invite waits in the
 * receiver's account and counts in its requestCountFleetInvite; FLEET_NOT_EXIST when the player owns
 * no fleet, INVITE_YOUR_SELF, ERROR for no such player, PLAYER_IS_IN_FLEET, INVITE_ALREADY_EXIST,
 * YOUR_FLEET_IS_FULL.</li>
 * <li>/service/invite-list (invite-list-request → invite-list-response): the player's invites.</li>
 * <li>/service/accept-invite (accept-invite-request → accept-invite-response): OK, the player joins
 * the owner's fleet and the invite is used; ERROR without such an invite, FLEET_NOT_EXIST when that
 * fleet is gone, PLAYER_IS_IN_FLEET, FLEET_IS_FULL.</li>
 * <li>/service/remove-invite (remove-invite-request → remove-invite-response): OK, the invite is
 * gone; ERROR without such an invite.</li>
 * <li>/service/fleet-action (fleet-action-request → fleet-action-response): in the player's fleet,
 * READY (SHIP_NOT_REPAIR with the price for a broken ship), NO_READY, MESSAGE (to the fleet's chat),
 * FLEET_IN_BATTLE (the owner sends the fleet to the balancer), REMOVE_FLEET (the owner dissolves it),
 * REMOVE_FLEET_MEMBER (the owner removes that member; client id 0 leaves the fleet), each OK;
 * FLEET_IN_BALANCER while the fleet waits there, FLEET_NOT_EXIST outside a fleet.
 * GET_INVITE_FRIENDS and SET_INVITE_FRIENDS read and keep the account's invite-friends flag.</li>
 * <li>/servlet/asyncfleet (async-fleet-request → async-fleet-response), the long poll: at once for a
 * forced load or when the fleet changed since this session's last answer, else after POLL_WAIT; OK
 * with the fleet and the chat lines this session has not had; the one answer after a dissolve, with
 * the state DISMISSED; PLAYER_UNDEFINED_IN_FLEET once for a member removed or gone by himself, else
 * FLEET_NOT_EXIST.</li>
 * <li>/service/sublocation-service (sub-location-request → sub-location-response): the training
 * tasks of the one sea, TRAINING_TASKS of them, the first on the sea itself; open, with the tasks
 * the player finished (none: no training battle ends here).</li>
 * <li>/service/quest-template (quest-template-request → quest-template-response): the quests of
 * the sea the player has taken, each won battles to count: those the player's wins reach are
 * COMPLETED, then the first other one is STARTED; the rest come once it is done.</li>
 * </ul>
 */
final class FleetService {

    static final int FLEET_SIZE = 3;
    static final long POLL_WAIT = 2000;
    static final int TRAINING_TASKS = 3;
    /** The voice server's port, TeamSpeak's default. */
    static final int VOICE_PORT = 9987;
    /** The quests' titles and the battles each asks to win. */
    private static final String[] QUESTS = {"First blood", "Sea wolf", "Admiral"};
    private static final int[] QUEST_WINS = {1, 3, 10};

    private final AccountService accounts;
    private final String voiceHost;
    /** Each account's fleet by its id; a dismissed fleet stays until the member's next poll. */
    private final Map<Long, StandInFleet> fleetOf = new HashMap<Long, StandInFleet>();
    /** The invites waiting in each account, by its id. */
    private final Map<Long, List<Invite>> invites = new HashMap<Long, List<Invite>>();
    /** Accounts removed from their fleet or gone from it, not yet told by a poll. */
    private final Set<Long> removed = new HashSet<Long>();
    private final Set<Long> inviteFriends = new HashSet<Long>();
    /** The fleet version and chat lines each session's last poll answered. */
    private final Map<String, Integer> seenVersion = new HashMap<String, Integer>();
    private final Map<String, Integer> seenMessages = new HashMap<String, Integer>();

    FleetService(GameServer server, final AccountService accounts) {
        this.accounts = accounts;
        voiceHost = server.getHost().substring(0, server.getHost().indexOf(':'));
        server.handle("/service/create-fleet", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                CreateFleetResponse answer = new CreateFleetResponse();
                synchronized (accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    StandInFleet fleet = live(data.getId());
                    if (fleet != null) {
                        answer.setStatus(fleet.ownerId == data.getId() ? FleetStatus.FLEET_ALREADY_EXIST : FleetStatus.PLAYER_IS_IN_FLEET);
                    } else {
                        fleet = new StandInFleet(data.getId());
                        join(fleet, data);
                        answer.setStatus(FleetStatus.OK);
                    }
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/send-invite", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                SendInviteRequest request = exchange.read(SendInviteRequest.class);
                SendInviteResponse answer = new SendInviteResponse();
                synchronized (accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    StandInFleet fleet = live(data.getId());
                    ClientData receiver = player(request.getReceiverID());
                    if (fleet == null || fleet.ownerId != data.getId()) {
                        answer.setStatus(FleetStatus.FLEET_NOT_EXIST);
                    } else if (request.getReceiverID() == data.getId()) {
                        answer.setStatus(FleetStatus.INVITE_YOUR_SELF);
                    } else if (receiver == null) {
                        answer.setStatus(FleetStatus.ERROR);
                    } else if (live(receiver.getId()) != null) {
                        answer.setStatus(FleetStatus.PLAYER_IS_IN_FLEET);
                    } else if (invite(receiver.getId(), data.getId()) != null) {
                        answer.setStatus(FleetStatus.INVITE_ALREADY_EXIST);
                    } else if (fleet.members.size() >= FLEET_SIZE) {
                        answer.setStatus(FleetStatus.YOUR_FLEET_IS_FULL);
                    } else {
                        Invite invite = new Invite();
                        invite.setOwnerID(data.getId());
                        invite.setOwnerLogin(data.getLogin());
                        invite.setMessage(request.getMessage());
                        invitesOf(receiver.getId()).add(invite);
                        receiver.setRequestCountFleetInvite(receiver.getRequestCountFleetInvite() + 1);
                        answer.setStatus(FleetStatus.OK);
                    }
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/invite-list", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                InviteListResponse answer = new InviteListResponse();
                synchronized (accounts) {
                    answer.setListInvite(new ArrayList<Invite>(invitesOf(accounts.signedIn(exchange).getId())));
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/accept-invite", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                long ownerId = exchange.read(AcceptInviteRequest.class).getOwnerID();
                AcceptInviteResponse answer = new AcceptInviteResponse();
                synchronized (accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    Invite invite = invite(data.getId(), ownerId);
                    StandInFleet fleet = live(ownerId);
                    if (invite == null) {
                        answer.setStatus(FleetStatus.ERROR);
                    } else if (fleet == null || fleet.ownerId != ownerId) {
                        answer.setStatus(FleetStatus.FLEET_NOT_EXIST);
                    } else if (live(data.getId()) != null) {
                        answer.setStatus(FleetStatus.PLAYER_IS_IN_FLEET);
                    } else if (fleet.members.size() >= FLEET_SIZE) {
                        answer.setStatus(FleetStatus.FLEET_IS_FULL);
                    } else {
                        use(data, invite);
                        join(fleet, data);
                        answer.setStatus(FleetStatus.OK);
                    }
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/remove-invite", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                long ownerId = exchange.read(RemoveInviteRequest.class).getOwnerID();
                RemoveInviteResponse answer = new RemoveInviteResponse();
                synchronized (accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    Invite invite = invite(data.getId(), ownerId);
                    if (invite == null) {
                        answer.setStatus(FleetStatus.ERROR);
                    } else {
                        use(data, invite);
                        answer.setStatus(FleetStatus.OK);
                    }
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/fleet-action", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                FleetActionRequest request = exchange.read(FleetActionRequest.class);
                FleetActionResponse answer = new FleetActionResponse();
                synchronized (accounts) {
                    answer.setStatus(act(accounts.signedIn(exchange), request, answer));
                    accounts.notifyAll();
                }
                exchange.reply(answer);
            }
        });
        server.handle("/servlet/asyncfleet", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                boolean forced = exchange.read(AsyncFleetRequest.class).isForcedLoad();
                AsyncFleetResponse answer = new AsyncFleetResponse();
                String session = exchange.getSession();
                synchronized (accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    StandInFleet fleet = fleetOf.get(data.getId());
                    for (long end = System.currentTimeMillis() + POLL_WAIT; !forced && fleet != null && fleetOf.get(data.getId()) == fleet
                            && seenVersion.containsKey(session) && seenVersion.get(session) == fleet.version && System.currentTimeMillis() < end; ) {
                        accounts.wait(Math.max(1, end - System.currentTimeMillis()));
                    }
                    fleet = fleetOf.get(data.getId());
                    if (fleet == null) {
                        answer.setStatus(removed.remove(data.getId()) ? FleetStatus.PLAYER_UNDEFINED_IN_FLEET : FleetStatus.FLEET_NOT_EXIST);
                    } else {
                        if (fleet.state == FleetState.DISMISSED) {
                            fleetOf.remove(data.getId());
                        }
                        int seen = forced || !seenMessages.containsKey(session) ? 0 : seenMessages.get(session);
                        seenVersion.put(session, fleet.version);
                        seenMessages.put(session, fleet.messages.size());
                        answer.setStatus(FleetStatus.OK);
                        answer.setFleet(fleet.bean(seen));
                    }
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/sublocation-service", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                synchronized (accounts) {
                    accounts.signedIn(exchange);
                }
                List<SubLocationInfo> tasks = new ArrayList<SubLocationInfo>();
                for (int i = 0; i < TRAINING_TASKS; i++) {
                    SubLocationInfo task = new SubLocationInfo();
                    task.setId(Long.valueOf(GameEntryService.LOCATION_ID + i));
                    task.setTitle("Training " + (i + 1));
                    tasks.add(task);
                }
                SubLocationResponse answer = new SubLocationResponse();
                answer.setOpen(true);
                answer.setFinished(Integer.valueOf(0));
                answer.setSubLocations(tasks);
                exchange.reply(answer);
            }
        });
        server.handle("/service/quest-template", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                int wins;
                synchronized (accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    wins = data.getStatistic() == null ? 0 : data.getStatistic().getCountWinMaps();
                }
                List<QuestTemplate> quests = new ArrayList<QuestTemplate>();
                boolean started = false;
                for (int i = 0; i < QUESTS.length; i++) {
                    QuestTemplate quest = new QuestTemplate();
                    quest.setId(i + 1);
                    quest.setTitle(QUESTS[i]);
                    quest.setDescription("Win " + QUEST_WINS[i] + " battles on the sea.");
                    quest.setCount(QUEST_WINS[i]);
                    quest.setCurrentCount(Math.min(wins, QUEST_WINS[i]));
                    if (wins >= QUEST_WINS[i]) {
                        quest.setQuestTemplateStatus(QuestStatus.COMPLETED);
                    } else if (!started) {
                        quest.setQuestTemplateStatus(QuestStatus.STARTED);
                        started = true;
                    } else {
                        break;
                    }
                    quests.add(quest);
                }
                QuestTemplateResponse answer = new QuestTemplateResponse();
                answer.setQuestTemplateList(quests);
                exchange.reply(answer);
            }
        });
    }

    /** One fleet action of that player; answers its status. */
    private FleetStatus act(ClientData data, FleetActionRequest request, FleetActionResponse answer) {
        switch (request.getFleetAction()) {
            case GET_INVITE_FRIENDS:
                answer.setInviteFriends(inviteFriends.contains(data.getId()));
                return FleetStatus.OK;
            case SET_INVITE_FRIENDS:
                if (request.isInviteFriends()) {
                    inviteFriends.add(data.getId());
                } else {
                    inviteFriends.remove(data.getId());
                }
                answer.setInviteFriends(request.isInviteFriends());
                return FleetStatus.OK;
            default:
                break;
        }
        StandInFleet fleet = live(data.getId());
        if (fleet == null) {
            return FleetStatus.FLEET_NOT_EXIST;
        }
        boolean owner = fleet.ownerId == data.getId();
        switch (request.getFleetAction()) {
            case READY:
                if (fleet.state == FleetState.IN_BALANCER) {
                    return FleetStatus.FLEET_IN_BALANCER;
                }
                Ship ship = GameEntryService.defaultShip(data);
                if (ship.getCurrentHealth() < ship.getMaxHealth()) {
                    answer.setPriceRepair(ship.getMaxHealth() - ship.getCurrentHealth());
                    return FleetStatus.SHIP_NOT_REPAIR;
                }
                fleet.members.put(data.getId(), ClientStatus.READY);
                break;
            case NO_READY:
                if (fleet.state == FleetState.IN_BALANCER) {
                    return FleetStatus.FLEET_IN_BALANCER;
                }
                fleet.members.put(data.getId(), ClientStatus.NOT_READY);
                break;
            case MESSAGE:
                Message message = new Message();
                message.setSenderId(Long.valueOf(data.getId()));
                message.setLogin(data.getLogin());
                message.setTextMessage(request.getMessage().getTextMessage());
                fleet.messages.add(message);
                break;
            case FLEET_IN_BATTLE:
                if (!owner) {
                    return FleetStatus.FLEET_OWNER_ERROR;
                }
                if (fleet.state == FleetState.IN_BALANCER) {
                    return FleetStatus.FLEET_IN_BALANCER;
                }
                fleet.state = FleetState.IN_BALANCER;
                break;
            case REMOVE_FLEET:
                if (!owner) {
                    return FleetStatus.FLEET_OWNER_ERROR;
                }
                fleet.state = FleetState.DISMISSED;
                for (Long id : fleet.members.keySet()) {
                    player(id).getFleetInfo().setInFleet(false);
                    player(id).getFleetInfo().setOwner(false);
                }
                // every member, the owner too, learns it from the next poll, which forgets the fleet
                break;
            case REMOVE_FLEET_MEMBER:
                long id = request.getClientID() == 0 ? data.getId() : request.getClientID();
                if (id != data.getId() && !owner || !fleet.members.containsKey(id)) {
                    return FleetStatus.FLEET_OWNER_ERROR;
                }
                if (id == fleet.ownerId) {
                    // the owner dissolves the fleet instead
                    return FleetStatus.FLEET_OWNER_ERROR;
                }
                fleet.members.remove(id);
                fleetOf.remove(id);
                player(id).getFleetInfo().setInFleet(false);
                player(id).getFleetInfo().setOwner(false);
                removed.add(id);
                break;
            default:
                return FleetStatus.ERROR;
        }
        fleet.version++;
        return FleetStatus.OK;
    }

    /** The fleet that account is in, unless it is dismissed. */
    private StandInFleet live(long id) {
        StandInFleet fleet = fleetOf.get(id);
        return fleet == null || fleet.state == FleetState.DISMISSED ? null : fleet;
    }

    private void join(StandInFleet fleet, ClientData data) {
        fleet.members.put(data.getId(), ClientStatus.NOT_READY);
        fleet.version++;
        fleetOf.put(data.getId(), fleet);
        removed.remove(data.getId());
        data.getFleetInfo().setInFleet(true);
        data.getFleetInfo().setOwner(fleet.ownerId == data.getId());
        accounts.notifyAll();
    }

    private List<Invite> invitesOf(long id) {
        List<Invite> list = invites.get(id);
        if (list == null) {
            list = new ArrayList<Invite>();
            invites.put(id, list);
        }
        return list;
    }

    private Invite invite(long receiverId, long ownerId) {
        for (Invite invite : invitesOf(receiverId)) {
            if (invite.getOwnerID() == ownerId) {
                return invite;
            }
        }
        return null;
    }

    private void use(ClientData data, Invite invite) {
        invitesOf(data.getId()).remove(invite);
        data.setRequestCountFleetInvite(Math.max(0, data.getRequestCountFleetInvite() - 1));
    }

    private ClientData player(long id) {
        for (ClientData player : accounts.players()) {
            if (player.getId() == id) {
                return player;
            }
        }
        return null;
    }

    /** A fleet as the stand-in keeps it: members by id in the order they joined, with their status. */
    private final class StandInFleet {
        final long ownerId;
        final Map<Long, ClientStatus> members = new LinkedHashMap<Long, ClientStatus>();
        final List<Message> messages = new ArrayList<Message>();
        final ChannelInfo channel = new ChannelInfo();
        FleetState state = FleetState.ALIVE;
        int version;

        StandInFleet(long ownerId) {
            this.ownerId = ownerId;
            channel.setHost(voiceHost);
            channel.setPort(VOICE_PORT);
            channel.setName("fleet " + ownerId);
            channel.setPassword(UUID.randomUUID().toString());
        }

        /** The fleet's bean, with the chat lines from the given one on. */
        Fleet bean(int fromMessage) {
            Fleet fleet = new Fleet();
            fleet.setOwnerID(ownerId);
            fleet.setFleetState(state);
            fleet.setChannelInfo(channel);
            List<FleetMember> list = new ArrayList<FleetMember>();
            for (Map.Entry<Long, ClientStatus> entry : members.entrySet()) {
                ClientData player = player(entry.getKey());
                Ship ship = GameEntryService.defaultShip(player);
                FleetMember member = new FleetMember();
                member.setClientID(player.getId());
                member.setClientLogin(player.getLogin());
                member.setClientStatus(entry.getValue());
                member.setShipName(ship.getShipName());
                member.setShipLevel(ship.getLevel());
                list.add(member);
            }
            fleet.setFleetMembers(list);
            fleet.setListMessage(new ArrayList<Message>(messages.subList(fromMessage, messages.size())));
            return fleet;
        }
    }
}
