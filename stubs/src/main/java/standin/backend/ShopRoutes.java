package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

import static standin.backend.BackendServer.fail;
import static standin.backend.Store.bool;
import static standin.backend.Store.num;
import static standin.backend.Store.obj;
import static standin.backend.Store.past;
import static standin.backend.Store.str;

/**
 * Backend stand-in: the lesson host's shop (categories, goods, coupons, VIP claim, full cuts),
 * orders and the assist campaign with its share codes, as app.ball.api.ShopApi and CommerceApi
 * call them. Amounts are in fen. A goods item sells its courseIds: it can be bought while the
 * user may not open one of them (CourseRoutes.status). An order is priced here; it stays unpaid
 * (status 0, for WeChat Pay, which never answers here) unless nothing is left to pay: then it is
 * paid at once (status 1), its coupons are used, the red packet is taken from the balance and the
 * courses are granted. An assist is complete (1) once its helpers reach the rule's goal, failed
 * (-1) once expired, else running (0); its initiator then buys the goods at the assist price.
 */
class ShopRoutes {

    static final String L = "/lesson/api/";

    static void register(BackendServer s) {
        Store d = s.store;

        s.on("GET", L + "pay/items/categories", r -> obj("categories", d.list("payCategories")));

        // ?nextId&categoryId&type&courseId: goods on sale, 10 a page (type 0: any type)
        s.on("GET", L + "pay/items", r -> {
            JsonObject u = r.userOrNull();
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject i : goods(d)) {
                if ((r.query("categoryId") == null || has(i, "categoryIds", r.query("categoryId")))
                        && (r.query("courseId") == null || has(i, "courseIds", r.query("courseId")))
                        && (r.query("type") == null || "0".equals(r.query("type")) || r.query("type").equals(str(i, "type")))) {
                    items.add(i);
                }
            }
            return Store.page(items, r.query("nextId"), 10, i -> {
                JsonObject o = Store.pick(i, "id", "subject", "cover", "template", "sales", "validDay", "amount",
                        "originAmount", "assistAmount", "detailImages", "tags", "isGroupPurchase", "groupPurchaseRule");
                o.addProperty("canAssist", rule(d, i) != null);
                o.addProperty("purchased", u != null && !canPurchase(d, i, u));
                return o;
            });
        });

        s.on("GET", L + "pay/items/id/{id}", r -> detail(d, d.get("payItems", r.param("id")), r.userOrNull()));

        // ?itemId: the user's coupons; for an item, those that cannot be used on it are -2 and the
        // best usable one is recommended
        s.on("GET", L + "user/coupons", r -> {
            JsonObject u = r.user();
            JsonObject item = r.query("itemId") == null ? null : d.get("payItems", r.query("itemId"));
            JsonArray list = new JsonArray();
            JsonObject best = null;
            for (JsonObject c : d.where("coupons", "uid", str(u, "id"))) {
                JsonObject o = Store.pick(c, "id", "name", "amount", "minPrice", "expire");
                int status = couponStatus(c);
                if (item != null && status == 0 && !usable(c, item, num(item, "amount"))) {
                    status = -2;
                }
                o.addProperty("status", status);
                list.add(o);
                if (item != null && status == 0 && (best == null || num(o, "amount") > num(best, "amount"))) {
                    best = o;
                }
            }
            return obj("coupons", list, "recommend", best);
        });

        // a VIP claims a member-acquirable goods item for free: its courses are granted
        s.on("GET", L + "user/vip/courses/itemId/{itemId}", r -> {
            JsonObject u = r.user();
            JsonObject item = d.get("payItems", r.param("itemId"));
            if (num(item, "vipAcquire") != 1) {
                throw fail(400, "该商品不支持会员领取");
            }
            if (!Store.isVip(u)) {
                throw fail(400, "开通VIP后即可免费领取");
            }
            grant(d, u, item, LocalDateTime.parse(str(u, "vipExpireTime"), Store.DATE_TIME)
                    .atZone(ZoneId.systemDefault()).toInstant().toString());
            return new JsonObject();
        });

        // a full-cut offer: pick goal of its goods for amount in all
        s.on("GET", L + "pay/full_cuts/id/{id}", r -> {
            JsonObject u = r.userOrNull();
            JsonObject fc = d.get("fullCuts", r.param("id"));
            JsonArray items = new JsonArray();
            for (JsonElement id : fc.getAsJsonArray("itemIds")) {
                JsonObject i = d.get("payItems", id.getAsString());
                JsonObject o = Store.pick(i, "id", "subject", "cover", "amount", "originAmount", "validDay", "sales", "tags");
                o.addProperty("purchased", u != null && !canPurchase(d, i, u));
                items.add(o);
            }
            JsonObject o = Store.pick(fc, "imageUrl", "title", "goal", "amount");
            o.add("items", items);
            o.addProperty("nextId", "");
            return o;
        });

        // ?tradeType&channel, body {appName, itemIds, couponIds, redPacket, extraInfo,
        // groupPurchase, fullCutId}: any pay item (goods, service packs, other lists' items)
        s.on("POST", L + "pay/orders", r -> order(d, r.user(), r.body(), r.query("tradeType"), r.query("channel")));

        // body {ruleId, referId (the goods)}: starts the user's assist and its share code
        s.on("POST", L + "assists", r -> {
            JsonObject u = r.user();
            JsonObject item = d.get("payItems", str(r.body(), "referId"));
            JsonObject rule = rule(d, item);
            if (rule == null || !str(rule, "id").equals(str(r.body(), "ruleId"))) {
                throw fail(400, "助力活动已结束");
            }
            if (!canPurchase(d, item, u)) {
                throw fail(400, "您已拥有该商品");
            }
            List<JsonObject> mine = d.where("assists", "uid", str(u, "id"), "itemId", str(item, "id"));
            for (JsonObject a : mine) {
                if (!bool(a, "used") && assistStatus(d, a) != -1) {
                    throw fail(400, "您已发起过助力");
                }
            }
            if (bool(rule, "notRepeatable") && !mine.isEmpty()) {
                throw fail(400, "每人仅可发起一次助力");
            }
            String expire = LocalDateTime.now().plusSeconds(num(rule, "validTime")).format(Store.DATE_TIME);
            JsonObject a = d.add("assists", obj("uid", str(u, "id"), "itemId", str(item, "id"), "ruleId", str(rule, "id"),
                    "helpers", new JsonArray(), "used", false, "createTime", Store.now(), "expireTime", expire));
            d.add("commands", obj("code", d.randomHex(4).toUpperCase(), "type", 0, "referId", str(a, "id"),
                    "extraInfo", obj("itemId", str(item, "id"))));
            return obj("id", str(a, "id"));
        });

        // the assist poster: the goods' share title and cover and a QR code
        s.on("GET", L + "assists/id/{id}", r -> {
            JsonObject item = d.get("payItems", str(d.get("assists", r.param("id")), "itemId"));
            return obj("extraInfo", obj("assistShareTitle", str(item, "subject"), "assistShareCover", str(item, "cover"),
                    "qrCode", "data:image/png;base64," + BackendServer.PNG));
        });

        // what the caller sees of someone's assist: whose it is and whether they may help
        s.on("GET", L + "assists/id/{id}/help", r -> {
            JsonObject u = r.userOrNull();
            JsonObject a = d.get("assists", r.param("id"));
            JsonObject owner = d.find("users", str(a, "uid"));
            String reason = u == null ? null : refusal(d, a, u);
            JsonObject info = obj("id", str(a, "id"), "expireTime", str(a, "expireTime"),
                    "slogan", str(d.find("assistRules", str(a, "ruleId")), "slogan"), "remainGoal", remainGoal(d, a),
                    "status", assistStatus(d, a), "users", helperAvatars(d, a),
                    "initiator", Store.pick(owner, "id", "avatar", "name", "vip", "vipExpireTime"));
            return obj("assistInfo", info, "ownAssist", u != null && str(u, "id").equals(str(a, "uid")),
                    "canNotHelpAssist", reason != null, "forbiddenReason", reason);
        });

        // the caller helps: once per assist, never their own, only while it runs
        s.on("PUT", L + "assists/id/{id}/help", r -> {
            JsonObject u = r.user();
            JsonObject a = d.get("assists", r.param("id"));
            String reason = refusal(d, a, u);
            if (reason != null) {
                throw fail(400, reason);
            }
            a.getAsJsonArray("helpers").add(str(u, "id"));
            return new JsonObject();
        });

        // a web page's coupon activity: the user gains one of its coupons while any are left
        s.on("POST", L + "coupons/activity/gain/{id}", r -> {
            JsonObject u = r.user();
            JsonObject a = d.get("couponActivities", r.param("id"));
            if (!d.where("coupons", "uid", str(u, "id"), "activityId", str(a, "id")).isEmpty()) {
                return obj("alreadyHasCoupon", true);
            }
            if (num(a, "stock") <= 0) {
                return obj("noCoupons", true);
            }
            a.addProperty("stock", num(a, "stock") - 1);
            JsonObject c = coupon(d, u, a);
            c.addProperty("activityId", str(a, "id"));
            return obj("coupon", c);
        });

        // a share code copied from a share (alone or within the shared text): 0 an assist
        // (referId) of a goods item, 1 a goods item
        s.on("GET", L + "commands/code/{code}", r -> {
            String text = r.param("code").trim();
            JsonObject c = d.find("commands", "code", text);
            for (JsonElement e : d.list("commands")) {
                c = c == null && text.contains(str(e.getAsJsonObject(), "code")) ? e.getAsJsonObject() : c;
            }
            if (c == null) {
                throw fail(404, "口令不存在");
            }
            return Store.pick(c, "type", "referId", "extraInfo");
        });
    }

    /** A new coupon of the user as an activity or a prize gives it (name or title, amount, minPrice, validDay). */
    static JsonObject coupon(Store d, JsonObject u, JsonObject from) {
        String expire = Instant.now().plus(num(from, "validDay"), ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString();
        return d.add("coupons", obj("uid", str(u, "id"), "name", from.has("name") ? str(from, "name") : str(from, "title"),
                "amount", num(from, "amount"), "minPrice", num(from, "minPrice"), "expire", expire, "status", 0));
    }

    /** The goods on sale (pay items with categories), in seed order. */
    static List<JsonObject> goods(Store d) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : d.list("payItems")) {
            if (e.getAsJsonObject().has("categoryIds")) {
                l.add(e.getAsJsonObject());
            }
        }
        return l;
    }

    /** The goods detail as GoodsDetailEntity for this user (null: not logged in). */
    static JsonObject detail(Store d, JsonObject item, JsonObject u) {
        JsonObject o = item.deepCopy();
        o.remove("serveItemIds");
        o.remove("fullCutIds");
        JsonArray packs = new JsonArray();
        for (JsonElement id : list(item, "serveItemIds")) {
            JsonObject pack = d.get("payItems", id.getAsString()).deepCopy();
            pack.addProperty("discountTimes", u == null ? num(pack, "discountTimes") : ConsultRoutes.discountLeft(d, u, pack));
            packs.add(pack);
        }
        o.add("consultations", packs);
        JsonArray cuts = new JsonArray();
        for (JsonElement id : list(item, "fullCutIds")) {
            cuts.add(d.get("fullCuts", id.getAsString()));
        }
        o.add("fullCuts", cuts);
        JsonObject rule = rule(d, item);
        o.addProperty("canAssist", rule != null);
        o.add("assistRule", rule == null ? null : rule.deepCopy());
        boolean can = u == null || canPurchase(d, item, u);
        o.addProperty("canPurchase", can);
        o.addProperty("purchased", !can);
        o.addProperty("vipAcquirable", num(item, "vipAcquire") == 1 && Store.isVip(u));
        int add = 0;
        for (JsonElement c : list(item, "courseIds")) {
            JsonObject uc = u == null ? null : CourseRoutes.owned(d, u, c.getAsString());
            add = uc == null ? add : bool(uc, "hide") ? 1 : 2;
        }
        o.addProperty("addButtonStatus", add);
        JsonObject a = u == null ? null : assistOf(d, u, item);
        if (a != null) {
            o.add("assistInfo", obj("id", str(a, "id"), "expireTime", str(a, "expireTime"), "remainGoal", remainGoal(d, a),
                    "status", assistStatus(d, a), "users", helperAvatars(d, a)));
        }
        return o;
    }

    /** True while the user may not open one of the goods' courses (or it sells none). */
    static boolean canPurchase(Store d, JsonObject item, JsonObject u) {
        JsonArray courses = list(item, "courseIds");
        for (JsonElement c : courses) {
            JsonObject uc = CourseRoutes.owned(d, u, c.getAsString());
            if (uc == null || CourseRoutes.status(d.get("courses", c.getAsString()), uc, u) == 4) {
                return true;
            }
        }
        return courses.size() == 0;
    }

    /** The user now owns the goods' courses until expire (null: for ever), shown in the class list. */
    static void grant(Store d, JsonObject u, JsonObject item, String expire) {
        for (JsonElement c : list(item, "courseIds")) {
            JsonObject uc = CourseRoutes.owned(d, u, c.getAsString());
            if (uc == null) {
                uc = d.add("userCourses", obj("uid", str(u, "id"), "courseId", c.getAsString(), "homeworkReportId", ""));
            }
            uc.addProperty("purchaseTime", Store.now());
            uc.addProperty("expireTime", expire);
            uc.addProperty("hide", false);
        }
    }

    /** Prices and stores an order; one with nothing left to pay is paid at once. */
    static JsonObject order(Store d, JsonObject u, JsonObject b, String tradeType, String channel) {
        JsonArray itemIds = list(b, "itemIds");
        if (itemIds.size() == 0) {
            throw fail(400, "请选择商品");
        }
        List<JsonObject> items = new ArrayList<>();
        int total = 0;
        JsonObject assist = null;
        for (JsonElement id : itemIds) {
            JsonObject i = ConsultRoutes.item(d, id.getAsString());
            if (i.has("courseIds") && !canPurchase(d, i, u)) {
                throw fail(400, "您已购买过该商品");
            }
            JsonObject a = i.has("courseIds") ? assistOf(d, u, i) : null;
            JsonObject group = i.has("groupPurchaseRule") ? i.getAsJsonObject("groupPurchaseRule") : null;
            if (a != null && assistStatus(d, a) == 1) {
                assist = a;
                total += num(i, "assistAmount");
            } else if (bool(b, "groupPurchase") && group != null) {
                total += num(group, "amount");
            } else {
                total += ConsultRoutes.discountLeft(d, u, i) > 0 ? num(i, "discount") : num(i, "amount");
            }
            items.add(i);
        }
        String fullCutId = str(b, "fullCutId");
        if (fullCutId != null && !fullCutId.isEmpty()) {
            JsonObject fc = d.get("fullCuts", fullCutId);
            for (JsonElement id : itemIds) {
                if (!list(fc, "itemIds").contains(id)) {
                    throw fail(400, "商品不参与该活动");
                }
            }
            if (itemIds.size() != num(fc, "goal")) {
                throw fail(400, "需选择" + num(fc, "goal") + "件商品");
            }
            total = num(fc, "amount");
        }
        for (JsonElement id : list(b, "couponIds")) {
            JsonObject c = d.get("coupons", id.getAsString());
            if (!str(u, "id").equals(str(c, "uid")) || couponStatus(c) == 1) {
                throw fail(400, "优惠券不可用");
            }
            if (couponStatus(c) == -1) {
                throw fail(400, "优惠券已过期");
            }
            boolean fits = false;
            for (JsonObject i : items) {
                fits |= usable(c, i, total);
            }
            if (!fits) {
                throw fail(400, "该商品不可使用此优惠券");
            }
            total -= Math.min(total, num(c, "amount"));
        }
        int redPacket = num(b, "redPacket");
        for (JsonObject i : items) {
            if (redPacket > 0 && bool(i, "cannotUseRedPacket")) {
                throw fail(400, "该商品不可使用红包");
            }
        }
        if (redPacket < 0 || redPacket > num(u, "redPacket")) {
            throw fail(400, "红包余额不足");
        }
        redPacket = Math.min(redPacket, total);
        total -= redPacket;
        JsonObject o = d.add("orders", obj("uid", str(u, "id"), "itemIds", itemIds, "couponIds", list(b, "couponIds"),
                "redPacket", redPacket, "amount", total, "fullCutId", fullCutId, "groupPurchase", bool(b, "groupPurchase"),
                "extraInfo", b.get("extraInfo"), "assistId", str(assist, "id"), "tradeType", tradeType, "channel", channel,
                "status", 0, "createTime", Store.now()));
        if (total > 0) {
            return obj("status", 0, "prepayId", "wx" + d.randomHex(12), "partnerId", "standin", "nonceStr", d.randomHex(8),
                    "timeStamp", String.valueOf(System.currentTimeMillis() / 1000), "paySign", d.randomHex(16));
        }
        paid(d, o);
        return obj("status", 1);
    }

    /**
     * Marks the order paid (ConsultRoutes.paid: the red packet, consultation serves), uses its
     * coupons and assist and grants the courses of its goods for their valid days.
     */
    static void paid(Store d, JsonObject order) {
        ConsultRoutes.paid(d, order);
        for (JsonElement id : list(order, "couponIds")) {
            d.get("coupons", id.getAsString()).addProperty("status", 1);
        }
        if (str(order, "assistId") != null) {
            d.get("assists", str(order, "assistId")).addProperty("used", true);
        }
        JsonObject u = d.find("users", str(order, "uid"));
        for (JsonElement id : list(order, "itemIds")) {
            JsonObject i = ConsultRoutes.item(d, id.getAsString());
            int days = num(i, "validDay");
            if (i.has("courseIds")) {
                grant(d, u, i, days == 0 ? null : Instant.now().plus(days, ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString());
                i.addProperty("sales", num(i, "sales") + 1);
            }
        }
        // once the order's courses are granted, so a pack bought with its goods serves the new course
        for (JsonElement id : list(order, "itemIds")) {
            serve(d, u, ConsultRoutes.item(d, id.getAsString()));
        }
    }

    /** A coach service pack serves the user's courses among those of the goods that sell it, for its days. */
    static void serve(Store d, JsonObject u, JsonObject pack) {
        Instant now = Instant.now().truncatedTo(ChronoUnit.SECONDS);
        for (JsonElement e : d.list("payItems")) {
            if (!has(e.getAsJsonObject(), "serveItemIds", str(pack, "id"))) {
                continue;
            }
            for (JsonElement c : list(e.getAsJsonObject(), "courseIds")) {
                JsonObject uc = CourseRoutes.owned(d, u, c.getAsString());
                if (uc != null) {
                    uc.add("serve", obj("amount", num(pack, "serveTimes"), "startTime", now.toString(),
                            "endTime", now.plus(num(pack, "validDay"), ChronoUnit.DAYS).toString()));
                }
            }
        }
    }

    /** 1 used, -1 expired, else 0. */
    static int couponStatus(JsonObject c) {
        return num(c, "status") == 1 ? 1 : past(str(c, "expire")) ? -1 : 0;
    }

    /** Whether the coupon applies to the item at this price: its items (all when none) and minimum. */
    static boolean usable(JsonObject c, JsonObject item, int price) {
        return !bool(item, "cannotUseCoupon") && (!c.has("itemIds") || has(c, "itemIds", str(item, "id")))
                && price >= num(c, "minPrice");
    }

    /** The goods' assist rule while its campaign is open, else null. */
    static JsonObject rule(Store d, JsonObject item) {
        JsonObject rule = d.find("assistRules", str(item, "assistRuleId"));
        return rule != null && num(rule, "status") == 1 ? rule : null;
    }

    /** The user's latest assist of the goods not yet used for a purchase, or null. */
    static JsonObject assistOf(Store d, JsonObject u, JsonObject item) {
        JsonObject last = null;
        for (JsonObject a : d.where("assists", "uid", str(u, "id"), "itemId", str(item, "id"))) {
            last = bool(a, "used") ? null : a;
        }
        return last;
    }

    static int remainGoal(Store d, JsonObject a) {
        int goal = num(d.get("assistRules", str(a, "ruleId")), "goal");
        return Math.max(0, goal - a.getAsJsonArray("helpers").size());
    }

    static int assistStatus(Store d, JsonObject a) {
        return remainGoal(d, a) == 0 ? 1 : past(str(a, "expireTime")) ? -1 : 0;
    }

    /** Why the user may not help this assist, or null. */
    static String refusal(Store d, JsonObject a, JsonObject u) {
        if (str(u, "id").equals(str(a, "uid"))) {
            return "不能为自己助力";
        }
        if (a.getAsJsonArray("helpers").contains(u.get("id"))) {
            return "你已经助力过了";
        }
        int status = assistStatus(d, a);
        return status == 1 ? "助力已完成，谢谢你" : status == -1 ? "助力已结束" : null;
    }

    static JsonArray helperAvatars(Store d, JsonObject a) {
        JsonArray users = new JsonArray();
        for (JsonElement h : a.getAsJsonArray("helpers")) {
            users.add(obj("avatar", str(d.find("users", h.getAsString()), "avatar")));
        }
        return users;
    }

    static JsonArray list(JsonObject o, String field) {
        return o != null && o.has(field) && o.get(field).isJsonArray() ? o.getAsJsonArray(field) : new JsonArray();
    }

    static boolean has(JsonObject o, String field, String value) {
        for (JsonElement e : list(o, field)) {
            if (e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
