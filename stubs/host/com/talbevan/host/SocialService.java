package com.talbevan.host;

import android.text.TextUtils;

import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.chat.PrivateMessage;
import com.talbevan.piratesfight.client.bean.client.BanClientRequest;
import com.talbevan.piratesfight.client.bean.client.BanClientResponse;
import com.talbevan.piratesfight.client.bean.client.BanResult;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.client.ClientProfileRequest;
import com.talbevan.piratesfight.client.bean.client.ClientProfileResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreItem;
import com.talbevan.piratesfight.client.bean.client.IgnoreRequest;
import com.talbevan.piratesfight.client.bean.client.IgnoreResponse;
import com.talbevan.piratesfight.client.bean.client.IgnoreStatus;
import com.talbevan.piratesfight.client.bean.friends.Friend;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainer;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerRequest;
import com.talbevan.piratesfight.client.bean.friends.FriendsContainerResponse;
import com.talbevan.piratesfight.client.bean.friends.FriendsRequestType;
import com.talbevan.piratesfight.client.bean.friends.RatingRequest;
import com.talbevan.piratesfight.client.bean.friends.RatingResponse;
import com.talbevan.piratesfight.client.bean.friends.RatingType;
import com.talbevan.piratesfight.client.bean.friends.RatingUnit;
import com.talbevan.piratesfight.client.bean.game.statistic.Award;
import com.talbevan.piratesfight.client.bean.game.statistic.Statistic;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSend;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageSendResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessageStatus;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainer;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerRequest;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesContainerResponse;
import com.talbevan.piratesfight.client.bean.privateMessage.MessagesRequestType;
import com.talbevan.piratesfight.client.bean.support.SupportMessage;
import com.talbevan.piratesfight.client.bean.support.SupportRequest;
import com.talbevan.piratesfight.client.bean.support.SupportResponse;
import com.talbevan.piratesfight.client.bean.support.SupportSendRequest;
import com.talbevan.piratesfight.client.bean.support.SupportSendResponse;
import com.talbevan.piratesfight.client.bean.support.SupportStatus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stands in for the game server's social services, for the account the session signed in to. The
 * other players are the other accounts the stand-in holds; friendships, friend requests, private
 * messages and support messages are kept here by account id. A player's rating is its points
 * (ties by the account's age). The accounts named with GameServer.makeModerator moderate.
 * <ul>
 * <li>/service/friends-container-service (friends-container-request → friends-container-response):
 * one page (start, limit) of the player's friends (GET_FRIENDS_MY), of the players who asked to be
 * its friends (GET_FRIENDS_REQUESTS), or of the other players whose login holds the search text
 * (SEARCH_FRIENDS); FRIEND_REQUEST asks the other player, or, when that player asked first, makes
 * them friends (added); REMOVE_FRIEND ends a friendship and REMOVE_REQUEST declines a request
 * (removed). The asked player's requestCountFriends counts its open requests.</li>
 * <li>/service/ignore (ignore-request → ignore-response): sets the player's ignore item for that
 * player, or drops it when no flag is set; ERROR for the player itself or an unknown one.</li>
 * <li>/service/messages-container (messages-container-request → messages-container-response):
 * the player's dialogs, one a partner, newest first, each as its last message (DIALOGS); one
 * dialog's messages, oldest first, which it marks read (DIALOG_MESSAGES); DELETE_DIALOG hides a
 * dialog's messages from the player. requestCountUnreadDialog counts the dialogs with unread
 * messages. The client data of an account carries the messages sent to it (pM), each as its
 * sender's login and text escaped as HTML, until its next client-data answer hands them over
 * (once); a message read before that is not handed.</li>
 * <li>/service/message-send (message-send-request → message-send-response): SUCCESS; IGNORE when
 * the receiver ignores the sender's private messages, SPAM for the same text as the sender's last
 * message to that receiver, LIMIT past MESSAGE_LIMIT messages to one receiver a minute,
 * INNER_ERROR for an unknown receiver.</li>
 * <li>/service/client-profile (client-profile-request → client-profile-response): that player's
 * login, level, statistic and awards, whether it is the asking player's friend, whether both are
 * in a fleet, and whether the asking player is a moderator.</li>
 * <li>/service/ban-client (ban-client-request → ban-client-response): OK bans that player;
 * MODERATOR_ACCESS_ERROR for a player who is no moderator, BAN_REASON_EMPTY without a reason,
 * USER_ALREADY_BAN, ERROR for an unknown player.</li>
 * <li>/service/rating-service (rating-request → rating-response): the top ten; the rating of all
 * players, or of the player and its friends, by pages: without a position, the page around the
 * player with its position and the total; else count (10 when absent) from that position.</li>
 * <li>/service/support (support-request → support-response): one page of the player's support
 * messages, newest first.</li>
 * <li>/service/support-send (support-send-request → support-send-response): SUCCESS, or
 * ONE_QUESTION_LIMIT while the player's last question has no answer.</li>
 * </ul>
 */
final class SocialService {

    /** Messages a player may send to one receiver within a minute. */
    static final int MESSAGE_LIMIT = 5;
    private static final int PAGE = 10;

    private final AccountService accounts;
    /** Each account's friends, by id. */
    private final Map<Long, Set<Long>> friends = new HashMap<Long, Set<Long>>();
    /** The players who asked each account to be friends, by id. */
    private final Map<Long, Set<Long>> requests = new HashMap<Long, Set<Long>>();
    private final List<Letter> letters = new ArrayList<Letter>();
    private final Map<Long, List<SupportMessage>> support = new HashMap<Long, List<SupportMessage>>();

    SocialService(GameServer server, AccountService accounts) {
        this.accounts = accounts;
        server.handle("/service/friends-container-service", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                FriendsContainerRequest request = exchange.read(FriendsContainerRequest.class);
                FriendsContainerResponse answer = new FriendsContainerResponse();
                synchronized (SocialService.this.accounts) {
                    answer.setFriendsContainer(friends(accounts.signedIn(exchange), request));
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/ignore", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                IgnoreItem item = exchange.read(IgnoreRequest.class).getIgnoreItem();
                IgnoreResponse answer = new IgnoreResponse();
                synchronized (SocialService.this.accounts) {
                    answer.setIgnoreStatus(ignore(accounts.signedIn(exchange), item));
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/messages-container", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                MessagesContainerRequest request = exchange.read(MessagesContainerRequest.class);
                MessagesContainerResponse answer = new MessagesContainerResponse();
                synchronized (SocialService.this.accounts) {
                    answer.setMessagesContainer(messages(accounts.signedIn(exchange), request));
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/message-send", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                MessageSend message = exchange.read(MessageSendRequest.class).getMessage();
                MessageSendResponse answer = new MessageSendResponse();
                synchronized (SocialService.this.accounts) {
                    answer.setMessageStatus(send(accounts.signedIn(exchange), message));
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/client-profile", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                long id = exchange.read(ClientProfileRequest.class).getUserId();
                ClientProfileResponse answer = new ClientProfileResponse();
                synchronized (SocialService.this.accounts) {
                    ClientData self = accounts.signedIn(exchange);
                    ClientData other = player(id);
                    if (other == null) {
                        exchange.fail(ErrorType.INNER_ERROR, "no player " + id);
                        return;
                    }
                    answer.setId(other.getId());
                    answer.setLogin(other.getLogin());
                    answer.setLevel(other.getLevel());
                    answer.setStatistic(other.getStatistic() != null ? other.getStatistic() : new Statistic());
                    answer.setAwards(other.getAwards() != null ? other.getAwards() : new ArrayList<Award>());
                    answer.setFriend(set(friends, self.getId()).contains(id));
                    answer.setInFleet(self.getFleetInfo().isInFleet() && other.getFleetInfo().isInFleet());
                    answer.setModerator(accounts.moderator(self));
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/ban-client", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                BanClientRequest request = exchange.read(BanClientRequest.class);
                BanClientResponse answer = new BanClientResponse();
                synchronized (SocialService.this.accounts) {
                    ClientData other = player(request.getBanUserId());
                    if (!accounts.moderator(accounts.signedIn(exchange))) {
                        answer.setBanResult(BanResult.MODERATOR_ACCESS_ERROR);
                    } else if (request.getReason() == null || request.getReason().trim().length() == 0) {
                        answer.setBanResult(BanResult.BAN_REASON_EMPTY);
                    } else if (other == null || request.getForumBanUserTime() == null) {
                        answer.setBanResult(BanResult.ERROR);
                    } else if (other.isBan()) {
                        answer.setBanResult(BanResult.USER_ALREADY_BAN);
                    } else {
                        other.setBan(true);
                        answer.setBanResult(BanResult.OK);
                    }
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/rating-service", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                RatingRequest request = exchange.read(RatingRequest.class);
                RatingResponse answer;
                synchronized (SocialService.this.accounts) {
                    answer = rating(accounts.signedIn(exchange), request);
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/support", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                SupportRequest request = exchange.read(SupportRequest.class);
                SupportResponse answer = new SupportResponse();
                synchronized (SocialService.this.accounts) {
                    List<SupportMessage> newest = new ArrayList<SupportMessage>(supportOf(accounts.signedIn(exchange)));
                    Collections.reverse(newest);
                    answer.setSupportMessageList(page(newest, request.getStart(), request.getLimit()));
                    answer.setAllCount(newest.size());
                }
                exchange.reply(answer);
            }
        });
        server.handle("/service/support-send", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                String text = exchange.read(SupportSendRequest.class).getSupportText();
                SupportSendResponse answer = new SupportSendResponse();
                synchronized (SocialService.this.accounts) {
                    ClientData self = accounts.signedIn(exchange);
                    List<SupportMessage> messages = supportOf(self);
                    if (!messages.isEmpty() && !messages.get(messages.size() - 1).isSupportResponse()) {
                        answer.setSupportStatus(SupportStatus.ONE_QUESTION_LIMIT);
                    } else {
                        SupportMessage message = new SupportMessage();
                        message.setClientId(self.getId());
                        message.setDate(date(System.currentTimeMillis()));
                        message.setText(text);
                        messages.add(message);
                        answer.setSupportStatus(SupportStatus.SUCCESS);
                    }
                }
                exchange.reply(answer);
            }
        });
    }

    private FriendsContainer friends(ClientData self, FriendsContainerRequest request) {
        long id = self.getId();
        FriendsContainer container = new FriendsContainer();
        container.setFriendsRequestType(request.getFriendsRequestType());
        List<ClientData> players = new ArrayList<ClientData>();
        switch (request.getFriendsRequestType()) {
            case GET_FRIENDS_MY:
                players = players(set(friends, id));
                break;
            case GET_FRIENDS_REQUESTS:
                players = players(set(requests, id));
                break;
            case SEARCH_FRIENDS:
                for (ClientData player : accounts.players()) {
                    if (player.getId() != id && player.getLogin().toLowerCase().contains(request.getFriendSearchLogin().toLowerCase())) {
                        players.add(player);
                    }
                }
                break;
            case FRIEND_REQUEST:
                ClientData other = player(request.getOtherId());
                if (set(requests, id).remove(request.getOtherId())) {
                    set(friends, id).add(request.getOtherId());
                    set(friends, request.getOtherId()).add(id);
                    self.setRequestCountFriends(set(requests, id).size());
                    container.setAdded(true);
                } else if (other != null && other != self && !set(friends, id).contains(other.getId())) {
                    set(requests, other.getId()).add(id);
                    other.setRequestCountFriends(set(requests, other.getId()).size());
                }
                return container;
            case REMOVE_FRIEND:
                container.setRemoved(set(friends, id).remove(request.getOtherId()));
                set(friends, request.getOtherId()).remove(id);
                return container;
            case REMOVE_REQUEST:
                container.setRemoved(set(requests, id).remove(request.getOtherId()));
                self.setRequestCountFriends(set(requests, id).size());
                return container;
            default:
                throw new IllegalArgumentException("not a list of this stand-in: " + request.getFriendsRequestType());
        }
        container.setAllFriendsCount(players.size());
        for (ClientData player : page(players, request.getStart(), request.getLimit())) {
            Friend friend = new Friend();
            friend.setFriendId(player.getId());
            friend.setFriendLogin(player.getLogin());
            friend.setFriend(set(friends, id).contains(player.getId()));
            friend.setOnline(accounts.online(player));
            container.getListFriends().add(friend);
        }
        return container;
    }

    private IgnoreStatus ignore(ClientData self, IgnoreItem item) {
        ClientData other = player(item.getIgnoreClientID());
        if (other == null || other == self) {
            return IgnoreStatus.ERROR;
        }
        List<IgnoreItem> items = self.getIgnoreItems() != null ? self.getIgnoreItems() : new ArrayList<IgnoreItem>();
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getIgnoreClientID() == other.getId()) {
                items.remove(i);
            }
        }
        if (item.isPrivateMessage() || item.isBattleMessage() || item.isForumMessage()) {
            item.setLogin(other.getLogin());
            items.add(item);
        }
        self.setIgnoreItems(items);
        return IgnoreStatus.OK;
    }

    private MessagesContainer messages(ClientData self, MessagesContainerRequest request) {
        long id = self.getId();
        MessagesContainer container = new MessagesContainer();
        if (request.getMessagesRequestType() == MessagesRequestType.DIALOGS) {
            // the last message of each partner, newest first
            Set<Long> partners = new HashSet<Long>();
            List<MessageSend> dialogs = new ArrayList<MessageSend>();
            for (int i = letters.size() - 1; i >= 0; i--) {
                Letter letter = letters.get(i);
                if (letter.shownTo(id) && partners.add(letter.partnerOf(id))) {
                    dialogs.add(letter.message);
                }
            }
            container.setListDialogs(page(dialogs, request.getStart(), request.getLimit()));
            container.setAllCount(dialogs.size());
            return container;
        }
        Letter opened = null;
        for (Letter letter : letters) {
            if (letter.message.getMessageId() == request.getMessageId() && letter.shownTo(id)) {
                opened = letter;
            }
        }
        if (opened == null) {
            throw new IllegalArgumentException("no message " + request.getMessageId());
        }
        long partner = opened.partnerOf(id);
        List<MessageSend> dialog = new ArrayList<MessageSend>();
        for (Letter letter : letters) {
            if (letter.shownTo(id) && letter.partnerOf(id) == partner) {
                if (request.getMessagesRequestType() == MessagesRequestType.DELETE_DIALOG) {
                    letter.hiddenFrom.add(id);
                } else {
                    if (letter.message.getReceiverId() == id) {
                        letter.message.setRead(true);
                        // read here, it is no longer handed to the client
                        if (self.getPrivateMessages() != null) {
                            self.getPrivateMessages().remove(letter.note);
                        }
                    }
                    dialog.add(letter.message);
                }
            }
        }
        container.setListMessagesDialogs(page(dialog, request.getStart(), request.getLimit()));
        container.setReceivedAllCount(dialog.size());
        self.setRequestCountUnreadDialog(unreadDialogs(id));
        return container;
    }

    private MessageStatus send(ClientData self, MessageSend message) {
        ClientData receiver = player(message.getReceiverId());
        if (receiver == null || receiver == self) {
            return MessageStatus.INNER_ERROR;
        }
        if (receiver.getIgnoreItems() != null) {
            for (IgnoreItem item : receiver.getIgnoreItems()) {
                if (item.getIgnoreClientID() == self.getId() && item.isPrivateMessage()) {
                    return MessageStatus.IGNORE;
                }
            }
        }
        int lastMinute = 0;
        Letter last = null;
        for (Letter letter : letters) {
            if (letter.message.getSenderId() == self.getId() && letter.message.getReceiverId() == receiver.getId()) {
                last = letter;
                if (letter.sent > System.currentTimeMillis() - 60000) {
                    lastMinute++;
                }
            }
        }
        if (last != null && last.message.getText().equals(message.getText())) {
            return MessageStatus.SPAM;
        }
        if (lastMinute >= MESSAGE_LIMIT) {
            return MessageStatus.LIMIT;
        }
        Letter letter = new Letter();
        letter.sent = System.currentTimeMillis();
        letter.message = new MessageSend();
        letter.message.setMessageId(letters.size() + 1);
        letter.message.setDate(date(letter.sent));
        letter.message.setSenderId(self.getId());
        letter.message.setSenderLogin(self.getLogin());
        letter.message.setReceiverId(receiver.getId());
        letter.message.setReceiverLogin(receiver.getLogin());
        letter.message.setText(message.getText());
        letter.message.setMessageType(message.getMessageType());
        letters.add(letter);
        receiver.setRequestCountUnreadDialog(unreadDialogs(receiver.getId()));
        deliver(receiver, letter);
        return MessageStatus.SUCCESS;
    }

    private RatingResponse rating(ClientData self, RatingRequest request) {
        List<ClientData> rated = new ArrayList<ClientData>(accounts.players());
        if (request.getRatingType() == RatingType.RATING_FRIENDS) {
            rated = players(set(friends, self.getId()));
            rated.add(self);
        }
        Collections.sort(rated, new Comparator<ClientData>() {
            public int compare(ClientData a, ClientData b) {
                return a.getPoints() != b.getPoints() ? b.getPoints() - a.getPoints() : Long.compare(a.getId(), b.getId());
            }
        });
        List<RatingUnit> units = new ArrayList<RatingUnit>();
        for (ClientData player : rated) {
            RatingUnit unit = new RatingUnit();
            unit.setPosition(units.size() + 1);
            unit.setLogin(player.getLogin());
            unit.setClientID(player.getId());
            units.add(unit);
        }
        RatingResponse answer = new RatingResponse();
        if (request.getRatingType() == RatingType.RATING_TOP10) {
            answer.setRatings(page(units, 0, PAGE));
            return answer;
        }
        int start = request.getPosition() != null ? request.getPosition() : -1;
        if (start < 0) {
            // the page around the player's own place
            start = Math.max(0, rated.indexOf(self) - PAGE / 2);
            answer.setPosition(start);
        }
        answer.setRatings(page(units, start, request.getCount() != null ? request.getCount() : PAGE));
        answer.setTotalCount(units.size());
        return answer;
    }

    private List<SupportMessage> supportOf(ClientData self) {
        List<SupportMessage> messages = support.get(self.getId());
        if (messages == null) {
            messages = new ArrayList<SupportMessage>();
            support.put(self.getId(), messages);
        }
        return messages;
    }

    private int unreadDialogs(long id) {
        Set<Long> partners = new HashSet<Long>();
        for (Letter letter : letters) {
            if (letter.shownTo(id) && letter.message.getReceiverId() == id && !letter.message.isRead()) {
                partners.add(letter.message.getSenderId());
            }
        }
        return partners.size();
    }

    /**
     * The receiver's client data carries the new message until its next client-data answer hands it
     * to the client, once: its sender's login and text, escaped as HTML, which the client renders.
     */
    private void deliver(ClientData receiver, Letter letter) {
        if (receiver.getPrivateMessages() == null) {
            receiver.setPrivateMessages(new ArrayList<PrivateMessage>());
        }
        letter.note = new PrivateMessage();
        letter.note.setMessage(TextUtils.htmlEncode(letter.message.getSenderLogin() + ": " + letter.message.getText()));
        receiver.getPrivateMessages().add(letter.note);
    }

    private ClientData player(long id) {
        for (ClientData player : accounts.players()) {
            if (player.getId() == id) {
                return player;
            }
        }
        return null;
    }

    private List<ClientData> players(Set<Long> ids) {
        List<ClientData> players = new ArrayList<ClientData>();
        for (ClientData player : accounts.players()) {
            if (ids.contains(player.getId())) {
                players.add(player);
            }
        }
        return players;
    }

    private static Set<Long> set(Map<Long, Set<Long>> sets, long id) {
        Set<Long> set = sets.get(id);
        if (set == null) {
            set = new LinkedHashSet<Long>();
            sets.put(id, set);
        }
        return set;
    }

    private static <T> List<T> page(List<T> list, int start, int limit) {
        int from = Math.min(Math.max(0, start), list.size());
        return new ArrayList<T>(list.subList(from, Math.min(list.size(), from + limit)));
    }

    private static String date(long millis) {
        return new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date(millis));
    }

    /** A private message, and the players who deleted its dialog. */
    private static final class Letter {
        MessageSend message;
        /** The note the receiver's client data carries until it is handed over. */
        PrivateMessage note;
        long sent;
        final Set<Long> hiddenFrom = new HashSet<Long>();

        boolean shownTo(long id) {
            return (message.getSenderId() == id || message.getReceiverId() == id) && !hiddenFrom.contains(id);
        }

        long partnerOf(long id) {
            return message.getSenderId() == id ? message.getReceiverId() : message.getSenderId();
        }
    }
}
