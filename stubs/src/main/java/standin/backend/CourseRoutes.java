package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.backend.BackendServer.fail;
import static standin.backend.Store.bool;
import static standin.backend.Store.num;
import static standin.backend.Store.obj;
import static standin.backend.Store.past;
import static standin.backend.Store.str;

/**
 * Backend stand-in: the lesson host's "my courses", course pages, training plans, lessons and
 * homework records, as app.ball.api.CourseHomeworkApi, HomeApi and CommerceApi call them.
 * A user owns a course through a userCourses entry; it opens only while not expired (a member
 * course, type 1, only while the user is a VIP): otherwise 403. Plans with status other than 1 are
 * locked. Lesson status: 5 locked, 2/3/4/7 homework waiting/failed/passed/other, 6 current,
 * 1 watched, 0 not yet; course status 4 expired, 1 otherwise.
 */
class CourseRoutes {

    static final String L = "/lesson/api/";
    /** Homework status (0 waiting, 1 failed, 2 passed, 3 other) as lesson status. */
    static final int[] HOMEWORK_TO_LESSON = {2, 3, 4, 7};

    static void register(BackendServer s) {
        Store d = s.store;

        // the course to go on with: the last one watched, else the first in the class list
        s.on("GET", L + "user/courses/current", r -> {
            JsonObject u = r.user();
            JsonObject uc = null;
            for (JsonObject w : d.where("watching", "uid", id(u))) {
                JsonObject o = owned(d, u, str(w, "courseId"));
                uc = o != null && !bool(o, "hide") ? o : uc;
            }
            List<JsonObject> shown = mine(d, u, false);
            uc = uc != null ? uc : shown.isEmpty() ? null : shown.get(0);
            if (uc == null) {
                return new JsonObject();
            }
            JsonObject c = d.get("courses", str(uc, "courseId"));
            String cur = current(d, u, c, false);
            JsonObject plan = r.query("cousePlanId") != null ? plan(c, r.query("cousePlanId")) : lesson(c, cur)[1];
            JsonArray lessons = new JsonArray();
            for (JsonElement e : plan.getAsJsonArray("lessons")) {
                JsonObject l = e.getAsJsonObject();
                int status = lessonStatus(d, u, c, plan, l, cur);
                lessons.add(obj("id", str(l, "id"), "title", str(l, "title"), "describe", str(l, "describe"),
                        "imageUrl", str(l, "imageUrl"), "time", str(l, "time"), "status", status, "isLock", status == 5,
                        "process", planLessons(c).indexOf(l) + 1, "serviceIsOverdue", serveActive(uc)));
            }
            return obj("courseId", str(c, "id"), "courseName", str(c, "title"), "type", num(c, "type"),
                    "status", status(c, uc, u), "expireTime", str(uc, "expireTime"), "currentMod", currentMod(d, u, c),
                    "currentPlanId", str(plan, "id"), "currentIntroduceLessonId", current(d, u, c, true),
                    "lastLearnIndexedLessonId", cur, "homeworkReportId", str(uc, "homeworkReportId"),
                    "showCurrentLessons", true, "serviceIsOverdue", serveActive(uc),
                    "totalLessonProcess", planLessons(c).size(), "lessons", lessons);
        });

        // ?hide&nextId: the class list (hide=false) or the hidden courses
        s.on("GET", L + "user/courses", r -> {
            JsonObject u = r.user();
            List<JsonObject> mine = d.where("userCourses", "uid", id(u));
            List<JsonObject> items = mine(d, u, "true".equals(r.query("hide")));
            JsonObject page = Store.page(items, r.query("nextId"), 10, uc -> courseItem(d, u, uc));
            if (items.isEmpty()) {
                page.add("recommend", mine.isEmpty() ? obj("type", 1, "title", "去选课") : obj("type", 3, "title", "添加课程"));
            }
            return page;
        });

        // the courses that can be added back to the class list: all owned ones, with their hide flag
        s.on("GET", L + "user/courses/accquireable", r -> {
            JsonObject u = r.user();
            return Store.page(d.where("userCourses", "uid", id(u)), r.query("nextId"), 10, uc -> courseItem(d, u, uc));
        });

        // body {hide, courseIds}
        s.on("PUT", L + "user/courses/hide", r -> {
            JsonObject u = r.user();
            JsonArray ids = r.body().has("courseIds") ? r.body().getAsJsonArray("courseIds") : new JsonArray();
            for (JsonElement id : ids) {
                if (owned(d, u, id.getAsString()) == null) {
                    throw fail(400, "没有这门课程");
                }
            }
            for (JsonElement id : ids) {
                owned(d, u, id.getAsString()).addProperty("hide", bool(r.body(), "hide"));
            }
            return new JsonObject();
        });

        s.on("GET", L + "user/courses/id/{id}/introduce", r -> {
            JsonObject u = r.user();
            JsonObject c = d.get("courses", r.param("id"));
            access(d, u, c);
            String cur = current(d, u, c, true);
            JsonArray lessons = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("introduce")) {
                JsonObject l = e.getAsJsonObject();
                lessons.add(obj("id", str(l, "id"), "title", str(l, "title"), "imageUrl", str(l, "imageUrl"),
                        "time", str(l, "time"), "status", lessonStatus(d, u, c, null, l, cur)));
            }
            return obj("currentMod", currentMod(d, u, c), "introduceTitle", str(c, "introduceTitle"),
                    "planTitle", str(c, "planTitle"), "lessons", lessons);
        });

        // ?coursePlanId (else the current plan): the plans and the plan's lessons
        s.on("GET", L + "user/courses/id/{id}", r -> {
            JsonObject u = r.user();
            JsonObject c = d.get("courses", r.param("id"));
            JsonObject uc = access(d, u, c);
            String cur = current(d, u, c, false);
            JsonObject plan = r.query("coursePlanId") != null ? plan(c, r.query("coursePlanId")) : lesson(c, cur)[1];
            if (num(plan, "status") != 1) {
                throw fail(400, "该周期尚未解锁");
            }
            JsonArray plans = new JsonArray();
            for (JsonElement p : c.getAsJsonArray("plans")) {
                plans.add(Store.pick(p.getAsJsonObject(), "id", "status"));
            }
            JsonArray lessons = new JsonArray();
            for (JsonElement e : plan.getAsJsonArray("lessons")) {
                JsonObject l = e.getAsJsonObject();
                lessons.add(obj("id", str(l, "id"), "title", str(l, "title"), "imageUrl", str(l, "imageUrl"), "time", str(l, "time"),
                        "status", lessonStatus(d, u, c, plan, l, cur), "serviceIsOverdue", serveActive(uc)));
            }
            return obj("circleType", num(c, "circleType"), "coursePlans", plans,
                    "currentPlanId", str(lesson(c, cur)[1], "id"), "lessons", lessons);
        });

        // the course's coach service: the user's serve, if any, and whether one can be bought
        s.on("GET", L + "user/serves/courseId/{id}", r -> {
            JsonObject c = d.get("courses", r.param("id"));
            JsonObject uc = owned(d, r.user(), str(c, "id"));
            return obj("canPurchase", canPurchaseServe(c, uc), "coach", c.get("coach"), "serve", uc == null ? null : uc.get("serve"));
        });

        // ?nextId&courseId: the user's homeworks of a course, newest first
        s.on("GET", L + "homeworks/list", r -> {
            JsonObject u = r.user();
            JsonObject c = d.get("courses", r.query("courseId"));
            List<JsonObject> hws = d.where("homeworks", "uid", id(u), "courseId", str(c, "id"));
            Collections.reverse(hws);
            return Store.page(hws, r.query("nextId"), 10, h -> {
                JsonObject l = lesson(c, str(h, "indexedLessonId"))[0];
                JsonObject o = Store.pick(h, "id", "content", "status", "submitTime", "video", "videoCover");
                o.addProperty("title", str(l, "title"));
                o.addProperty("process", planLessons(c).indexOf(l) + 1);
                return o;
            });
        });

        // ?courseId: the days the user handed in homework, oldest first
        s.on("GET", L + "homeworks/calendar", r -> {
            JsonArray times = new JsonArray();
            for (JsonObject h : d.where("homeworks", "uid", id(r.user()), "courseId", r.query("courseId"))) {
                times.add(str(h, "submitTime"));
            }
            return obj("submitTimes", times);
        });

        // ?actionVideos&courseId&indexedLessonId: a lesson with its action videos
        s.on("GET", L + "user/courses/lessons", r -> punchCard(d, r.user(), r.query("courseId"), r.query("indexedLessonId"),
                !"false".equals(r.query("actionVideos"))));

        // ?courseId&actionVideos: an introduce lesson
        s.on("GET", L + "user/courses/lessons/{id}/introduce", r -> punchCard(d, r.user(), r.query("courseId"), r.param("id"),
                !"false".equals(r.query("actionVideos"))));

        // body {actionId, courseId, indexedLessonId}: records that the user watched an action
        s.on("POST", L + "user/courses/watching", r -> {
            JsonObject u = r.user();
            JsonObject b = r.body();
            punchCard(d, u, str(b, "courseId"), str(b, "indexedLessonId"), false);
            JsonObject lesson = lesson(d.get("courses", str(b, "courseId")), str(b, "indexedLessonId"))[0];
            if (action(lesson, str(b, "actionId")) == null) {
                throw fail(404, "动作不存在");
            }
            d.add("watching", obj("uid", id(u), "courseId", str(b, "courseId"), "lessonId", str(lesson, "id"),
                    "actionId", str(b, "actionId"), "time", Store.now()));
            return punchCard(d, u, str(b, "courseId"), str(b, "indexedLessonId"), false);
        });

        // body {relationIds}: per course, status 0 when the user may open it (also offline), else 1
        s.on("POST", L + "user/courses/auth", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            JsonArray ids = r.body().has("relationIds") ? r.body().getAsJsonArray("relationIds") : new JsonArray();
            for (JsonElement id : ids) {
                JsonObject c = d.find("courses", id.getAsString());
                JsonObject uc = owned(d, u, id.getAsString());
                list.add(obj("status", c != null && uc != null && status(c, uc, u) != 4 ? 0 : 1));
            }
            return obj("list", list);
        });
    }

    /** A lesson as PunchCardEntity, after the access and plan-lock checks. */
    static JsonObject punchCard(Store d, JsonObject u, String courseId, String lessonId, boolean actionVideos) {
        JsonObject c = d.get("courses", courseId);
        access(d, u, c);
        JsonObject[] lp = lesson(c, lessonId);
        JsonObject l = lp[0];
        if (lp[1] != null && num(lp[1], "status") != 1) {
            throw fail(400, "该课时尚未解锁");
        }
        List<JsonObject> hws = d.where("homeworks", "uid", id(u), "indexedLessonId", lessonId);
        String lastAction = null;
        for (JsonObject w : d.where("watching", "uid", id(u), "lessonId", lessonId)) {
            lastAction = str(w, "actionId");
        }
        return obj("title", str(l, "title"), "status", lessonStatus(d, u, c, lp[1], l, current(d, u, c, lp[1] == null)),
                "lastActionId", lastAction, "homeworkActionId", lp[1] == null ? null : str(l, "homeworkActionId"),
                "homeworkVideo", hws.isEmpty() ? null : str(hws.get(hws.size() - 1), "video"),
                "canPurchaseServe", canPurchaseServe(c, owned(d, u, courseId)), "homeworkPoints", l.get("homeworkPoints"),
                "actionVideos", actionVideos ? punchCardActions(l, lp[1] == null ? null : str(l, "homeworkActionId")) : new JsonArray());
    }

    /** The lesson's action videos; the one its homework is about carries isPunchCard. */
    static JsonArray punchCardActions(JsonObject lesson, String homeworkActionId) {
        JsonArray actions = lesson.getAsJsonArray("actionVideos").deepCopy();
        for (JsonElement a : actions) {
            a.getAsJsonObject().addProperty("isPunchCard", str(a.getAsJsonObject(), "id").equals(homeworkActionId));
        }
        return actions;
    }

    /** The course as a MyCourseEntity.ListBean for this user's ownership entry. */
    static JsonObject courseItem(Store d, JsonObject u, JsonObject uc) {
        JsonObject c = d.get("courses", str(uc, "courseId"));
        JsonObject o = Store.pick(c, "id", "type", "imageUrl", "imageUrlNew", "title", "validDay", "sells");
        o.add("purchaseTime", uc.get("purchaseTime"));
        o.add("expireTime", uc.get("expireTime"));
        o.add("homeworkReportId", uc.get("homeworkReportId"));
        o.addProperty("hide", bool(uc, "hide"));
        o.addProperty("status", status(c, uc, u));
        JsonObject serve = uc.has("serve") ? uc.getAsJsonObject("serve") : null;
        o.addProperty("serveStartTime", str(serve, "startTime"));
        o.addProperty("serveEndTime", str(serve, "endTime"));
        return o;
    }

    /** The user's courses that are hidden (or shown). */
    static List<JsonObject> mine(Store d, JsonObject u, boolean hidden) {
        List<JsonObject> l = d.where("userCourses", "uid", id(u));
        l.removeIf(uc -> bool(uc, "hide") != hidden);
        return l;
    }

    /** The user's ownership entry of the course, or null. */
    static JsonObject owned(Store d, JsonObject u, String courseId) {
        List<JsonObject> l = d.where("userCourses", "uid", id(u), "courseId", courseId);
        return l.isEmpty() ? null : l.get(0);
    }

    /** The ownership entry when the user may open the course; 403 when not bought or expired. */
    static JsonObject access(Store d, JsonObject u, JsonObject c) {
        JsonObject uc = owned(d, u, str(c, "id"));
        if (uc == null) {
            throw fail(403, "您还未购买该课程");
        }
        if (status(c, uc, u) == 4) {
            throw fail(403, num(c, "type") == 1 ? "抱歉！您的会员已过期，暂无权限查看" : "抱歉！您的课程已过期，暂无权限查看");
        }
        return uc;
    }

    /** 4 when expired (a member course: when the user is not a VIP), else 1. */
    static int status(JsonObject c, JsonObject uc, JsonObject u) {
        boolean expired = num(c, "type") == 1 ? !Store.isVip(u) : past(str(uc, "expireTime"));
        return expired ? 4 : 1;
    }

    static boolean serveActive(JsonObject uc) {
        return uc != null && uc.has("serve") && !past(str(uc.getAsJsonObject("serve"), "endTime"));
    }

    static boolean canPurchaseServe(JsonObject c, JsonObject uc) {
        return c != null && str(c, "serveItemId") != null && !serveActive(uc);
    }

    /** {lesson, its plan (null for an introduce lesson)} of the course, or 404. */
    static JsonObject[] lesson(JsonObject c, String lessonId) {
        for (JsonElement e : c.getAsJsonArray("introduce")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(lessonId)) {
                return new JsonObject[]{e.getAsJsonObject(), null};
            }
        }
        for (JsonElement p : c.getAsJsonArray("plans")) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("lessons")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(lessonId)) {
                    return new JsonObject[]{e.getAsJsonObject(), p.getAsJsonObject()};
                }
            }
        }
        throw fail(404, "课时不存在");
    }

    static JsonObject plan(JsonObject c, String planId) {
        for (JsonElement p : c.getAsJsonArray("plans")) {
            if (planId.equals(str(p.getAsJsonObject(), "id"))) {
                return p.getAsJsonObject();
            }
        }
        throw fail(404, "训练计划不存在");
    }

    static JsonObject action(JsonObject lesson, String actionId) {
        for (JsonElement a : lesson.getAsJsonArray("actionVideos")) {
            if (a.getAsJsonObject().get("id").getAsString().equals(actionId)) {
                return a.getAsJsonObject();
            }
        }
        return null;
    }

    /** All plan lessons of the course in order (a lesson's number is its index + 1). */
    static List<JsonObject> planLessons(JsonObject c) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement p : c.getAsJsonArray("plans")) {
            for (JsonElement e : p.getAsJsonObject().getAsJsonArray("lessons")) {
                all.add(e.getAsJsonObject());
            }
        }
        return all;
    }

    /** The last watched introduce (or plan) lesson of the course, else its first one. */
    static String current(Store d, JsonObject u, JsonObject c, boolean intro) {
        String cur = null;
        for (JsonObject w : d.where("watching", "uid", id(u), "courseId", str(c, "id"))) {
            cur = (lesson(c, str(w, "lessonId"))[1] == null) == intro ? str(w, "lessonId") : cur;
        }
        JsonArray introduce = c.getAsJsonArray("introduce");
        if (cur == null && intro && introduce.size() > 0) {
            cur = str(introduce.get(0).getAsJsonObject(), "id");
        }
        return cur != null || intro ? cur : str(planLessons(c).get(0), "id");
    }

    /** 1 (the training plan) once the user watched a plan lesson last or there is no introduction, else 0. */
    static int currentMod(Store d, JsonObject u, JsonObject c) {
        List<JsonObject> w = d.where("watching", "uid", id(u), "courseId", str(c, "id"));
        if (w.isEmpty()) {
            return c.getAsJsonArray("introduce").size() == 0 ? 1 : 0;
        }
        return lesson(c, str(w.get(w.size() - 1), "lessonId"))[1] == null ? 0 : 1;
    }

    static int lessonStatus(Store d, JsonObject u, JsonObject c, JsonObject plan, JsonObject l, String current) {
        if (plan != null && num(plan, "status") != 1) {
            return 5;
        }
        List<JsonObject> hws = d.where("homeworks", "uid", id(u), "indexedLessonId", str(l, "id"));
        if (!hws.isEmpty()) {
            return HOMEWORK_TO_LESSON[num(hws.get(hws.size() - 1), "status")];
        }
        if (str(l, "id").equals(current)) {
            return 6;
        }
        return d.where("watching", "uid", id(u), "lessonId", str(l, "id")).isEmpty() ? 0 : 1;
    }

    static String id(JsonObject o) {
        return str(o, "id");
    }
}
