package standin.backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.backend.BackendServer.fail;
import static standin.backend.CommunityRoutes.id;
import static standin.backend.CommunityRoutes.user;
import static standin.backend.Store.num;
import static standin.backend.Store.obj;
import static standin.backend.Store.str;

/**
 * Backend stand-in: the user's notices (coach reviews and system notices, as
 * app.ball.api.CourseHomeworkApi and CommerceApi call them), the message centre's unread counts
 * and the community host's interaction messages (CommunityApi.getInteracts). A notice has kind
 * homework or system and status 0 unread, 1 solved. Interactions are read from the likes,
 * favourites and comments on the user's posts and the user's own comments; listing all of them
 * marks them seen.
 */
class NoticeRoutes {

    static final String L = "/lesson/api/";

    static void register(BackendServer s) {
        Store d = s.store;

        s.on("GET", L + "user/notices", r -> Store.page(notices(d, r.user(), "homework"), r.query("nextId"), 10,
                n -> Store.pick(n, "id", "type", "title", "homeworkId", "topicId", "status", "createTime")));

        s.on("GET", L + "user/notices/type/system", r -> Store.page(notices(d, r.user(), "system"), r.query("nextId"), 10,
                n -> Store.pick(n, "id", "content", "refer", "status", "createTime")));

        // only the owner's notice; solving it again is harmless
        s.on("POST", L + "user/notices/id/{id}/status/solved", r -> {
            JsonObject n = d.get("notices", r.param("id"));
            if (!id(r.user()).equals(str(n, "uid"))) {
                throw fail(404, "内容不存在");
            }
            n.addProperty("status", 1);
            return new JsonObject();
        });

        // unread counts with the newest unread text of each kind
        s.on("GET", L + "user/notices/center", r -> {
            JsonObject u = r.user();
            JsonObject o = new JsonObject();
            for (String kind : new String[]{"homework", "system"}) {
                List<JsonObject> unread = new ArrayList<>();
                for (JsonObject n : notices(d, u, kind)) {
                    if (num(n, "status") == 0) {
                        unread.add(n);
                    }
                }
                o.addProperty(kind + "Count", unread.size());
                o.addProperty(kind + "Content", unread.isEmpty() ? "" : str(unread.get(0), kind.equals("system") ? "content" : "title"));
            }
            List<JsonObject> received = interacts(d, u, "");
            int fresh = Math.max(0, received.size() - num(u, "interactsSeen"));
            o.addProperty("interactCount", fresh);
            o.addProperty("interactContent", fresh == 0 ? "" : str(received.get(0), "title"));
            List<JsonObject> fans = d.where("relations", "followUid", id(u));
            o.addProperty("fansCount", fans.size());
            o.addProperty("fansContent", fans.isEmpty() ? ""
                    : str(d.find("users", str(fans.get(fans.size() - 1), "uid")), "name") + "关注了你");
            return o;
        });

        // ?page (from 0) & type: "" all received, like, favourite, comment (received) or send
        s.on("GET", CommunityRoutes.C + "interacts", r -> {
            JsonObject u = r.user();
            String type = r.query("type") == null ? "" : r.query("type");
            List<JsonObject> all = interacts(d, u, type);
            if (type.isEmpty()) {
                u.addProperty("interactsSeen", all.size());
            }
            return obj("list", CommunityRoutes.slice(all, r.query("page")));
        });
    }

    /** The user's notices of a kind, newest first. */
    static List<JsonObject> notices(Store d, JsonObject u, String kind) {
        List<JsonObject> list = d.where("notices", "uid", id(u), "kind", kind);
        Collections.reverse(list);
        return list;
    }

    /** Interaction rows as InteractsEntity.ListBean, newest first. */
    static List<JsonObject> interacts(Store d, JsonObject u, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : CommunityRoutes.posts(d, p -> id(u).equals(str(p, "uid")) && num(p, "status") != -2)) {
            JsonObject post = CommunityRoutes.post(d, p, u);
            for (JsonObject i : d.where("postInteracts", "postId", id(p))) {
                String kind = str(i, "interact");
                if (!id(u).equals(str(i, "uid")) && (type.isEmpty() || type.equals(kind))) {
                    rows.add(obj("type", kind, "title", "like".equals(kind) ? "赞了你的帖子" : "收藏了你的帖子", "status", 0,
                            "createTime", str(p, "createTime").replace("T", " ").replace("Z", ""), "post", post,
                            "user", user(d.find("users", str(i, "uid")))));
                }
            }
            for (JsonObject c : d.where("comments", "topicId", str(p, "topicId"))) {
                if (!id(u).equals(str(c, "uid")) && (type.isEmpty() || type.equals("comment"))) {
                    rows.add(obj("type", "beComment", "title", "评论了你的帖子", "content", str(c, "content"),
                            "commentId", id(c), "status", 0, "createTime", str(c, "createTime"), "post", post,
                            "user", user(d.find("users", str(c, "uid")))));
                }
            }
        }
        if (type.equals("send")) {
            rows.clear();
            for (JsonObject c : d.where("comments", "uid", id(u))) {
                JsonObject p = d.find("posts", "topicId", str(c, "topicId"));
                if (p != null) {
                    String to = CommunityRoutes.text(c, "toUid").isEmpty() ? str(p, "uid") : str(c, "toUid");
                    rows.add(obj("type", "comment", "title", "评论了", "content", str(c, "content"), "commentId", id(c),
                            "status", 0, "createTime", str(c, "createTime"), "post", CommunityRoutes.post(d, p, u),
                            "user", user(u), "toUser", user(d.find("users", to))));
                }
            }
        }
        rows.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        return rows;
    }
}
