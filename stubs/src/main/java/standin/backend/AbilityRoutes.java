package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.backend.BackendServer.fail;
import static standin.backend.Store.num;
import static standin.backend.Store.obj;
import static standin.backend.Store.str;

/**
 * Backend stand-in: ability tests as app.ball.api.AbilityTestApi calls them: the user's basic
 * data, a test's actions, an action's demands with the user's last record, handing in a record
 * (rated by the action's levels: the highest whose min the count reaches) and the records with
 * their calendar. Record times are local yyyy-MM-dd HH:mm:ss, as the screens read them.
 */
class AbilityRoutes {

    static final String A = "/lesson/api/ability_tests/";

    static void register(BackendServer s) {
        Store d = s.store;

        // unset numbers are 0, unset texts absent
        s.on("GET", A + "user/ability", r -> {
            JsonObject a = d.find("userAbilities", "uid", str(r.user(), "id"));
            return obj("height", num(a, "height"), "weight", num(a, "weight"), "age", num(a, "age"),
                    "job", str(a, "job"), "play", str(a, "play"));
        });

        // body {height, weight, age, job, play}
        s.on("PUT", A + "user/ability", r -> {
            String uid = str(r.user(), "id");
            JsonObject a = d.find("userAbilities", "uid", uid);
            a = a != null ? a : d.add("userAbilities", obj("uid", uid));
            for (String f : new String[]{"height", "weight", "age", "job", "play"}) {
                a.add(f, r.body().get(f));
            }
            return new JsonObject();
        });

        // the test and its actions, each with the level of the user's last record
        s.on("GET", A + "id/{id}", r -> {
            JsonObject u = r.user();
            JsonObject t = d.get("abilityTests", r.param("id"));
            JsonArray actions = new JsonArray();
            for (JsonObject a : d.where("abilityActions", "testId", str(t, "id"))) {
                JsonObject o = Store.pick(a, "id", "name", "cover", "desc");
                o.addProperty("level", str(last(d, u, a), "level"));
                actions.add(o);
            }
            return obj("id", str(t, "id"), "name", str(t, "name"), "actions", actions);
        });

        s.on("GET", A + "id/{id}/actions/action_id/{actionId}", r -> {
            JsonObject a = action(d, r.param("id"), r.param("actionId"));
            JsonObject o = Store.pick(a, "name", "cover", "video", "demand", "limit", "unit", "unitDesc");
            JsonObject rec = last(d, r.user(), a);
            if (rec != null) {
                o.add("record", Store.pick(rec, "id", "comment", "count", "level", "video", "videoCover", "videoKey"));
            }
            return o;
        });

        // body {abilityId, actionId, count, video, homeworkToPost}: video is an uploaded file's key,
        // or the key or URL of the user's earlier record video; answers the rating and the next
        // action the user has no record of yet ("" when none)
        s.on("POST", A + "actions/records", r -> {
            JsonObject u = r.user();
            JsonObject b = r.body();
            JsonObject a = action(d, str(b, "abilityId"), str(b, "actionId"));
            int count = num(b, "count");
            JsonObject limit = a.getAsJsonObject("limit");
            if (count <= 0 || count < num(limit, "min") || num(limit, "max") != 0 && count > num(limit, "max")) {
                throw fail(400, "数值不在指定范围");
            }
            String video = str(b, "video");
            JsonObject rec = obj("uid", str(u, "id"), "testId", str(a, "testId"), "actionId", str(a, "id"), "count", count,
                    "createTime", LocalDateTime.now().format(Store.DATE_TIME), "homeworkToPost", Store.bool(b, "homeworkToPost"));
            if (video != null && d.files.containsKey(video)) {
                rec.addProperty("video", d.baseUrl + "files/" + video);
                rec.addProperty("videoCover", BackendServer.frame(d, video));
                rec.addProperty("videoKey", video);
            } else {
                JsonObject old = null;
                for (JsonObject e : d.where("abilityRecords", "uid", str(u, "id"))) {
                    old = video != null && (video.equals(str(e, "videoKey")) || video.equals(str(e, "video"))) ? e : old;
                }
                if (old == null) {
                    throw fail(400, "请上传测试视频");
                }
                rec.add("video", old.get("video"));
                rec.add("videoCover", old.get("videoCover"));
                rec.add("videoKey", old.get("videoKey"));
            }
            for (JsonElement l : a.getAsJsonArray("levels")) {
                if (count >= num(l.getAsJsonObject(), "min")) {
                    rec.add("level", l.getAsJsonObject().get("level"));
                    rec.add("comment", l.getAsJsonObject().get("comment"));
                }
            }
            d.add("abilityRecords", rec);
            String next = "";
            for (JsonObject o : d.where("abilityActions", "testId", str(a, "testId"))) {
                next = next.isEmpty() && last(d, u, o) == null ? str(o, "id") : next;
            }
            return obj("nextId", next, "record", Store.pick(rec, "comment", "level"));
        });

        // ?nextId: the user's records of the test, newest first, 10 a page
        s.on("GET", A + "id/{id}/actions/records", r -> {
            JsonObject t = d.get("abilityTests", r.param("id"));
            return Store.page(records(d, r.user(), t), r.query("nextId"), 10, rec -> {
                JsonObject o = Store.pick(rec, "id", "uid", "actionId", "count", "level", "comment", "video", "videoCover", "createTime");
                o.addProperty("abilityId", str(t, "id"));
                o.addProperty("abilityTestName", str(t, "name"));
                o.addProperty("actionName", str(d.find("abilityActions", str(rec, "actionId")), "name"));
                return o;
            });
        });

        // the time of the user's last record on each day with records, newest first
        s.on("GET", A + "id/{id}/actions/calendar", r -> {
            JsonArray days = new JsonArray();
            Set<String> seen = new HashSet<>();
            for (JsonObject rec : records(d, r.user(), d.get("abilityTests", r.param("id")))) {
                if (seen.add(str(rec, "createTime").substring(0, 10))) {
                    days.add(str(rec, "createTime"));
                }
            }
            return obj("calendar", days);
        });
    }

    /** The action of the test, or 404. */
    static JsonObject action(Store d, String testId, String actionId) {
        JsonObject a = d.find("abilityActions", actionId);
        if (a == null || !str(a, "testId").equals(testId)) {
            throw fail(404, "动作不存在");
        }
        return a;
    }

    /** The user's last record of the action, or null. */
    static JsonObject last(Store d, JsonObject u, JsonObject action) {
        List<JsonObject> l = d.where("abilityRecords", "uid", str(u, "id"), "actionId", str(action, "id"));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** The user's records of the test, newest first. */
    static List<JsonObject> records(Store d, JsonObject u, JsonObject test) {
        List<JsonObject> l = d.where("abilityRecords", "uid", str(u, "id"), "testId", str(test, "id"));
        Collections.reverse(l);
        return l;
    }
}
