package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import static standin.backend.BackendServer.fail;
import static standin.backend.Store.num;
import static standin.backend.Store.obj;
import static standin.backend.Store.str;

/**
 * Backend stand-in: the lesson host's client settings, home feed, student square (playground
 * homeworks, likes, posters) and sharing, as app.ball.api.ActivityApi, HomeApi, ConsultationApi and
 * CourseHomeworkApi call them.
 */
class LessonRoutes {

    static final String L = "/lesson/api/";
    /** The list a share names by its type: 0 homework, 1 course, 2 goods, 3 wonderful video. */
    static final String[] SHARE_LISTS = {"homeworks", "courses", "payItems", "wonderfulVideos"};

    static void register(BackendServer s) {
        Store d = s.store;

        s.on("GET", L + "client/setting", r -> d.obj("clientSetting").deepCopy());

        // isUpdate when the version in the Xn-Client header (Xn-Android/<versionName>) is older
        s.on("GET", L + "client/versions/check", r -> {
            JsonObject v = d.obj("version").deepCopy();
            String client = String.valueOf(r.header("Xn-Client"));
            v.addProperty("isUpdate", older(client.substring(client.indexOf('/') + 1), str(v, "newVersion")));
            return v;
        });

        // body {positions: [...]}: each asked position that has adverts, as its own list
        s.on("POST", L + "advertises/query", r -> {
            JsonObject o = new JsonObject();
            JsonArray positions = r.body().has("positions") ? r.body().getAsJsonArray("positions") : new JsonArray();
            for (JsonElement p : positions) {
                JsonArray list = new JsonArray();
                for (JsonObject a : d.where("adverts", "position", p.getAsString())) {
                    list.add(Store.pick(a, "action", "info", "extraInfo"));
                }
                if (list.size() > 0) {
                    o.add(p.getAsString(), list);
                }
            }
            return o;
        });

        // status 1 once the user has test records for it
        s.on("GET", L + "ability_tests", r -> {
            JsonObject u = r.userOrNull();
            JsonArray list = new JsonArray();
            for (JsonElement e : d.list("abilityTests")) {
                JsonObject t = e.getAsJsonObject().deepCopy();
                t.addProperty("status", u != null && !d.where("abilityRecords", "uid", str(u, "id"), "testId", str(t, "id")).isEmpty() ? 1 : 0);
                list.add(t);
            }
            return obj("list", list);
        });

        // the student square: homeworks marked playground, newest first, 5 a page
        s.on("GET", L + "home/playgrounds", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> hws = d.where("homeworks", "playground", "true");
            Collections.reverse(hws);
            return Store.page(hws, r.query("nextId"), 5, h -> {
                JsonObject author = d.find("users", str(h, "uid"));
                JsonObject content = obj("content", h.get("content"), "courseTitle", str(d.find("courses", str(h, "courseId")), "title"),
                        "hasLike", liked(d, u, h), "like", num(h, "like"), "reply", h.get("reply"),
                        "userAvatar", str(author, "avatar"), "userName", str(author, "name"), "vip", Store.isVip(author));
                return obj("homeworkId", str(h, "id"), "avatar", str(author, "avatar"), "name", str(author, "name"),
                        "imageUrl", h.get("videoCover"), "video", h.get("video"), "like", num(h, "like"), "content", content);
            });
        });

        s.on("GET", L + "consultations/mine", r -> {
            List<JsonObject> mine = d.where("consultations", "uid", str(r.user(), "id"));
            return mine.isEmpty() ? new JsonObject() : Store.pick(mine.get(mine.size() - 1), "id", "topicId", "newReplyMessageCount");
        });

        // the goods that sells (renews) a course
        s.on("GET", L + "pay/items/courses/id/{id}", r -> obj("id", str(d.get("courses", r.param("id")), "itemId")));

        s.on("GET", L + "homeworks/id/{id}", r -> homework(d, d.get("homeworks", r.param("id")), r.userOrNull()));

        // body {homeworkId}: one like per user
        s.on("PUT", L + "homeworks/like", r -> {
            JsonObject u = r.user();
            JsonObject h = d.get("homeworks", str(r.body(), "homeworkId"));
            if (liked(d, u, h)) {
                throw fail(400, "已经点过赞了");
            }
            d.add("likes", obj("uid", str(u, "id"), "homeworkId", str(h, "id")));
            h.addProperty("like", num(h, "like") + 1);
            return new JsonObject();
        });

        // the poster of a homework: its author, course and homework count, on the seed's backgrounds
        s.on("GET", L + "homeworks/poster", r -> {
            JsonObject h = d.get("homeworks", r.query("homeworkId"));
            JsonObject author = d.find("users", str(h, "uid"));
            JsonObject o = d.obj("poster").deepCopy();
            o.addProperty("avatar", str(author, "avatar"));
            o.addProperty("name", str(author, "name"));
            o.addProperty("vip", num(author, "vip"));
            o.addProperty("courseName", str(d.find("courses", str(h, "courseId")), "title"));
            o.addProperty("count", d.where("homeworks", "uid", str(h, "uid")).size());
            o.addProperty("qrCode", "data:image/png;base64," + BackendServer.PNG);
            return o;
        });

        // body {scene, type, id, extraInfo}: records the share and answers what to share (a web link;
        // for an assist, its share code in the text)
        s.on("POST", L + "share", r -> {
            JsonObject u = r.userOrNull();
            JsonObject b = r.body();
            int type = num(b, "type");
            if (type < 0 || type >= SHARE_LISTS.length) {
                throw fail(400, "不支持的分享类型");
            }
            JsonObject item = d.get(SHARE_LISTS[type], str(b, "id"));
            String title = type == 0 ? str(d.find("users", str(item, "uid")), "name") + "的打卡作业" : str(item, "title");
            String image = item.has("imageUrl") ? str(item, "imageUrl") : str(item, "videoCover");
            String text = item.has("describe") ? str(item, "describe") : str(item, "content");
            JsonElement assistId = b.has("extraInfo") && b.get("extraInfo").isJsonObject() ? b.getAsJsonObject("extraInfo").get("assistId") : null;
            if (assistId != null) {
                // an assist is shared with its code, which the friend copies
                text = "复制口令" + str(d.find("commands", "referId", assistId.getAsString()), "code") + "，打开App为我助力";
            }
            d.add("shares", obj("uid", str(u, "id"), "type", type, "itemId", str(item, "id"), "scene", num(b, "scene"),
                    "extraInfo", b.get("extraInfo"), "description", text, "createTime", Store.now()));
            return obj("title", title, "description", text, "imageUrl", image, "mediaObject", 5,
                    "link", d.baseUrl + "web/share/" + SHARE_LISTS[type] + "/" + str(item, "id"));
        });
    }

    /** The detail of a homework as HomeworksDetailEntity: the homework, its lesson's task and author. */
    static JsonObject homework(Store d, JsonObject h, JsonObject u) {
        JsonObject o = h.deepCopy();
        o.remove("playground");
        JsonObject course = d.find("courses", str(h, "courseId"));
        JsonObject author = d.find("users", str(h, "uid"));
        JsonObject lesson = CourseRoutes.lesson(course, str(h, "indexedLessonId"))[0];
        JsonObject action = null;
        for (JsonElement a : lesson.getAsJsonArray("actionVideos")) {
            if (a.getAsJsonObject().get("id").getAsString().equals(str(lesson, "homeworkActionId"))) {
                action = a.getAsJsonObject();
            }
        }
        o.addProperty("courseTitle", str(course, "title"));
        o.add("homeworkPoints", lesson.get("homeworkPoints"));
        o.addProperty("homeworkVideo", str(action, "video"));
        o.addProperty("homeworkVideoCover", str(action, "imageUrl"));
        o.addProperty("userName", str(author, "name"));
        o.addProperty("userAvatar", str(author, "avatar"));
        o.addProperty("vip", num(author, "vip"));
        o.addProperty("vipExpireTime", str(author, "vipExpireTime"));
        o.addProperty("hasLike", liked(d, u, h));
        o.addProperty("hasShare", u != null && !d.where("shares", "uid", str(u, "id"), "type", "0", "itemId", str(h, "id")).isEmpty());
        o.addProperty("canPurchaseServe", u != null && str(u, "id").equals(str(h, "uid"))
                && CourseRoutes.canPurchaseServe(course, CourseRoutes.owned(d, u, str(course, "id"))));
        return o;
    }

    static boolean liked(Store d, JsonObject u, JsonObject h) {
        return u != null && !d.where("likes", "uid", str(u, "id"), "homeworkId", str(h, "id")).isEmpty();
    }

    /** True when version a (such as 1.2.3) is older than b; false when a is not a version. */
    static boolean older(String a, String b) {
        if (!a.matches("\\d+(\\.\\d+)*") || b == null) {
            return false;
        }
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return p < q;
            }
        }
        return false;
    }
}
