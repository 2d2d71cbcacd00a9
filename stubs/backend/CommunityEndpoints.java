// Stand-in for the app's backend server: the community's endpoints (feed, posts, likes, replies,
// topics, follows and the IM identity), with posts, replies and follows kept across calls. The
// signed-in user is the account of the request's session (MemberEndpoints' sign-in).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessageManager;

import java.nio.charset.StandardCharsets;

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

    private static BackendServer server;
    private static final AtomicLong ids = new AtomicLong(1000);
    private static final Map<Long, Map<String, Object>> posts = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Map<Long, List<Map<String, Object>>> replies = Collections.synchronizedMap(new LinkedHashMap<>());
    /** "account/post id" of each like. */
    private static final Set<String> liked = Collections.synchronizedSet(new LinkedHashSet<>());
    /** Account -> the accounts it follows. */
    private static final Map<String, Set<String>> follows = Collections.synchronizedMap(new LinkedHashMap<>());
    private static final Set<String> groupMembers = Collections.synchronizedSet(new LinkedHashSet<>(List.of("u1", "u2")));
    /** Group g7's notice, set by its owner u1. */
    private static final Map<String, Object> announcement = Collections.synchronizedMap(new LinkedHashMap<>(Map.of(
            "content", "Pile friends meet on Saturdays at 9 at the Jing'an station.", "operator", "u1",
            "nickname", "user u1", "update_time", System.currentTimeMillis())));

    static {
        addPost("u1", "Charging tonight at the city centre station, all piles free.", 0, List.of(), false);
        addPost("u2", "Swap station queue was short today.", 0, List.of(), true);
        addPost("u3", "Precondition the battery before a fast charge.", 0, List.of(), true)
                .put("topic_annotation", topics().get(0));
    }

    /** The signed-in account; fails as the server does when the request carries no session. */
    private static String self(BackendServer.Request r) throws BackendServer.Failure {
        String account = (String) MemberEndpoints.profile(r).get("account_id");
        // u1 follows each user it meets.
        following("u1").add(account);
        return account;
    }

    /** The signed-in account, or null for a request without a session (the public feed). */
    private static String viewer(BackendServer.Request r) {
        try {
            return self(r);
        } catch (BackendServer.Failure e) {
            return null;
        }
    }

    /**
     * The system notice the server sends through IM when someone comments on, likes or follows
     * the account's content: a custom message whose JSON is the app's SystemMessage, from the
     * sender of that category's notices. None goes to the one who acted.
     */
    private static void notice(String to, String from, String category, Map<String, Object> p, Map<String, Object> reply) {
        if (to == null || to.equals(from)) return;
        Map<String, Object> content = new LinkedHashMap<>();
        // What a tap on the notice opens: a comment's post at the reply, a liked post.
        content.put("type", "comment".equals(category) ? "reply" : category);
        content.put("category", category);
        content.put("from_account_id", from);
        if (p != null) {
            content.put("post_id", String.valueOf(p.get("post_id")));
            content.put("post_type", p.get("post_type"));
            content.put("post_content", p.get("post_content"));
            List<?> images = (List<?>) p.get("image_list");
            if (!images.isEmpty()) content.put("post_image", images.get(0));
        }
        if (reply != null) {
            content.put("reply_id", String.valueOf(reply.get("reply_id")));
            content.put("description", reply.get("reply_content"));
        }
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("type", "Notification");
        message.put("scenario", category);
        message.put("timestamp", System.currentTimeMillis() / 1000);
        message.put("content", content);
        V2TIMMessageManager im = V2TIMManager.getMessageManager();
        byte[] data = BackendServer.GSON.toJson(message).getBytes(StandardCharsets.UTF_8);
        im.deliverMessageTo("im" + to, im.createCustomMessage(data), "notice_" + category, null);
    }

    private static Set<String> following(String account) {
        return follows.computeIfAbsent(account, a -> Collections.synchronizedSet(new LinkedHashSet<>()));
    }

    private static Set<String> followers(String account) {
        Set<String> list = new LinkedHashSet<>();
        synchronized (follows) {
            for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
                if (e.getValue().contains(account)) list.add(e.getKey());
            }
        }
        return list;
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
                    list.add(view(p, viewer(r)));
                }
            }
            Collections.reverse(list);
            return page(list, r, "result_list");
        });
        server.route("GET", "/pe/app/forum/v1/personal-posts", r -> {
            String account = r.param("account_id");
            String viewer = viewer(r);
            List<Map<String, Object>> list = new ArrayList<>();
            synchronized (posts) {
                for (Map<String, Object> p : posts.values()) {
                    if (account != null && account.equals(accountOf(p))) list.add(view(p, viewer));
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
            String like = self(r) + "/" + id;
            int count = (Integer) p.get("thumb_count");
            if (liked.remove(like)) {
                p.put("thumb_count", count - 1);
                return 0;
            }
            liked.add(like);
            p.put("thumb_count", count + 1);
            notice(accountOf(p), self(r), "thumbUp", p, null);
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
            String self = self(r);
            reply.put("from", user(self));
            String to = body.has("reply_to_account_id") ? body.get("reply_to_account_id").getAsString() : "";
            reply.put("to", user(to.isEmpty() ? accountOf(p) : to));
            notice(accountOf(p), self, "comment", p, reply);
            if (!to.isEmpty() && !to.equals(accountOf(p))) notice(to, self, "comment", p, reply);
            replies.computeIfAbsent(postId, k -> Collections.synchronizedList(new ArrayList<>())).add(reply);
            routeReply(reply);
            p.put("reply_count", (Integer) p.get("reply_count") + 1);
            return null;
        });
        // 1 tells the app the reply is deleted (gone), 0 that it is there.
        server.route("GET", "/pe/app/forum/v1/reply-status", r -> {
            boolean exists = findReply(r.param("reply_id")) != null;
            return Map.of("reply_id_status", exists ? 0 : 1);
        });
        // Creating: the post of the tab's create button and the feed/note/video units.
        // The post's creation answers without data: the app reads only its result code here.
        server.route("POST", "/pe/app/forum/v1/post", r -> {
            created(self(r), r.json(), 0);
            return null;
        });
        server.route("POST", "/pe/app/forum/v1/article/post", r -> created(self(r), r.json(), 1));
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
            String self = self(r);
            if (following(self).add(r.param("follower_id"))) notice(r.param("follower_id"), self, "fans", null, null);
            return null;
        });
        server.route("POST", "/pe/app/peuds/user/v1/unfollow", r -> {
            following(self(r)).remove(r.param("follower_id"));
            return null;
        });
        server.route("GET", "/pe/app/peuds/user/v1/following_list", r -> {
            List<Map<String, Object>> list = wrappers(following(r.param("account_id")), viewer(r));
            return BackendServer.GSON.toJson(Map.of("following_count", list.size(), "following_list", slice(list, r)));
        });
        server.route("GET", "/pe/app/peuds/user/v1/followers", r -> {
            List<Map<String, Object>> list = wrappers(followers(r.param("account_id")), viewer(r));
            return BackendServer.GSON.toJson(Map.of("followers_count", list.size(), "followers", slice(list, r)));
        });
        server.route("GET", "/pe/app/peuds/user/v1/friends", r -> {
            String self = self(r);
            Set<String> friends = new LinkedHashSet<>(following(self));
            friends.retainAll(followers(self));
            List<Map<String, Object>> list = wrappers(friends, self);
            return BackendServer.GSON.toJson(Map.of("friends_count", list.size(), "friends", list));
        });
        server.route("GET", "/pe/app/peuds/user/v1/summary", r -> {
            String account = r.param("account_id");
            String viewer = viewer(r);
            boolean self = account != null && account.equals(viewer);
            Map<String, Object> summary = new LinkedHashMap<>();
            summary.put("account", user(account));
            summary.put("relation", relation(viewer, account));
            summary.put("following_count", following(account).size());
            summary.put("followers_count", followers(account).size());
            summary.put("blacklist_relation", DataEndpoints.blocked(account) ? 1 : 0);
            summary.put("add_blacklist", !self);
            return BackendServer.GSON.toJson(summary);
        });
        server.route("POST", "/pe/app/peuds/user/v1/ext/relation-status", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            String viewer = viewer(r);
            JsonArray accounts = r.json().getAsJsonArray("accounts");
            if (accounts != null) {
                for (JsonElement a : accounts) {
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("account_id", a.getAsString());
                    s.put("relation", relation(viewer, a.getAsString()));
                    s.put("blacklist_relation", DataEndpoints.blocked(a.getAsString()) ? 1 : 0);
                    list.add(s);
                }
            }
            return BackendServer.GSON.toJson(Map.of("relation_status", list));
        });
        server.route("GET", "/pe/app/peuds/user/v1/profile-search", r -> {
            String viewer = viewer(r);
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : named(r.param("key"), viewer)) list.add(wrapper(id, viewer));
            return BackendServer.GSON.toJson(Map.of("total_results", list.size(), "result_list", slice(list, r)));
        });
        registerGroups(server);
        registerCollection(server);
        // The IM identity of the signed-in user.
        server.route("GET", "/pe/app/im/v1/query-identifier", r -> Map.of("identifier", "im" + self(r)));
        // The user sig here is a fixed prefix on the identifier. A Tencent Cloud IM UserSig is a
        // ticket signed with the app's secret key that also expires.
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

    /** The accounts other than the viewer whose nickname holds the key. */
    private static List<String> named(String key, String viewer) {
        Set<String> accounts = new LinkedHashSet<>(List.of("u1", "u2", "u3"));
        synchronized (follows) {
            accounts.addAll(follows.keySet());
        }
        accounts.remove(viewer);
        accounts.remove(null);
        List<String> list = new ArrayList<>();
        for (String id : accounts) {
            if (((String) user(id).get("nickname")).contains(key == null ? "" : key)) list.add(id);
        }
        return list;
    }

    /** The users of the community search (the search bar's suggestions): those named by the keywords. */
    static List<Map<String, Object>> suggestUsers(String keywords, BackendServer.Request r) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (String id : named(keywords, viewer(r))) users.add(user(id));
        return users;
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
            g.put("announcement", new LinkedHashMap<>(announcement));
            return g;
        });
        // The names and avatars of the groups asked for (the message centre's group rows); only g7 is known.
        server.route("POST", "/pe/app/peuds/user/v1/group/group-list", r -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (JsonElement id : r.json().has("group_id_list") ? r.json().getAsJsonArray("group_id_list") : new JsonArray()) {
                if ("g7".equals(id.getAsString())) groups.add(Map.of("group_id", "g7", "group_name", "Pile friends", "group_avatar", ""));
            }
            return groups;
        });
        // The group's members: its owner u1 (member type "0") first, then those who joined ("1").
        server.route("POST", "/pe/app/peuds/user/v1/group/member-list", r -> {
            String id = r.json().has("group_id") ? r.json().get("group_id").getAsString() : "";
            if (!"g7".equals(id)) throw new BackendServer.Failure("group_not_found", "group not found");
            List<Map<String, Object>> members = new ArrayList<>();
            synchronized (groupMembers) {
                for (String m : groupMembers) {
                    Map<String, Object> u = user(m);
                    members.add(Map.of("member_id", m, "member_im_id", u.get("im_id"), "nickname", u.get("nickname"),
                            "avatar", u.get("avatar"), "member_type", "u1".equals(m) ? "0" : "1"));
                }
            }
            return Map.of("total_results", members.size(), "has_next", false, "result_list", members);
        });
        // A member's invite QR code for the group: a link to the group's home page with the
        // inviter as share id, valid for 7 days from the request.
        server.route("POST", "/pe/app/peuds/user/v1/group/qr-code", r -> {
            String id = r.json().has("group_id") ? r.json().get("group_id").getAsString() : "";
            if (!"g7".equals(id)) throw new BackendServer.Failure("group_not_found", "group not found");
            String account = self(r);
            if (!groupMembers.contains(account)) throw new BackendServer.Failure("not_group_member", "not a group member");
            String base = BackendServer.shared().url();
            int days = 7;
            Map<String, Object> qr = new LinkedHashMap<>();
            qr.put("qr_code", base + "qr?text=" + base + "groupchathome%3Fgroup_id%3D" + id + "%26shareId%3D" + account);
            qr.put("expire_date", System.currentTimeMillis() + days * 24L * 3600 * 1000);
            qr.put("available_days", days);
            qr.put("group_avatar", "");
            qr.put("group_name", "Pile friends");
            return qr;
        });
        // The picture behind every "qr?text=..." link the stand-in answers (this group code, the
        // share posters, the invite page): the text drawn as a QR code, black on white.
        server.route("GET", "/qr", r -> new BackendServer.Body(qrPng(r.param("text")), "image/png"));
        server.route("POST", "/pe/app/peuds/user/v1/group/member-type", r -> {
            String member = r.json().get("member_id").getAsString();
            return groupMembers.contains(member) ? Map.of("group_id", "g7", "member_id", member, "member_type", 1) : null;
        });
        server.route("POST", "/pe/app/peuds/user/v1/group/self-join-group", r -> {
            String member = r.json().get("member_id").getAsString();
            // A new member finds the group's notice card in the group's chat.
            if (groupMembers.add(member)) {
                // A group card: its kind is the content's group_card_type.
                Map<String, Object> card = Map.of("type", "group_card", "content", Map.of("group_card_type", "announcement", "title", "群公告",
                        "notice", announcement.get("content"), "update_time", announcement.get("update_time")));
                V2TIMMessageManager im = V2TIMManager.getMessageManager();
                byte[] data = BackendServer.GSON.toJson(card).getBytes(StandardCharsets.UTF_8);
                im.deliverMessageTo(member.startsWith("im") ? member : "im" + member, im.createCustomMessage(data), "imu1", "g7");
            }
            return null;
        });
    }

    /** A PNG of the text as a QR code (with its white margin), 4 pixels a module. */
    static byte[] qrPng(String text) throws Exception {
        com.google.zxing.common.BitMatrix m = new com.google.zxing.qrcode.QRCodeWriter()
                .encode(text, com.google.zxing.BarcodeFormat.QR_CODE, 0, 0);
        int scale = 4, w = m.getWidth() * scale;
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(w, w, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, m.get(x / scale, y / scale) ? 0x000000 : 0xFFFFFF);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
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
        // A post (type 0) shows its text as its post_topic; a note (type 1) its title there.
        p.put("post_topic", type == 1 ? "" : text);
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
        server.route("GET", "/pe/app/forum/v1/post-detail/" + id, r -> view(post(String.valueOf(id)), viewer(r)));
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
            if (!self(r).equals(accountOf(post(String.valueOf(id))))) {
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
     * The post's text is its text sections, a line each; a note's title is its post_topic.
     */
    private static Object created(String account, JsonObject body, int defaultType) throws BackendServer.Failure {
        List<String> texts = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        List<String> images = new ArrayList<>();
        List<Object> videos = new ArrayList<>();
        add(texts, body.get("origin_text"));
        for (JsonElement e : array(body, "images")) add(images, e.isJsonObject() ? e.getAsJsonObject().get("image_url") : e);
        for (JsonElement e : array(body, "videos")) videos.add(BackendServer.GSON.fromJson(e, Map.class));
        if (body.has("essay_body") && body.get("essay_body").isJsonObject()) {
            JsonObject essay = body.getAsJsonObject("essay_body");
            if (essay.has("title")) add(titles, essay.getAsJsonObject("title").get("content"));
            if (essay.has("cover")) add(images, essay.getAsJsonObject("cover").get("url"));
            for (JsonElement e : array(essay, "section")) {
                JsonObject section = e.getAsJsonObject();
                add(texts, section.get("content"));
                if (section.has("image")) add(images, section.getAsJsonObject("image").get("url"));
                if (section.has("video")) videos.add(BackendServer.GSON.fromJson(section.get("video"), Map.class));
            }
        }
        String text = String.join("\n", texts);
        if (text.isEmpty() && titles.isEmpty() && images.isEmpty() && videos.isEmpty()) throw new BackendServer.Failure("invalid_param", "empty post");
        int type = body.has("post_type") && !body.get("post_type").isJsonNull() ? body.get("post_type").getAsInt() : defaultType;
        Map<String, Object> p = addPost(account, text, type, images, false);
        p.put("videos", videos);
        if (!titles.isEmpty()) p.put("post_topic", titles.get(0));
        return Map.of("post_id", p.get("post_id"));
    }

    private static void add(List<String> to, JsonElement e) {
        if (e != null && !e.isJsonNull() && !e.getAsString().isEmpty()) to.add(e.getAsString());
    }

    private static JsonArray array(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonArray() ? o.getAsJsonArray(key) : new JsonArray();
    }

    private static Map<String, Object> view(Map<String, Object> p, String viewer) {
        Map<String, Object> v = new LinkedHashMap<>(p);
        v.put("account", user(accountOf(p)));
        v.put("has_thumb_up", liked.contains(viewer + "/" + p.get("post_id")));
        v.put("relationship", relation(viewer, accountOf(p)));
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

    /** The viewer's relation to the account: 0 stranger, 1 friend, 2 following, 3 followed by them. */
    private static int relation(String viewer, String account) {
        if (viewer == null || account == null) return 0;
        boolean out = following(viewer).contains(account);
        boolean in = following(account).contains(viewer);
        return out && in ? 1 : out ? 2 : in ? 3 : 0;
    }

    static Map<String, Object> user(String accountId) {
        // A signed-in user shows with the nickname and avatar of its profile.
        Map<String, Object> profile = accountId == null ? null : MemberEndpoints.profileOf(accountId);
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("account_id", accountId);
        u.put("nickname", profile != null ? profile.get("nickname") : "user " + accountId);
        u.put("avatar", profile != null ? profile.get("avatar") : "");
        u.put("im_id", "im" + accountId);
        return u;
    }

    private static Map<String, Object> wrapper(String accountId, String viewer) {
        Map<String, Object> w = new LinkedHashMap<>();
        w.put("account", user(accountId));
        w.put("index", accountId.substring(0, 1).toUpperCase());
        w.put("relation", relation(viewer, accountId));
        w.put("relation_text", "");
        return w;
    }

    private static List<Map<String, Object>> wrappers(Set<String> accounts, String viewer) {
        List<Map<String, Object>> list = new ArrayList<>();
        synchronized (accounts) {
            for (String a : accounts) list.add(wrapper(a, viewer));
        }
        return list;
    }

    /** The page of the list that the request's offset and limit ask for. */
    private static List<Map<String, Object>> slice(List<Map<String, Object>> all, BackendServer.Request r) {
        int offset = parse(r.param("offset"), 0);
        int limit = parse(r.param("limit"), 10);
        return new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + limit, all.size())));
    }

    private static Map<String, Object> page(List<Map<String, Object>> all, BackendServer.Request r, String key) {
        List<Map<String, Object>> pageItems = slice(all, r);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total_results", all.size());
        data.put(key, pageItems);
        // A full page that ends before the list's end leaves more to fetch.
        data.put("has_next", parse(r.param("offset"), 0) + pageItems.size() < all.size());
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
