package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import static standin.backend.BackendServer.fail;
import static standin.backend.Store.num;
import static standin.backend.Store.obj;
import static standin.backend.Store.str;

/**
 * Backend stand-in: the community host's posts, topics (discussions), likes, favourites, follows
 * and comments, as app.ball.api.CommunityApi calls them. Post status: 1 shown, 0 under review (a
 * new post), -2 deleted; others see only shown posts. A post's comments hang on its topicId; a
 * reply names its root comment in toCommentId. Pages are numbered from 0.
 */
class CommunityRoutes {

    static final String C = "/community/api/";
    static final int PAGE = 10;

    static void register(BackendServer s) {
        Store d = s.store;

        s.on("GET", C + "discussions", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : d.list("discussions")) {
                list.add(discussion(d, e.getAsJsonObject()));
            }
            return obj("list", list, "nextId", "");
        });

        // ?discussionId&uid&page&type&startId: shown posts, newest first; with startId only those
        // after that post
        s.on("GET", C + "posts", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> posts = posts(d, p -> num(p, "status") == 1
                    && (r.query("uid") == null || r.query("uid").equals(str(p, "uid"))));
            return postPage(d, r, u, posts);
        });

        // {special} mine, favourites or followings; ?discussionId&page&type&startId
        s.on("GET", C + "posts/special/{special}", r -> {
            JsonObject u = r.user();
            List<JsonObject> posts;
            if ("mine".equals(r.param("special"))) {
                posts = posts(d, p -> id(u).equals(str(p, "uid")) && num(p, "status") != -2);
            } else if ("favourites".equals(r.param("special"))) {
                posts = new ArrayList<>();
                for (JsonObject f : d.where("postInteracts", "uid", id(u), "interact", "favourite")) {
                    posts.add(0, d.find("posts", str(f, "postId")));
                }
            } else if ("followings".equals(r.param("special"))) {
                posts = posts(d, p -> num(p, "status") == 1 && follows(d, id(u), str(p, "uid")));
            } else {
                throw fail(400, "不支持的列表");
            }
            return postPage(d, r, u, posts);
        });

        s.on("GET", C + "posts/id/{id}", r -> {
            JsonObject u = r.userOrNull();
            JsonObject p = d.find("posts", r.param("id"));
            if (p == null || !visible(p, u) && num(p, "status") != -2) {
                throw fail(400, "内容已下架");
            }
            return post(d, p, u);
        });

        // body {type, images | cover + video (uploaded keys), title, content, discussionIds,
        // height, width}: a new post waits for review
        s.on("POST", C + "posts", r -> {
            JsonObject u = r.user();
            JsonObject b = r.body();
            JsonArray topics = b.has("discussionIds") ? b.getAsJsonArray("discussionIds") : new JsonArray();
            boolean known = topics.size() > 0;
            for (JsonElement t : topics) {
                known &= !t.isJsonNull() && d.find("discussions", t.getAsString()) != null;
            }
            if (!known) {
                throw fail(400, "话题不存在");
            }
            JsonObject p = obj("uid", id(u), "type", num(b, "type"), "title", str(b, "title"), "content", str(b, "content"),
                    "width", num(b, "width"), "height", num(b, "height"), "discussionIds", topics, "status", 0,
                    "createTime", Store.now());
            if (num(b, "type") == 0) {
                JsonArray images = new JsonArray();
                for (JsonElement k : b.has("images") ? b.getAsJsonArray("images") : new JsonArray()) {
                    images.add(uploaded(d, k.isJsonNull() ? null : k.getAsString()));
                }
                if (images.size() == 0) {
                    throw fail(400, "请选择图片");
                }
                p.add("images", images);
            } else {
                p.addProperty("cover", uploaded(d, str(b, "cover")));
                p.addProperty("video", uploaded(d, str(b, "video")));
            }
            d.add("posts", p);
            p.addProperty("topicId", "t" + str(p, "id"));
            return post(d, p, u);
        });

        // only the author; the post stays as deleted (status -2)
        s.on("DELETE", C + "posts/id/{id}", r -> {
            JsonObject p = own(d.find("posts", r.param("id")), r.user(), "posts");
            p.addProperty("status", -2);
            return new JsonObject();
        });

        // {interact} like or favourite; body {doRecord}: set (true) or take back (false)
        s.on("PUT", C + "posts/id/{id}/interact/{interact}", r -> {
            JsonObject u = r.user();
            JsonObject p = d.get("posts", r.param("id"));
            String kind = r.param("interact");
            if (!"like".equals(kind) && !"favourite".equals(kind)) {
                throw fail(400, "不支持的操作");
            }
            List<JsonObject> mine = d.where("postInteracts", "uid", id(u), "postId", str(p, "id"), "interact", kind);
            boolean on = Store.bool(r.body(), "doRecord");
            if (on == !mine.isEmpty()) {
                throw fail(400, on ? "已经操作过了" : "还没有操作过");
            }
            if (on) {
                d.add("postInteracts", obj("uid", id(u), "postId", str(p, "id"), "interact", kind));
            } else {
                d.list("postInteracts").remove(mine.get(0));
            }
            return new JsonObject();
        });

        // body {followUid, type: follow | unFollow}
        s.on("POST", C + "relations", r -> {
            JsonObject u = r.user();
            JsonObject other = d.get("users", str(r.body(), "followUid"));
            boolean follow = "follow".equals(str(r.body(), "type"));
            if (id(u).equals(id(other)) || !follow && !"unFollow".equals(str(r.body(), "type"))) {
                throw fail(400, "不支持的操作");
            }
            if (follow == follows(d, id(u), id(other))) {
                throw fail(400, follow ? "已关注" : "尚未关注");
            }
            if (follow) {
                d.add("relations", obj("uid", id(u), "followUid", id(other), "followTime", localNow()));
            } else {
                d.list("relations").remove(d.where("relations", "uid", id(u), "followUid", id(other)).get(0));
            }
            return new JsonObject();
        });

        // ?nextId: who follows me; status 2 when I follow back, else 1
        s.on("GET", C + "relations/followers", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = d.where("relations", "followUid", id(u));
            Collections.reverse(list);
            return Store.page(list, r.query("nextId"), PAGE, f -> obj("id", str(f, "id"), "followTime", str(f, "followTime"),
                    "status", follows(d, id(u), str(f, "uid")) ? 2 : 1, "user", user(d.find("users", str(f, "uid")))));
        });

        // ?nextId: whom I follow; status 2 when they follow me too, else 1
        s.on("GET", C + "relations/followings", r -> {
            JsonObject u = r.user();
            List<JsonObject> list = d.where("relations", "uid", id(u));
            Collections.reverse(list);
            return Store.page(list, r.query("nextId"), PAGE, f -> obj("id", str(f, "id"), "followTime", str(f, "followTime"),
                    "status", follows(d, str(f, "followUid"), id(u)) ? 2 : 1, "user", user(d.find("users", str(f, "followUid")))));
        });

        // ?uid (else the caller): counts and whether the caller follows the user
        s.on("GET", C + "users/extra", r -> {
            JsonObject u = r.userOrNull();
            String uid = r.query("uid") != null ? r.query("uid") : id(r.user());
            d.get("users", uid);
            int beLikes = 0;
            for (JsonObject p : d.where("posts", "uid", uid)) {
                beLikes += d.where("postInteracts", "postId", str(p, "id"), "interact", "like").size();
            }
            return obj("posts", posts(d, p -> uid.equals(str(p, "uid")) && visible(p, u) && num(p, "status") != -2).size(),
                    "favourites", d.where("postInteracts", "uid", uid, "interact", "favourite").size(),
                    "followers", d.where("relations", "followUid", uid).size(),
                    "followings", d.where("relations", "uid", uid).size(),
                    "beLikes", beLikes, "hasFollow", u != null && follows(d, id(u), uid));
        });

        // ?topicId&t&page (&toCommentId: the replies of that comment): newest first, none
        // written after t (epoch seconds), so the pages of one visit stay put
        s.on("GET", C + "comments", r -> {
            JsonObject u = r.userOrNull();
            String to = r.query("toCommentId") == null ? "" : r.query("toCommentId");
            long t = r.query("t") == null ? Long.MAX_VALUE : Long.parseLong(r.query("t"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : d.where("comments", "topicId", r.query("topicId"))) {
                if (to.equals(text(c, "toCommentId"))
                        && LocalDateTime.parse(str(c, "createTime"), Store.DATE_TIME).atZone(ZoneId.systemDefault()).toEpochSecond() <= t) {
                    list.add(0, c);
                }
            }
            JsonArray out = new JsonArray();
            for (JsonObject c : slice(list, r.query("page"))) {
                out.add(to.isEmpty() ? rootComment(d, c, u) : comment(d, c, u));
            }
            return obj("list", out);
        });

        // body {topicId, content, toUid, toCommentId}: a comment on the post with that topicId,
        // or a reply under its root comment toCommentId to the user toUid
        s.on("POST", C + "comments", r -> {
            JsonObject u = r.user();
            JsonObject b = r.body();
            String content = text(b, "content").trim();
            String to = text(b, "toCommentId");
            String toUid = text(b, "toUid");
            if (content.isEmpty()) {
                throw fail(400, "请输入内容");
            }
            JsonObject p = d.find("posts", "topicId", str(b, "topicId"));
            if (p == null || !visible(p, u)) {
                throw fail(404, "内容不存在");
            }
            JsonObject root = to.isEmpty() ? null : d.get("comments", to);
            if (root != null && (!str(b, "topicId").equals(str(root, "topicId")) || !text(root, "toCommentId").isEmpty())) {
                throw fail(400, "只能回复该帖子的评论");
            }
            if (!toUid.isEmpty()) {
                d.get("users", toUid);
            }
            JsonObject c = d.add("comments", obj("topicId", str(b, "topicId"), "uid", id(u), "content", content,
                    "toCommentId", to, "toUid", toUid, "createTime", localNow()));
            return comment(d, c, u);
        });

        // body {status}: 1 likes, 0 takes the like back
        s.on("PUT", C + "comments/id/{id}/like", r -> {
            JsonObject u = r.user();
            JsonObject c = d.get("comments", r.param("id"));
            List<JsonObject> mine = d.where("commentLikes", "uid", id(u), "commentId", str(c, "id"));
            boolean on = num(r.body(), "status") == 1;
            if (on == !mine.isEmpty()) {
                throw fail(400, on ? "已经点过赞了" : "还没有点赞");
            }
            if (on) {
                d.add("commentLikes", obj("uid", id(u), "commentId", str(c, "id")));
            } else {
                d.list("commentLikes").remove(mine.get(0));
            }
            return new JsonObject();
        });

        // only the author; a root comment goes with its replies
        s.on("DELETE", C + "comments/id/{id}", r -> {
            JsonObject c = own(d.find("comments", r.param("id")), r.user(), "comments");
            d.list("comments").remove(c);
            for (JsonObject reply : d.where("comments", "toCommentId", str(c, "id"))) {
                d.list("comments").remove(reply);
            }
            return new JsonObject();
        });
    }

    static String id(JsonObject o) {
        return str(o, "id");
    }

    /** A shown post, or the caller's own one. */
    static boolean visible(JsonObject p, JsonObject u) {
        return num(p, "status") == 1 || u != null && id(u).equals(str(p, "uid"));
    }

    static boolean follows(Store d, String uid, String followUid) {
        return !d.where("relations", "uid", uid, "followUid", followUid).isEmpty();
    }

    /** The posts that pass the test, newest first. */
    static List<JsonObject> posts(Store d, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : d.list("posts")) {
            if (test.test(e.getAsJsonObject())) {
                out.add(0, e.getAsJsonObject());
            }
        }
        return out;
    }

    /** Filters by ?discussionId, ?type and ?startId (the posts after it), then one ?page. */
    static JsonObject postPage(Store d, BackendServer.Req r, JsonObject u, List<JsonObject> posts) {
        List<JsonObject> out = new ArrayList<>();
        boolean started = r.query("startId") == null;
        String topic = r.query("discussionId");
        for (JsonObject p : posts) {
            if (started && (topic == null || p.getAsJsonArray("discussionIds").contains(new JsonPrimitive(topic)))
                    && (r.query("type") == null || r.query("type").equals(str(p, "type")))) {
                out.add(p);
            }
            started |= id(p).equals(r.query("startId"));
        }
        JsonArray list = new JsonArray();
        for (JsonObject p : slice(out, r.query("page"))) {
            list.add(post(d, p, u));
        }
        return obj("list", list);
    }

    static List<JsonObject> slice(List<JsonObject> items, String page) {
        int from = Math.max(0, page == null ? 0 : Integer.parseInt(page)) * PAGE;
        return items.subList(Math.min(from, items.size()), Math.min(from + PAGE, items.size()));
    }

    /** A post as PostBean, with counts and the caller's like, favourite and follow. */
    static JsonObject post(Store d, JsonObject p, JsonObject u) {
        JsonObject o = p.deepCopy();
        String uid = u == null ? null : id(u);
        JsonArray topics = new JsonArray();
        for (JsonElement t : p.getAsJsonArray("discussionIds")) {
            topics.add(discussion(d, d.find("discussions", t.getAsString())));
        }
        o.add("discussions", topics);
        o.addProperty("likes", d.where("postInteracts", "postId", id(p), "interact", "like").size());
        o.addProperty("favourites", d.where("postInteracts", "postId", id(p), "interact", "favourite").size());
        o.addProperty("comments", d.where("comments", "topicId", str(p, "topicId")).size());
        o.addProperty("hasLike", !d.where("postInteracts", "uid", uid, "postId", id(p), "interact", "like").isEmpty());
        o.addProperty("hasFavourite", !d.where("postInteracts", "uid", uid, "postId", id(p), "interact", "favourite").isEmpty());
        o.addProperty("followStatus", uid != null && follows(d, uid, str(p, "uid")));
        o.addProperty("minePost", str(p, "uid").equals(uid));
        o.addProperty("canShare", num(p, "status") == 1);
        o.add("user", user(d.find("users", str(p, "uid"))));
        return o;
    }

    /** A topic as DiscussionBean; comments counts its shown posts. */
    static JsonObject discussion(Store d, JsonObject t) {
        JsonObject o = Store.pick(t, "id", "title", "content", "views");
        o.addProperty("comments", posts(d, p -> num(p, "status") == 1 && p.getAsJsonArray("discussionIds").contains(t.get("id"))).size());
        return o;
    }

    static JsonObject user(JsonObject u) {
        return u == null ? null : obj("id", id(u), "name", str(u, "name"), "avatar", str(u, "avatar"), "vip", Store.isVip(u));
    }

    /** A reply, or a comment as CommentBackEntity. */
    static JsonObject comment(Store d, JsonObject c, JsonObject u) {
        JsonObject o = obj("id", id(c), "content", str(c, "content"), "createTime", str(c, "createTime"),
                "like", d.where("commentLikes", "commentId", id(c)).size(),
                "likeStatus", u != null && !d.where("commentLikes", "uid", id(u), "commentId", id(c)).isEmpty() ? 1 : 0,
                "user", user(d.find("users", str(c, "uid"))));
        if (!text(c, "toUid").isEmpty()) {
            o.add("toUser", user(d.find("users", str(c, "toUid"))));
        }
        return o;
    }

    /** A root comment with its replies (newest first); the first shows, a footer opens the rest. */
    static JsonObject rootComment(Store d, JsonObject c, JsonObject u) {
        JsonObject o = comment(d, c, u);
        List<JsonObject> replies = d.where("comments", "toCommentId", id(c));
        Collections.reverse(replies);
        JsonArray child = new JsonArray();
        for (JsonObject reply : replies) {
            child.add(comment(d, reply, u));
        }
        o.add("childComments", child);
        o.addProperty("childLen", child.size());
        o.addProperty("displayCount", Math.min(1, child.size()));
        o.addProperty("state", child.size() > 1 ? 0 : 3);
        return o;
    }

    /** The URL of an uploaded file, or 400 when nothing was uploaded under the key. */
    static String uploaded(Store d, String key) {
        if (key == null || !d.files.containsKey(key)) {
            throw fail(400, "文件未上传");
        }
        return d.baseUrl + "files/" + key;
    }

    /** The item when the caller wrote it: 404 when missing, 403 when someone else's. */
    static JsonObject own(JsonObject item, JsonObject u, String list) {
        if (item == null || "posts".equals(list) && num(item, "status") == -2) {
            throw fail(404, "内容不存在");
        }
        if (!id(u).equals(str(item, "uid"))) {
            throw fail(403, "只能删除自己的内容");
        }
        return item;
    }

    /** A text field, "" when absent. */
    static String text(JsonObject o, String field) {
        return str(o, field) == null ? "" : str(o, field);
    }

    static String localNow() {
        return LocalDateTime.now().format(Store.DATE_TIME);
    }
}
