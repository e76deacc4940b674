package com.talbevan.host;

import com.talbevan.piratesfight.client.bean.ErrorType;
import com.talbevan.piratesfight.client.bean.client.ClientData;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemData;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumFaqItemListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPartData;
import com.talbevan.piratesfight.client.bean.forum.ForumPartState;
import com.talbevan.piratesfight.client.bean.forum.ForumPostBanRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostBanResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostCreateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumPostData;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumPostListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeChangeStateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeCreateResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeData;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeListResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumThemeState;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicRequest;
import com.talbevan.piratesfight.client.bean.forum.ForumTopicResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUserAction;
import com.talbevan.piratesfight.client.bean.forum.ForumUserActionResponse;
import com.talbevan.piratesfight.client.bean.forum.ForumUserData;
import com.talbevan.piratesfight.client.bean.forum.ForumUserType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stands in for the game server's forum, kept in memory while the server runs. The forum opens with
 * two parts made by its administration (user id 0): "General", OPEN, and "News", CLOSED, and two FAQ
 * items; the themes and posts are those the accounts write. Every signed-in account that is not
 * banned may create themes and posts; an account that GameServer.makeModerator named moderates every part.
 * <ul>
 * <li>/forum-rest/user/actions (forum-user-action-request → forum-user-action-response): THEME_CREATE
 * and POST_CREATE unless the account is banned, and every part's id for a moderator.</li>
 * <li>/forum-rest/part/parts (forum-part-list-request → forum-part-list-response): limit parts from
 * start, with the count when asked.</li>
 * <li>/forum-rest/theme/themes (forum-theme-list-request → forum-theme-list-response): a part's
 * themes, the last written in first, by limit-from and limit-count, with the count when asked.</li>
 * <li>/forum-rest/theme/create (forum-theme-create-request → forum-theme-create-response): a theme
 * with the text as its first post, in an OPEN part, for an account that may create one;
 * INNER_ERROR else.</li>
 * <li>/forum-rest/post/posts (forum-post-list-request → forum-post-list-response): a theme's posts,
 * the oldest first, by page as the themes.</li>
 * <li>/forum-rest/post/create (forum-post-create-request → forum-post-create-response): the post as
 * stored, in an OPEN theme, for an account that may create one; INNER_ERROR else.</li>
 * <li>/forum-rest/theme/change-state (forum-theme-change-state-request →
 * forum-theme-change-state-response): 1 when the theme had the state the request names and is
 * flipped, 2 when the account does not moderate its part, 4 for no such theme or another state.</li>
 * <li>/forum-rest/post/ban (forum-post-ban-request → forum-post-ban-response): 1 when the post is
 * banned, 2 when the account does not moderate its part, 4 for no such post.</li>
 * <li>/forum-rest/faq/items (faq-item-list-request → faq-item-list-response): the FAQ items by
 * page, the tags of their answers in the markup the client turns into tags ("[9Ux" for "<", "xU9]"
 * for ">").</li>
 * </ul>
 */
final class ForumService {

    private final AccountService accounts;
    private final List<ForumPartData> parts = new ArrayList<ForumPartData>();
    private final List<ForumThemeData> themes = new ArrayList<ForumThemeData>();
    private final List<ForumPostData> posts = new ArrayList<ForumPostData>();
    /** Each post's theme id, by the post's place in posts. */
    private final List<Long> postThemes = new ArrayList<Long>();
    private final List<ForumFaqItemData> faq = new ArrayList<ForumFaqItemData>();
    /** The ids of the accounts that moderate the forum. */
    private long lastId;

    ForumService(GameServer server, AccountService accounts) {
        this.accounts = accounts;
        ForumUserData administration = new ForumUserData();
        administration.setLogin("Administration");
        administration.setUserType(ForumUserType.ADMINISTRATOR);
        part("General", ForumPartState.OPEN, administration);
        part("News", ForumPartState.CLOSED, administration);
        faq("How do I repair my ship?", "Open the ship's card in the menu and press <b>Repair</b>.");
        faq("How do I join a fleet?", "Accept an invite in the battle tab.");

        server.handle("/forum-rest/user/actions", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ForumUserActionResponse answer = new ForumUserActionResponse();
                synchronized (ForumService.this.accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    if (!data.isBan()) {
                        answer.getUserActions().addAll(Arrays.asList(ForumUserAction.THEME_CREATE, ForumUserAction.POST_CREATE));
                    }
                    if (accounts.moderator(data)) {
                        for (ForumPartData part : parts) {
                            answer.getModeratedPartIds().add(part.getId());
                        }
                    }
                    exchange.reply(answer);
                }
            }
        });
        server.handle("/forum-rest/part/parts", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ForumTopicRequest request = exchange.read(ForumTopicRequest.class);
                ForumTopicResponse answer = new ForumTopicResponse();
                synchronized (ForumService.this.accounts) {
                    accounts.signedIn(exchange);
                    answer.setForumPartDataList(page(parts, request.getStart(), request.getLimit()));
                    answer.setCount(request.isRequestCount() ? Integer.valueOf(parts.size()) : null);
                    exchange.reply(answer);
                }
            }
        });
        server.handle("/forum-rest/theme/themes", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ForumThemeListRequest request = exchange.read(ForumThemeListRequest.class);
                ForumThemeListResponse answer = new ForumThemeListResponse();
                synchronized (ForumService.this.accounts) {
                    accounts.signedIn(exchange);
                    List<ForumThemeData> list = new ArrayList<ForumThemeData>();
                    for (int i = themes.size() - 1; i >= 0; i--) {
                        if (themes.get(i).getForumPartId() == request.getForumPartId()) {
                            list.add(themes.get(i));
                        }
                    }
                    answer.setForumThemeDataList(page(list, request.getLimitFrom(), request.getLimitCount()));
                    answer.setCount(request.isRequestCount() ? Integer.valueOf(list.size()) : null);
                    exchange.reply(answer);
                }
            }
        });
        server.handle("/forum-rest/theme/create", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ForumThemeCreateRequest request = exchange.read(ForumThemeCreateRequest.class);
                synchronized (ForumService.this.accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    ForumPartData part = null;
                    for (ForumPartData each : parts) {
                        part = each.getId() == request.getForumPartId() ? each : part;
                    }
                    if (part == null || part.getState() != ForumPartState.OPEN || data.isBan()) {
                        exchange.fail(ErrorType.INNER_ERROR, "no theme can be created there");
                        return;
                    }
                    ForumThemeData theme = new ForumThemeData();
                    theme.setId(++lastId);
                    theme.setForumPartId(part.getId());
                    theme.setThemeState(ForumThemeState.OPEN);
                    theme.setTitle(request.getTitle());
                    themes.add(theme);
                    write(data, theme, request.getText());
                    exchange.reply(new ForumThemeCreateResponse());
                }
            }
        });
        server.handle("/forum-rest/post/posts", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ForumPostListRequest request = exchange.read(ForumPostListRequest.class);
                ForumPostListResponse answer = new ForumPostListResponse();
                synchronized (ForumService.this.accounts) {
                    accounts.signedIn(exchange);
                    List<ForumPostData> list = new ArrayList<ForumPostData>();
                    for (int i = 0; i < posts.size(); i++) {
                        if (postThemes.get(i) == request.getForumThemeId()) {
                            list.add(posts.get(i));
                        }
                    }
                    answer.setForumPostDataList(page(list, request.getLimitFrom(), request.getLimitCount()));
                    answer.setCount(request.isRequestCount() ? Integer.valueOf(list.size()) : null);
                    exchange.reply(answer);
                }
            }
        });
        server.handle("/forum-rest/post/create", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ForumPostCreateRequest request = exchange.read(ForumPostCreateRequest.class);
                synchronized (ForumService.this.accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    ForumThemeData theme = theme(request.getForumThemeId());
                    if (theme == null || theme.getThemeState() != ForumThemeState.OPEN || data.isBan()) {
                        exchange.fail(ErrorType.INNER_ERROR, "no post can be written there");
                        return;
                    }
                    ForumPostCreateResponse answer = new ForumPostCreateResponse();
                    answer.setPost(write(data, theme, request.getText()));
                    exchange.reply(answer);
                }
            }
        });
        server.handle("/forum-rest/theme/change-state", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ForumThemeChangeStateRequest request = exchange.read(ForumThemeChangeStateRequest.class);
                ForumThemeChangeStateResponse answer = new ForumThemeChangeStateResponse();
                synchronized (ForumService.this.accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    ForumThemeData theme = theme(request.getThemeId());
                    if (theme == null || theme.getThemeState() != request.getThemeState()) {
                        answer.setState(4);
                    } else if (!accounts.moderator(data)) {
                        answer.setState(2);
                    } else {
                        theme.setThemeState(theme.getThemeState() == ForumThemeState.OPEN ? ForumThemeState.CLOSED : ForumThemeState.OPEN);
                        answer.setState(1);
                    }
                    exchange.reply(answer);
                }
            }
        });
        server.handle("/forum-rest/post/ban", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ForumPostBanRequest request = exchange.read(ForumPostBanRequest.class);
                ForumPostBanResponse answer = new ForumPostBanResponse();
                synchronized (ForumService.this.accounts) {
                    ClientData data = accounts.signedIn(exchange);
                    ForumPostData post = null;
                    for (ForumPostData each : posts) {
                        post = each.getId() == request.getPostId() ? each : post;
                    }
                    if (post == null) {
                        answer.setState(4);
                    } else if (!accounts.moderator(data)) {
                        answer.setState(2);
                    } else {
                        post.setBan(true);
                        answer.setState(1);
                    }
                    exchange.reply(answer);
                }
            }
        });
        server.handle("/forum-rest/faq/items", new GameServer.Handler() {
            public void handle(GameServer.Exchange exchange) throws Exception {
                ForumFaqItemListRequest request = exchange.read(ForumFaqItemListRequest.class);
                ForumFaqItemListResponse answer = new ForumFaqItemListResponse();
                synchronized (ForumService.this.accounts) {
                    accounts.signedIn(exchange);
                    answer.setFaqItemDataList(page(faq, request.getLimitFrom(), request.getLimitCount()));
                    answer.setCount(request.isRequestCount() ? Integer.valueOf(faq.size()) : null);
                    exchange.reply(answer);
                }
            }
        });
    }

    private ForumThemeData theme(long id) {
        for (ForumThemeData theme : themes) {
            if (theme.getId() == id) {
                return theme;
            }
        }
        return null;
    }

    /** The account's post in the theme, which it makes the theme's last. */
    private ForumPostData write(ClientData data, ForumThemeData theme, String text) {
        ForumUserData author = new ForumUserData();
        author.setUserId(data.getId());
        author.setLogin(data.getLogin());
        author.setUserType(accounts.moderator(data) ? ForumUserType.MODERATOR : ForumUserType.USER);
        ForumPostData post = new ForumPostData();
        post.setId(++lastId);
        post.setDate(System.currentTimeMillis());
        post.setUser(author);
        post.setText(text);
        posts.add(post);
        postThemes.add(theme.getId());
        theme.setPostCount(theme.getPostCount() + 1);
        theme.setLastModifyUser(author);
        theme.setLastModifyDate(post.getDate());
        // the last written in comes first in its part
        themes.remove(theme);
        themes.add(theme);
        return post;
    }

    private void part(String title, ForumPartState state, ForumUserData creator) {
        ForumPartData part = new ForumPartData();
        part.setId(++lastId);
        part.setOrd(parts.size() + 1);
        part.setTitle(title);
        part.setState(state);
        part.setForumUserData(creator);
        parts.add(part);
    }

    private void faq(String question, String answer) {
        ForumFaqItemData item = new ForumFaqItemData();
        item.setOrd(faq.size() + 1);
        item.setQuestion(question);
        item.setAnswer(answer.replace("<", "[9Ux").replace(">", "xU9]"));
        faq.add(item);
    }

    private static <T> List<T> page(List<T> list, int from, int count) {
        return new ArrayList<T>(list.subList(Math.min(from, list.size()), Math.min(from + count, list.size())));
    }
}
