// Stand-in for the app's backend server: the community's endpoints (feed, posts, likes, replies,
// topics, follows and the IM identity), with posts, replies and follows kept across calls.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

final class CommunityEndpoints {
    private CommunityEndpoints() {}

    /** The signed-in user of the app, whose likes and follows these are. */
    static final String SELF = "self";

    private static BackendServer server;
    private static final AtomicLong ids = new AtomicLong(1000);
    private static final Map<Long, Map<String, Object>> posts = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<Long, List<Map<String, Object>>> replies = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Set<Long> liked = Collections.synchronizedSet(new LinkedHashSet<>());
    private static final Set<String> following = Collections.synchronizedSet(new LinkedHashSet<>());
    private static final Set<String> followers = Collections.synchronizedSet(new LinkedHashSet<>());
    private static final Set<String> groupMembers = Collections.synchronizedSet(new LinkedHashSet<>(List.of("u1", "u2")));

    static {
        addPost("u1", "Charging tonight at the city centre station, all piles free.", 1, List.of(), false);
        addPost("u2", "Swap station queue was short today.", 1, List.of(), true);
        addPost("u3", "Precondition the battery before a fast charge.", 1, List.of(), true)
                .put("topic_annotation", topics().get(0));
        followers.add("u1");
    }

    static void register(BackendServer server) {
        // Feed: recommendation=1 gives the recommended posts, 0 the latest; optional topic filter.
        server.route("GET", "/pe/app/forum/v1/post-list", r -> {
            boolean recommended = "1".equals(r.param("recommendation"));
            String topic = r.param("post_topic_id");
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (posts) {
                for (Map<String, Object> p : posts.values()) {
                    if (recommended && !Integer.valueOf(1).equals(p.get("recommendation"))) continue;
                    if (topic != null && !topic.equals(topicId(p))) continue;
                    list.add(view(p));
                }
            }
            Collections.reverse(list);
            return page(list, r, "result_list");
        });
        server.route("GET", "/pe/app/forum/v1/personal-posts", r -> {
            String account = r.param("account_id");
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (posts) {
                for (Map<String, Object> p : posts.values()) {
                    if (account != null && account.equals(accountOf(p))) list.add(view(p));
                }
            }
            Collections.reverse(list);
            return page(list, r, "result_list");
        });
        CommunityEndpoints.server = server;
        synchronized (posts) {
            for (Map<String, Object> p : posts.values()) routePost(p);
        }
        server.route("POST", "/pe/app/forum/v1/post/thumb-up", r -> {
            long id = r.json().get("resource_id").getAsLong();
            Map<String, Object> p = post(String.valueOf(id));
            int count = (Integer) p.get("thumb_count");
            if (liked.remove(id)) {
                p.put("thumb_count", count - 1);
                return 0;
            }
            liked.add(id);
            p.put("thumb_count", count + 1);
            return 1;
        });
        server.route("POST", "/pe/app/forum/v1/post/reply", r -> {
            JsonObject body = r.json();
            long postId = body.get("post_id").getAsLong();
            Map<String, Object> p = post(String.valueOf(postId));
            String text = body.has("reply_origin_text") ? body.get("reply_origin_text").getAsString() : "";
            if (text.isEmpty()) throw new BackendServer.Failure("invalid_param", "reply text missing");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("reply_id", ids.incrementAndGet());
            reply.put("post_id", postId);
            reply.put("reply_time", System.currentTimeMillis());
            reply.put("reply_content", text);
            reply.put("from", user(SELF));
            String to = body.has("reply_to_account_id") ? body.get("reply_to_account_id").getAsString() : "";
            reply.put("to", user(to.isEmpty() ? accountOf(p) : to));
            replies.computeIfAbsent(postId, k -> Collections.synchronizedList(new ArrayList<>())).add(reply);
            routeReply(reply);
            p.put("reply_count", (Integer) p.get("reply_count") + 1);
            return null;
        });
        server.route("GET", "/pe/app/forum/v1/reply-status", r -> {
            boolean exists = findReply(r.param("reply_id")) != null;
            return Map.of("reply_id_status", exists ? 1 : 0);
        });
        // Creating: the post of the tab's create button and the feed/note/video units.
        // The post's creation answers without data: the app reads only its result code here.
        server.route("POST", "/pe/app/forum/v1/post", r -> {
            created(r.json(), 1);
            return null;
        });
        server.route("POST", "/pe/app/forum/v1/article/post", r -> created(r.json(), 2));
        server.route("GET", "/pe/app/forum/v1/video/sign", r -> Map.of("sign", "unsigned"));
        // Topics.
        server.route("GET", "/pe/app/forum/v1/topic/hot-list", r -> page(topics(), r, "result_list"));
        server.route("POST", "/pe/app/forum/v1/topic/search", r -> {
            String key = r.json().has("keyword") ? r.json().get("keyword").getAsString() : "";
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : topics()) {
                if (((String) t.get("topic_title")).contains(key)) list.add(t);
            }
            return page(list, r, "result_list");
        });
        server.route("POST", "/pe/app/forum/v1/topic/valid", r -> null);
        for (Map<String, Object> t : topics()) {
            server.route("GET", "/pe/app/forum/v1/topic/detail/" + t.get("post_topic_id"), r -> {
                Map<String, Object> d = new LinkedHashMap<>(t);
                d.put("topic_cover_url", "");
                d.put("topic_detail", "About " + t.get("topic_title"));
                return d;
            });
        }
        // Follows. The lists and counts are JSON text, the form the app decrypts and parses.
        server.route("POST", "/pe/app/peuds/user/v1/follow", r -> {
            following.add(r.param("follower_id"));
            return null;
        });
        server.route("POST", "/pe/app/peuds/user/v1/unfollow", r -> {
            following.remove(r.param("follower_id"));
            return null;
        });
        server.route("GET", "/pe/app/peuds/user/v1/following_list", r -> {
            List<Map<String, Object>> list = wrappers(SELF.equals(r.param("account_id")) ? following : Set.of());
            return BackendServer.GSON.toJson(Map.of("following_count", list.size(), "following_list", list));
        });
        server.route("GET", "/pe/app/peuds/user/v1/followers", r -> {
            List<Map<String, Object>> list = wrappers(SELF.equals(r.param("account_id")) ? followers : Set.of());
            return BackendServer.GSON.toJson(Map.of("followers_count", list.size(), "followers", list));
        });
        server.route("GET", "/pe/app/peuds/user/v1/friends", r -> {
            Set<String> friends = new LinkedHashSet<>(following);
            friends.retainAll(followers);
            List<Map<String, Object>> list = wrappers(friends);
            return BackendServer.GSON.toJson(Map.of("friends_count", list.size(), "friends", list));
        });
        server.route("GET", "/pe/app/peuds/user/v1/summary", r -> {
            String account = r.param("account_id");
            boolean self = SELF.equals(account);
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("account", user(account));
            summary.put("relation", relation(account));
            summary.put("following_count", self ? following.size() : 0);
            summary.put("followers_count", self ? followers.size() : (following.contains(account) ? 1 : 0));
            summary.put("blacklist_relation", DataEndpoints.blocked(account) ? 1 : 0);
            summary.put("add_blacklist", !self);
            return BackendServer.GSON.toJson(summary);
        });
        server.route("POST", "/pe/app/peuds/user/v1/ext/relation-status", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            JsonArray accounts = r.json().getAsJsonArray("accounts");
            if (accounts != null) {
                for (JsonElement a : accounts) {
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("account_id", a.getAsString());
                    s.put("relation", relation(a.getAsString()));
                    s.put("blacklist_relation", DataEndpoints.blocked(a.getAsString()) ? 1 : 0);
                    list.add(s);
                }
            }
            return BackendServer.GSON.toJson(Map.of("relation_status", list));
        });
        server.route("GET", "/pe/app/peuds/user/v1/profile-search", r -> {
            String key = r.param("key") == null ? "" : r.param("key");
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : new String[]{"u1", "u2", "u3"}) {
                if (("user " + id).contains(key)) list.add(wrapper(id));
            }
            return BackendServer.GSON.toJson(Map.of("total_results", list.size(), "result_list", list));
        });
        registerGroups(server);
        registerCollection(server);
        // The IM identity of the signed-in user.
        server.route("GET", "/pe/app/im/v1/query-identifier", r -> Map.of("identifier", "im" + SELF));
        server.route("POST", "/pe/app/im/v1/user-sig", r -> Map.of("user_sig", "sig-" + r.param("identifier")));
        // The chat's user lookup: account ids to IM ids ("identifier") or IM ids to accounts.
        server.route("POST", "/pe/app/peuds/user/v2/accounts", r -> {
            boolean byAccountId = "identifier".equals(r.json().get("result_user_id").getAsString());
            List<Map<String, Object>> users = new ArrayList<>();
            for (JsonElement id : r.json().getAsJsonArray("user_ids")) {
                String s = id.getAsString();
                users.add(user(byAccountId || !s.startsWith("im") ? s : s.substring(2)));
            }
            return Map.of("result_list", users);
        });
    }

    /** The group chats' home pages: group g7 with its members, joined by self-join-group. */
    private static void registerGroups(BackendServer server) {
        server.route("POST", "/pe/app/peuds/user/v1/group/basic-info", r -> {
            String id = r.json().has("group_id") ? r.json().get("group_id").getAsString() : "";
            if (!"g7".equals(id)) throw new BackendServer.Failure("group_not_found", "group not found");
            List<Map<String, Object>> members = new ArrayList<>();
            for (String m : groupMembers) members.add(Map.of("member_id", m, "nickname", "user " + m, "avatar", ""));
            Map<String, Object> g = new LinkedHashMap<>();
            g.put("group_id", id);
            g.put("group_name", "Pile friends");
            g.put("group_intro", "Charging together");
            g.put("member_list", members);
            g.put("member_size", members.size());
            return g;
        });
        server.route("POST", "/pe/app/peuds/user/v1/group/member-type", r -> {
            String member = r.json().get("member_id").getAsString();
            return groupMembers.contains(member) ? Map.of("group_id", "g7", "member_id", member, "member_type", 1) : null;
        });
        server.route("POST", "/pe/app/peuds/user/v1/group/self-join-group", r -> {
            groupMembers.add(r.json().get("member_id").getAsString());
            return null;
        });
    }

    /** Collected posts, by post id, in the order they were collected. */
    static final Set<Long> collectedPosts = Collections.synchronizedSet(new LinkedHashSet<>());

    /** Favourite posts: collect or drop one (a toggle), ask whether one is collected, list them. */
    private static void registerCollection(BackendServer server) {
        server.route("POST", "/pe/app/profile/v1/forum/resource-collection", r -> {
            JsonObject b = r.json();
            Map<String, Object> p = post(b.has("resource_id") ? b.get("resource_id").getAsString() : null);
            // The app sends no action here: the call turns the post's collection over.
            Long id = (Long) p.get("post_id");
            if (!collectedPosts.remove(id)) collectedPosts.add(id);
            return null;
        });
        server.route("GET", "/pe/app/profile/v1/forum/resource-collection/status", r ->
                Map.of("flag", collectedPosts.contains((Long) post(r.param("resource_id")).get("post_id"))));
        server.route("GET", "/pe/app/profile/v1/forum/resource-collection/list", r -> {
            List<Map<String, Object>> all = new ArrayList<>();
            synchronized (collectedPosts) {
                for (Long id : collectedPosts) {
                    Map<String, Object> p = posts.get(id);
                    if (p == null) continue;
                    Map<String, Object> c = new LinkedHashMap<>();
                    c.put("account", p.get("account"));
                    c.put("content", p.get("post_content"));
                    c.put("img_url", p.get("image_list"));
                    c.put("resource_id", id);
                    c.put("resource_type", parse(r.param("resource_type"), 98));
                    c.put("post_type", p.get("post_type"));
                    all.add(c);
                }
            }
            return page(all, r, "result_list");
        });
    }

    private static Map<String, Object> addPost(String account, String text, int type, List<String> images, boolean recommended) {
        long id = ids.incrementAndGet();
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("post_id", id);
        p.put("post_type", type);
        p.put("account", user(account));
        p.put("post_topic", "");
        p.put("image_list", images);
        p.put("reply_count", 0);
        p.put("thumb_count", 0);
        p.put("public_time", System.currentTimeMillis());
        p.put("self_private", 0);
        p.put("portal_have_read", 0);
        p.put("public_status", 1);
        p.put("recommendation", recommended ? 1 : 0);
        p.put("portal_hidden_status", 0);
        p.put("annotations", List.of());
        p.put("videos", List.of());
        p.put("post_content", text);
        p.put("cover_url", "");
        posts.put(id, p);
        if (server != null) routePost(p);
        return p;
    }

    /** The routes of one post: its detail, share and deletion. */
    private static void routePost(Map<String, Object> p) {
        long id = (Long) p.get("post_id");
        server.route("GET", "/pe/app/forum/v1/post-detail/" + id, r -> view(post(String.valueOf(id))));
        server.route("POST", "/pe/app/forum/v2/share/" + id, r -> {
            Map<String, Object> share = new LinkedHashMap<>();
            share.put("share_title", "post " + id);
            share.put("description", p.get("post_content"));
            share.put("landing_page", "https://example.invalid/post/" + id);
            share.put("media_type", 0);
            share.put("post_type", p.get("post_type"));
            share.put("post_id", String.valueOf(id));
            return share;
        });
        server.route("POST", "/pe/app/forum/v1/post-delete/" + id, r -> {
            if (!SELF.equals(accountOf(post(String.valueOf(id))))) {
                throw new BackendServer.Failure("no_permission", "not your post");
            }
            posts.remove(id);
            return null;
        });
    }

    /** The routes of one reply: its detail and deletion. */
    private static void routeReply(Map<String, Object> reply) {
        Object id = reply.get("reply_id");
        server.route("GET", "/pe/app/forum/v1/reply/" + id + "/reply-detail", r -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("reply_count", 0);
            data.put("reply_detail", reply(String.valueOf(id)));
            data.put("result_list", List.of());
            return data;
        });
        server.route("POST", "/pe/app/forum/v1/reply-delete/" + id, r -> {
            Map<String, Object> found = reply(String.valueOf(id));
            long postId = (Long) found.get("post_id");
            replies.get(postId).remove(found);
            Map<String, Object> p = posts.get(postId);
            if (p != null) p.put("reply_count", Math.max(0, (Integer) p.get("reply_count") - 1));
            return null;
        });
    }

    /**
     * A post sends origin_text, images and videos; a note sends essay_body (title, cover and sections).
     * The post's text is the title and the text sections, a line each.
     */
    private static Object created(JsonObject body, int defaultType) throws BackendServer.Failure {
        List<String> texts = new ArrayList<>();
        List<String> images = new ArrayList<>();
        List<Object> videos = new ArrayList<>();
        add(texts, body.get("origin_text"));
        for (JsonElement e : array(body, "images")) add(images, e.isJsonObject() ? e.getAsJsonObject().get("image_url") : e);
        for (JsonElement e : array(body, "videos")) videos.add(BackendServer.GSON.fromJson(e, Map.class));
        if (body.has("essay_body") && body.get("essay_body").isJsonObject()) {
            JsonObject essay = body.getAsJsonObject("essay_body");
            if (essay.has("title")) add(texts, essay.getAsJsonObject("title").get("content"));
            if (essay.has("cover")) add(images, essay.getAsJsonObject("cover").get("url"));
            for (JsonElement e : array(essay, "section")) {
                JsonObject section = e.getAsJsonObject();
                add(texts, section.get("content"));
                if (section.has("image")) add(images, section.getAsJsonObject("image").get("url"));
                if (section.has("video")) videos.add(BackendServer.GSON.fromJson(section.get("video"), Map.class));
            }
        }
        String text = String.join("\n", texts);
        if (text.isEmpty() && images.isEmpty() && videos.isEmpty()) throw new BackendServer.Failure("invalid_param", "empty post");
        int type = body.has("post_type") && !body.get("post_type").isJsonNull() ? body.get("post_type").getAsInt() : defaultType;
        Map<String, Object> p = addPost(SELF, text, type, images, false);
        p.put("videos", videos);
        return Map.of("post_id", p.get("post_id"));
    }

    private static void add(List<String> to, JsonElement e) {
        if (e != null && !e.isJsonNull() && !e.getAsString().isEmpty()) to.add(e.getAsString());
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static Map<String, Object> view(Map<String, Object> p) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        v.put("has_thumb_up", liked.contains((Long) p.get("post_id")));
        v.put("relationship", relation(accountOf(p)));
        return v;
    }

    private static Map<String, Object> post(String id) throws BackendServer.Failure {
        try {
            Map<String, Object> p = posts.get(Long.parseLong(id));
            if (p != null) return p;
        } catch (NumberFormatException ignored) {
        }
        throw new BackendServer.Failure("resource_not_found", "no post " + id);
    }

    private static Map<String, Object> findReply(String id) {
        synchronized (replies) {
            for (List<Map<String, Object>> list : replies.values()) {
                for (Map<String, Object> reply : list) {
                    if (String.valueOf(reply.get("reply_id")).equals(id)) return reply;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> reply(String id) throws BackendServer.Failure {
        Map<String, Object> reply = findReply(id);
        if (reply == null) throw new BackendServer.Failure("resource_not_found", "no reply " + id);
        return reply;
    }

    @SuppressWarnings("unchecked")
    private static String accountOf(Map<String, Object> p) {
        return (String) ((Map<String, Object>) p.get("account")).get("account_id");
    }

    @SuppressWarnings("unchecked")
    private static String topicId(Map<String, Object> p) {
        Object t = p.get("topic_annotation");
        return t instanceof Map ? (String) ((Map<String, Object>) t).get("post_topic_id") : null;
    }

    private static List<Map<String, Object>> topics() {
        List<Map<String, Object>> list = new ArrayList<>();
        String[] titles = {"Charging tips", "Road trips", "Battery swap"};
        for (int i = 0; i < titles.length; i++) {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("post_topic_id", "t" + (i + 1));
            t.put("topic_title", titles[i]);
            t.put("topic_index", i);
            list.add(t);
        }
        return list;
    }

    /** 0 stranger, 1 friend, 2 following, 3 followed by them. */
    private static int relation(String account) {
        boolean out = following.contains(account);
        boolean in = followers.contains(account);
        return out && in ? 1 : out ? 2 : in ? 3 : 0;
    }

    static Map<String, Object> user(String accountId) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("account_id", accountId);
        u.put("nickname", "user " + accountId);
        u.put("avatar", "");
        u.put("im_id", "im" + accountId);
        return u;
    }

    private static Map<String, Object> wrapper(String accountId) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("account", user(accountId));
        w.put("index", accountId.substring(0, 1).toUpperCase());
        w.put("relation", relation(accountId));
        w.put("relation_text", "");
        return w;
    }

    private static List<Map<String, Object>> wrappers(Set<String> accounts) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (accounts) {
            for (String a : accounts) list.add(wrapper(a));
        }
        return list;
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, BackendServer.Request r, String key) {
        int offset = parse(r.param("offset"), 0);
        int limit = parse(r.param("limit"), 10);
        List<Map<String, Object>> pageItems = all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size()));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_results", all.size());
        data.put(key, new ArrayList<>(pageItems));
        data.put("has_next", offset + limit < all.size());
        return data;
    }

    private static int parse(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
