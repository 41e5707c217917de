package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDateTime;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static standin.backend.BackendServer.fail;
import static standin.backend.Store.bool;
import static standin.backend.Store.num;
import static standin.backend.Store.obj;
import static standin.backend.Store.past;
import static standin.backend.Store.str;

/**
 * Backend stand-in: the lesson host's coach consultation (service packs, coaches, the chat topic's
 * comments, rating, tips) and a course's coach thread, as app.ball.api.ConsultationApi, CommerceApi
 * and CourseHomeworkApi call them, and
 * WeChat Pay's notify of a paid order (POST /wxpay/notify {out_trade_no, result_code}; orders are
 * made in ShopRoutes and stay unpaid until then). A consultation has one topic and serves (time
 * windows with a coach); a message may be sent while the last serve (for a course thread: the
 * course's coach service) has not ended. An ended serve
 * gets a rating card in the topic. A paid consultation pack opens (or extends) a serve.
 */
class ConsultRoutes {

    static final String L = "/lesson/api/";
    /** The lists whose items can be ordered. */
    static final String[] ITEM_LISTS = {"consultItems", "rewardItems", "payItems"};

    static void register(BackendServer s) {
        Store d = s.store;

        // ?all=1: every consultation pack, else the first; discountTimes is what the user has left
        s.on("GET", L + "pay/items/consultations", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : d.list("consultItems")) {
                if ("1".equals(r.query("all")) || list.size() == 0) {
                    JsonObject o = e.getAsJsonObject().deepCopy();
                    o.addProperty("discountTimes", discountLeft(d, u, o));
                    list.add(o);
                }
            }
            return obj("list", list);
        });

        s.on("GET", L + "consultations/coachs", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : d.list("coaches")) {
                list.add(Store.pick(e.getAsJsonObject(), "id", "name", "avatar", "avaliable"));
            }
            return obj("list", list);
        });

        // the consultation's current serve and its coach
        s.on("GET", L + "consultations/serves/consultationId/{id}", r -> {
            JsonObject c = mine(d, r.user(), d.get("consultations", r.param("id")));
            JsonObject serve = serve(d, c);
            JsonObject coach = d.find("coaches", str(serve, "coachId"));
            return obj("consultationServe", Store.pick(serve, "id", "startTime", "endTime"),
                    "server", Store.pick(coach, "id", "name", "avatar"));
        });

        // ?nextId&sort: {"_id": -1} pages back from nextId (newest first); {"_id": 1} gives what
        // came after the message nextId, oldest first. Reading clears the new-reply count.
        s.on("GET", L + "comments/topicId/{topicId}", r -> {
            JsonObject u = r.user();
            JsonObject c = topic(d, u, r.param("topicId"));
            c.addProperty("newReplyMessageCount", 0);
            List<JsonObject> all = d.where("topicComments", "topicId", r.param("topicId"));
            String next = r.query("nextId");
            if (String.valueOf(r.query("sort")).contains("-1")) {
                java.util.Collections.reverse(all);
                return Store.page(all, next, 10, m -> comment(d, m));
            }
            int from = 0;
            for (int i = 0; next != null && i < all.size(); i++) {
                from = next.equals(str(all.get(i), "id")) ? i + 1 : from;
            }
            return Store.page(all.subList(from, all.size()), null, all.size() + 1, m -> comment(d, m));
        });

        // body {topicId, toCommentId, toUid, content, attachments [{content: key, extraInfo, type}],
        // customAttachments [{type, param: {imageUrl: key, ...}}], type}
        s.on("POST", L + "comments", r -> {
            JsonObject u = r.user();
            JsonObject b = r.body();
            JsonObject c = topic(d, u, str(b, "topicId"));
            if (c.has("courseId") ? !CourseRoutes.serveActive(CourseRoutes.owned(d, u, str(c, "courseId"))) : past(str(serve(d, c), "endTime"))) {
                throw fail(400, "咨询服务已结束，续费后可继续咨询");
            }
            String content = str(b, "content") == null ? "" : str(b, "content");
            JsonArray files = b.has("attachments") && b.get("attachments").isJsonArray() ? b.getAsJsonArray("attachments") : new JsonArray();
            JsonArray cards = b.has("customAttachments") && b.get("customAttachments").isJsonArray()
                    ? b.getAsJsonArray("customAttachments") : new JsonArray();
            if (content.length() > 200) {
                throw fail(400, "最多输入200字");
            }
            if (content.isEmpty() && files.size() == 0 && cards.size() == 0) {
                throw fail(400, "请输入想咨询的问题");
            }
            JsonArray atts = new JsonArray();
            for (JsonElement e : files) {
                JsonObject a = e.getAsJsonObject();
                if (!d.files.containsKey(str(a, "content"))) {
                    throw fail(400, "附件未上传");
                }
                atts.add(obj("type", num(a, "type"), "content", d.baseUrl + "files/" + str(a, "content"), "extraInfo", a.get("extraInfo")));
            }
            for (JsonElement e : cards) {
                JsonObject p = e.getAsJsonObject().getAsJsonObject("param");
                String type = str(e.getAsJsonObject(), "type");
                JsonObject a = obj("type", 99, "customType", type);
                JsonObject card = Store.pick(p, "id", "type", "content", "imageUrl", "subtitle");
                String key = str(card, "imageUrl");
                if (key != null) {
                    // the card's cover key as a file URL; a video's cover is its frame
                    card.addProperty("imageUrl", key.startsWith("video/") ? BackendServer.frame(d, key) : d.baseUrl + "files/" + key);
                }
                a.add("homework_daily".equals(type) ? "homeworkDaily" : type, card);
                atts.add(a);
            }
            return d.add("topicComments", obj("topicId", str(b, "topicId"), "uid", str(u, "id"), "content", content,
                    "attachments", atts, "createTime", LocalDateTime.now().format(Store.DATE_TIME)));
        });

        // body {score, tags, content}: once, after the serve has ended
        s.on("POST", L + "consultations/serves/id/{id}/rate", r -> {
            JsonObject serve = d.get("consultServes", r.param("id"));
            mine(d, r.user(), d.get("consultations", str(serve, "consultationId")));
            JsonObject b = r.body();
            int score = num(b, "score");
            if (!past(str(serve, "endTime"))) {
                throw fail(400, "服务结束后才能评价");
            }
            if (serve.has("rate")) {
                throw fail(400, "已经评价过了");
            }
            if (score < 1 || score > 5) {
                throw fail(400, "请选择评分");
            }
            serve.add("rate", obj("score", score, "tags", b.has("tags") ? b.get("tags") : new JsonArray(), "content", str(b, "content")));
            JsonObject coach = d.find("coaches", str(serve, "coachId"));
            return obj("id", str(serve, "id"), "score", score, "tags", serve.getAsJsonObject("rate").get("tags"),
                    "content", str(b, "content"), "canReward", canReward(serve, coach), "coachName", str(coach, "name"),
                    "avatar", str(coach, "avatar"));
        });

        // ?courseId: the coach service packs sold with the course's goods
        s.on("GET", L + "pay/items/serves", r -> {
            JsonObject u = r.user();
            JsonArray list = new JsonArray();
            for (JsonElement e : d.list("payItems")) {
                JsonObject g = e.getAsJsonObject();
                if (g.has("serveItemIds") && g.has("courseIds") && g.getAsJsonArray("courseIds").contains(new JsonPrimitive(r.query("courseId")))) {
                    for (JsonElement id : g.getAsJsonArray("serveItemIds")) {
                        JsonObject pack = d.get("payItems", id.getAsString()).deepCopy();
                        pack.addProperty("discountTimes", discountLeft(d, u, pack));
                        list.add(pack);
                    }
                }
            }
            return obj("list", list);
        });

        // ?coachId: the tip amounts, and how many people have tipped
        s.on("GET", L + "pay/items/rewards", r -> {
            r.user();
            Set<String> tippers = new HashSet<>();
            for (JsonElement e : d.list("orders")) {
                JsonObject o = e.getAsJsonObject();
                for (JsonElement id : o.getAsJsonArray("itemIds")) {
                    if (num(o, "status") == 1 && d.find("rewardItems", id.getAsString()) != null) {
                        tippers.add(str(o, "uid"));
                    }
                }
            }
            return obj("list", d.list("rewardItems"), "total", tippers.size());
        });

        // WeChat Pay's notify of a payment result: SUCCESS pays the order
        s.on("POST", "/wxpay/notify", r -> {
            JsonObject order = d.get("orders", str(r.body(), "out_trade_no"));
            if ("SUCCESS".equals(str(r.body(), "result_code")) && num(order, "status") == 0) {
                ShopRoutes.paid(d, order);
            }
            return obj("return_code", "SUCCESS");
        });
    }

    /** An orderable item by id, or 404. */
    static JsonObject item(Store d, String id) {
        for (String list : ITEM_LISTS) {
            if (d.find(list, id) != null) {
                return d.find(list, id);
            }
        }
        throw fail(404, "商品不存在");
    }

    /** Marks the order paid, takes its red packet and opens the serves of its consultation packs. */
    static void paid(Store d, JsonObject order) {
        order.addProperty("status", 1);
        order.addProperty("payTime", Store.now());
        JsonObject u = d.find("users", str(order, "uid"));
        u.addProperty("redPacket", num(u, "redPacket") - num(order, "redPacket"));
        for (JsonElement id : order.getAsJsonArray("itemIds")) {
            JsonObject pack = d.find("consultItems", id.getAsString());
            if (pack != null) {
                open(d, u, pack, order);
            }
        }
    }

    /** A new serve of the pack's days, with the chosen (else the first available) coach; an open serve is extended. */
    static void open(Store d, JsonObject u, JsonObject pack, JsonObject order) {
        List<JsonObject> mine = d.where("consultations", "uid", str(u, "id"));
        JsonObject c = mine.isEmpty() ? d.add("consultations", obj("uid", str(u, "id"), "topicId", d.newId("topic"),
                "newReplyMessageCount", 0)) : mine.get(mine.size() - 1);
        List<JsonObject> serves = d.where("consultServes", "consultationId", str(c, "id"));
        JsonObject last = serves.isEmpty() ? null : serves.get(serves.size() - 1);
        if (last != null && !past(str(last, "endTime"))) {
            last.addProperty("endTime", time(str(last, "endTime")).plusDays(num(pack, "validDays")).format(Store.DATE_TIME));
            return;
        }
        JsonObject extra = order.has("extraInfo") && order.get("extraInfo").isJsonObject() ? order.getAsJsonObject("extraInfo") : null;
        String coach = str(extra, "coachId");
        for (JsonElement e : d.list("coaches")) {
            coach = coach == null && bool(e.getAsJsonObject(), "avaliable") ? str(e.getAsJsonObject(), "id") : coach;
        }
        LocalDateTime now = LocalDateTime.now().withNano(0);
        d.add("consultServes", obj("consultationId", str(c, "id"), "coachId", coach, "itemId", str(pack, "id"),
                "orderId", str(order, "id"), "startTime", now.format(Store.DATE_TIME),
                "endTime", now.plusDays(num(pack, "validDays")).format(Store.DATE_TIME)));
    }

    /** Discounted purchases the user has left of a consultation pack. */
    static int discountLeft(Store d, JsonObject u, JsonObject item) {
        int used = 0;
        for (JsonObject o : d.where("orders", "uid", str(u, "id"), "status", "1")) {
            used += o.getAsJsonArray("itemIds").contains(item.get("id")) ? 1 : 0;
        }
        return Math.max(0, num(item, "discountTimes") - used);
    }

    /** The consultation when it is the user's; 403 otherwise. */
    static JsonObject mine(Store d, JsonObject u, JsonObject c) {
        if (!str(u, "id").equals(str(c, "uid"))) {
            throw fail(403, "无权查看该咨询");
        }
        return c;
    }

    /**
     * The user's consultation (or course coach thread) of a topic, 404 or 403 otherwise, after
     * rating cards for its ended serves.
     */
    static JsonObject topic(Store d, JsonObject u, String topicId) {
        JsonObject c = d.find("consultations", "topicId", topicId);
        c = c != null ? c : d.find("courseThreads", "topicId", topicId);
        if (c == null) {
            throw fail(404, "话题不存在");
        }
        mine(d, u, c);
        for (JsonObject serve : d.where("consultServes", "consultationId", str(c, "id"))) {
            if (past(str(serve, "endTime")) && !bool(serve, "rateCard")) {
                serve.addProperty("rateCard", true);
                d.add("topicComments", obj("topicId", topicId, "uid", str(serve, "coachId"), "content", "",
                        "attachments", new JsonArray(), "rateServeId", str(serve, "id"),
                        "createTime", str(serve, "endTime")));
            }
        }
        return c;
    }

    /** The consultation's last serve. */
    static JsonObject serve(Store d, JsonObject c) {
        List<JsonObject> serves = d.where("consultServes", "consultationId", str(c, "id"));
        if (serves.isEmpty()) {
            throw fail(404, "咨询服务不存在");
        }
        return serves.get(serves.size() - 1);
    }

    /** A message as TopicListEntity.ListBean: its sender and attachments (a rating card built from its serve). */
    static JsonObject comment(Store d, JsonObject m) {
        JsonObject o = Store.pick(m, "id", "uid", "content", "createTime", "attachments");
        JsonObject from = d.find("users", str(m, "uid")) != null ? d.find("users", str(m, "uid")) : d.find("coaches", str(m, "uid"));
        o.add("user", obj("id", str(from, "id"), "name", str(from, "name"), "avatar", str(from, "avatar"), "vip", Store.isVip(from)));
        JsonObject serve = d.find("consultServes", str(m, "rateServeId"));
        if (serve != null) {
            JsonObject coach = d.find("coaches", str(serve, "coachId"));
            JsonObject rate = serve.has("rate") ? serve.getAsJsonObject("rate").deepCopy() : new JsonObject();
            rate.addProperty("id", str(serve, "id"));
            rate.addProperty("status", serve.has("rate") ? 2 : 1);
            rate.addProperty("canReward", canReward(serve, coach));
            rate.add("server", Store.pick(coach, "id", "name", "avatar"));
            rate.add("config", d.obj("rateConfig"));
            o.getAsJsonArray("attachments").add(obj("type", 99, "customType", "consultation_serve_rate", "rate", rate));
        }
        return o;
    }

    /** A rated serve of a coach who takes tips, rated 4 or more. */
    static boolean canReward(JsonObject serve, JsonObject coach) {
        return serve.has("rate") && num(serve.getAsJsonObject("rate"), "score") >= 4 && bool(coach, "reward");
    }

    static LocalDateTime time(String t) {
        return LocalDateTime.parse(t, Store.DATE_TIME);
    }
}
