package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.backend.BackendServer.fail;
import static standin.backend.Store.num;
import static standin.backend.Store.obj;
import static standin.backend.Store.str;

/**
 * Backend stand-in: the red-packet campaign (daily clock-in, invites, the lucky wheel) of the lesson
 * host as app.ball.api.ActivityApi calls it, and the red packets, withdrawals and WeChat binding of
 * the passport host as app.ball.api.UserApi calls them. A user clocks in once a day (China time)
 * per activity; the record waits for review (status 0) until staff audit it (audit(): 1 failed,
 * 2 passed with a packet and one wheel chance). A packet (status 0) is opened once, which adds its
 * amount (fen) to the user's redPacket balance. The first campaign share of a day earns a packet.
 * A withdrawal needs a bound WeChat account, at least the campaign's minimum, the balance, and no
 * earlier withdrawal still pending (status 0 or 1); it takes the amount off the balance at once.
 */
public class ActivityRoutes {

    static final String L = "/lesson/api/";
    static final String P = "/passport/api/";
    /** The campaign's days and local times are China's. */
    static final ZoneId CN = ZoneId.of("Asia/Shanghai");

    static void register(BackendServer s) {
        Store d = s.store;

        // the activities with today's clock-in state, the 7 days of this week and the wheel chances
        s.on("GET", L + "activities", r -> {
            JsonObject u = r.user();
            JsonObject c = d.obj("campaign");
            JsonArray list = new JsonArray();
            for (JsonElement e : d.list("activities")) {
                JsonObject a = e.getAsJsonObject();
                JsonObject rec = num(a, "prizeType") == 0 ? today(d, u, str(a, "id")) : null;
                list.add(obj("id", str(a, "id"), "name", str(a, "name"), "prizeType", num(a, "prizeType"),
                        "clockStatus", rec == null ? 0 : 1, "recordId", str(rec, "id")));
            }
            JsonArray days = new JsonArray();
            LocalDate monday = LocalDate.now(CN).with(DayOfWeek.MONDAY);
            for (int i = 0; i < 7; i++) {
                JsonObject rec = null;
                for (JsonObject e : d.where("clockRecords", "uid", str(u, "id"))) {
                    rec = day(e).equals(monday.plusDays(i)) ? e : rec;
                }
                days.add(obj("status", rec != null, "hasReward", rec != null && str(rec, "redPacketId") != null));
            }
            return obj("homeworkRule", str(c, "homeworkRule"), "expiredRule", str(c, "expiredRule"),
                    "homeworkRollChance", num(u, "rollChance"), "homeworks", days, "list", list);
        });

        // ?type: the action to clock in with today
        s.on("GET", L + "activities/homeworks", r -> {
            r.user();
            JsonObject a = action(d, r.query("type"));
            return Store.pick(a, "id", "title", "video", "imageUrl", "homeworkPoints");
        });

        // ?type: the user's clock-in of today, 404 when there is none
        s.on("GET", L + "activities/homeworks/record", r -> {
            JsonObject u = r.user();
            JsonObject rec = today(d, u, r.query("type"));
            if (rec == null) {
                throw fail(404, "今天还没有打卡");
            }
            JsonObject o = record(d, rec);
            o.addProperty("firstShare", firstShare(d, u));
            return o;
        });

        // ?nextId&type: the user's clock-ins, newest first
        s.on("GET", L + "activities/homeworks/list", r -> {
            JsonObject u = r.user();
            List<JsonObject> recs = records(d, u, r.query("type"));
            Collections.reverse(recs);
            JsonObject page = Store.page(recs, r.query("nextId"), 10, rec -> record(d, rec));
            page.addProperty("firstShare", firstShare(d, u));
            return page;
        });

        // ?type: every clock-in day (China time), newest first, with the counts by audit status
        s.on("GET", L + "activities/homeworks/calendar", r -> {
            List<JsonObject> recs = records(d, r.user(), r.query("type"));
            Collections.reverse(recs);
            JsonArray cal = new JsonArray();
            int[] counts = new int[3];
            for (JsonObject rec : recs) {
                cal.add(obj("status", num(rec, "status"), "submitTime", local(str(rec, "submitTime"))));
                counts[num(rec, "status")]++;
            }
            return obj("calendars", cal, "submitted", counts[0], "noPass", counts[1], "pass", counts[2]);
        });

        // body {video (uploaded key), actionId, homeworkPoints, type, homeworkToPost}: one a day
        s.on("POST", L + "activities/homeworks", r -> {
            JsonObject u = r.user();
            JsonObject b = r.body();
            JsonObject a = action(d, str(b, "type"));
            if (!str(a, "id").equals(str(b, "actionId"))) {
                throw fail(400, "请按今日指定动作打卡");
            }
            if (today(d, u, str(b, "type")) != null) {
                throw fail(400, "每天只有1次上传机会，今天已经打过卡了");
            }
            String video = str(b, "video");
            if (video == null || !d.files.containsKey(video)) {
                throw fail(400, "请上传打卡视频");
            }
            d.add("clockRecords", obj("uid", str(u, "id"), "type", str(b, "type"), "actionId", str(a, "id"),
                    "video", d.baseUrl + "files/" + video, "videoCover", BackendServer.frame(d, video),
                    "status", 0, "level", 0, "reason", "", "submitTime", Store.now(),
                    "homeworkToPost", Store.bool(b, "homeworkToPost")));
            return new JsonObject();
        });

        s.on("GET", L + "activities/invites", r -> {
            JsonObject u = r.user();
            return Store.page(d.where("invites", "uid", str(u, "id")), r.query("nextId"), 10, i -> {
                JsonObject o = Store.pick(i, "name", "avatar", "registerTime", "status");
                o.add("redPacket", packet(d, str(i, "redPacketId")));
                return o;
            });
        });

        // the user's invite poster on the seed's backgrounds
        s.on("GET", L + "activities/invites/poster", r -> {
            JsonObject u = r.user();
            JsonObject c = d.obj("campaign");
            JsonObject o = d.obj("poster").deepCopy();
            o.remove("backgroundUrls");
            o.remove("sloganUrls");
            o.addProperty("avatar", str(u, "avatar"));
            o.addProperty("name", str(u, "name"));
            o.addProperty("vip", num(u, "vip"));
            o.addProperty("amount", num(c, "inviteAmount"));
            o.addProperty("guide", str(c, "guide"));
            o.addProperty("count", d.where("invites", "uid", str(u, "id")).size());
            o.addProperty("qrCode", "data:image/png;base64," + BackendServer.PNG);
            return o;
        });

        // records the share; the first of the day earns a packet
        s.on("POST", L + "activities/share", r -> {
            JsonObject u = r.user();
            boolean first = firstShare(d, u);
            d.add("activityShares", obj("uid", str(u, "id"), "createTime", Store.now()));
            if (!first) {
                return new JsonObject();
            }
            JsonObject p = newPacket(d, u, num(d.obj("campaign"), "shareAmount"), "分享红包");
            return obj("redPacket", obj("id", str(p, "id"), "amount", num(p, "amount")));
        });

        s.on("GET", L + "rolls/type/{type}", r -> {
            r.user();
            JsonArray list = new JsonArray();
            for (JsonObject p : prizes(d, r.param("type"))) {
                list.add(Store.pick(p, "title", "type", "imageUrl", "thumbnail"));
            }
            return obj("describe", str(d.obj("campaign"), "rollDescribe"), "list", list);
        });

        // a draw takes one chance; the prize is picked by weight; a cash prize goes to the balance,
        // a coupon to the user's coupons and a coach review opens (or extends) a consultation serve
        s.on("POST", L + "rolls/type/{type}", r -> {
            JsonObject u = r.user();
            List<JsonObject> prizes = prizes(d, r.param("type"));
            if (num(u, "rollChance") <= 0) {
                throw fail(400, "暂无抽奖机会");
            }
            int total = 0;
            for (JsonObject p : prizes) {
                total += num(p, "weight");
            }
            int pick = d.random.nextInt(total);
            int index = 0;
            while (pick >= num(prizes.get(index), "weight")) {
                pick -= num(prizes.get(index++), "weight");
            }
            JsonObject prize = prizes.get(index);
            u.addProperty("rollChance", num(u, "rollChance") - 1);
            d.add("rolls", obj("uid", str(u, "id"), "type", r.param("type"), "index", index,
                    "title", str(prize, "title"), "createTime", Store.now()));
            if (num(prize, "type") == 2) {
                open(u, newPacket(d, u, num(prize, "amount"), "抽奖红包"));
            } else if (num(prize, "type") == 0) {
                ShopRoutes.coupon(d, u, prize);
            } else if (num(prize, "type") == 1) {
                ConsultRoutes.open(d, u, prize, new JsonObject());
            }
            return obj("index", index);
        });

        // the successful withdrawals, newest first, as the home page's ticker
        s.on("GET", L + "activities/roll", r -> {
            JsonArray list = new JsonArray();
            List<JsonObject> done = d.where("withdrawals", "status", "2");
            Collections.reverse(done);
            for (JsonObject w : done) {
                JsonObject who = d.find("users", str(w, "uid"));
                list.add(obj("avatar", str(who, "avatar"), "content", str(who, "name") + "成功提现" + yuan(num(w, "amount")) + "元"));
            }
            return obj("list", list);
        });

        s.on("POST", P + "redpackets/id/{id}/open", r -> {
            JsonObject u = r.user();
            JsonObject p = d.find("redPackets", r.param("id"));
            if (p == null || !str(u, "id").equals(str(p, "uid"))) {
                throw fail(404, "红包不存在");
            }
            if (num(p, "status") != 0) {
                throw fail(400, "红包已经领过了");
            }
            open(u, p);
            return obj("amount", num(p, "amount"), "status", 1);
        });

        // ?nextId: the balance's changes, newest first: opened packets and withdrawals
        s.on("GET", P + "redpackets", r -> {
            JsonObject u = r.user();
            List<JsonObject> changes = new ArrayList<>();
            for (JsonObject p : d.where("redPackets", "uid", str(u, "id"), "status", "1")) {
                changes.add(obj("id", str(p, "id"), "uid", str(p, "uid"), "amount", num(p, "amount"),
                        "remark", str(p, "remark"), "time", str(p, "openTime")));
            }
            for (JsonObject w : d.where("withdrawals", "uid", str(u, "id"))) {
                changes.add(obj("id", str(w, "id"), "uid", str(w, "uid"), "amount", -num(w, "amount"),
                        "remark", "提现", "time", str(w, "createTime")));
            }
            changes.sort((x, y) -> str(y, "time").compareTo(str(x, "time")));
            return Store.page(changes, r.query("nextId"), 20, c -> {
                JsonObject o = Store.pick(c, "id", "uid", "amount", "remark");
                o.addProperty("createTime", local(str(c, "time")));
                return o;
            });
        });

        s.on("GET", P + "redpackets/withdraw/requirement", r -> {
            r.user();
            return obj("withdrawMinAmount", num(d.obj("campaign"), "withdrawMinAmount"));
        });

        // the user's last withdrawal ({} when none)
        s.on("GET", P + "redpackets/withdraw", r -> {
            JsonObject w = lastWithdrawal(d, r.user());
            JsonObject o = w == null ? new JsonObject() : Store.pick(w, "id", "amount", "status", "remark");
            if (w != null) {
                o.addProperty("createTime", local(str(w, "createTime")));
            }
            return o;
        });

        // body {amount}
        s.on("POST", P + "redpackets/withdraw", r -> {
            JsonObject u = r.user();
            int amount = num(r.body(), "amount");
            int min = num(d.obj("campaign"), "withdrawMinAmount");
            JsonObject last = lastWithdrawal(d, u);
            if (str(wechat(u), "unionID") == null) {
                throw fail(400, "请先绑定提现到账的微信");
            }
            if (amount < min) {
                throw fail(400, "抱歉，提现金额不足" + yuan(min) + "元");
            }
            if (amount > num(u, "redPacket")) {
                throw fail(400, "红包余额不足");
            }
            if (last != null && (num(last, "status") == 0 || num(last, "status") == 1)) {
                throw fail(400, "上笔提现还在处理中，请耐心等待");
            }
            u.addProperty("redPacket", num(u, "redPacket") - amount);
            d.add("withdrawals", obj("uid", str(u, "id"), "amount", amount, "status", 0, "remark", "",
                    "createTime", Store.now()));
            return new JsonObject();
        });

        // body {appName, wechatCode}: the code WeChat gave the app, exchanged once for the account
        s.on("PUT", P + "users/bind/wechat", r -> {
            JsonObject u = r.user();
            JsonObject auth = d.find("wechatAuth", "code", str(r.body(), "wechatCode"));
            if (auth == null || Store.bool(auth, "used")) {
                throw fail(403, "微信授权已失效，请重新授权");
            }
            auth.addProperty("used", true);
            JsonObject other = null;
            for (JsonElement e : d.list("users")) {
                other = e != u && str(auth, "unionID").equals(str(wechat(e.getAsJsonObject()), "unionID")) ? e.getAsJsonObject() : other;
            }
            if (other != null) {
                throw fail(403, "该微信已绑定其他账号");
            }
            u.add("wechat", obj("nickName", str(auth, "nickName"), "unionID", str(auth, "unionID")));
            return new JsonObject();
        });
    }

    /**
     * Staff audit a clock-in: failed (status 1) with the reason, or passed (status 2) with the
     * level in stars, a packet of the activity's amount and one more wheel chance for the user.
     */
    public static void audit(Store d, String recordId, boolean pass, int level, String reason) {
        JsonObject rec = d.get("clockRecords", recordId);
        rec.addProperty("status", pass ? 2 : 1);
        rec.addProperty("level", pass ? level : 0);
        rec.addProperty("reason", reason);
        if (pass) {
            JsonObject u = d.get("users", str(rec, "uid"));
            int amount = num(d.get("activities", str(rec, "type")), "packetAmount");
            rec.addProperty("redPacketId", str(newPacket(d, u, amount, "打卡红包"), "id"));
            u.addProperty("rollChance", num(u, "rollChance") + 1);
        }
    }

    /** The activity's action of today (the actions take turns by day), or 404. */
    static JsonObject action(Store d, String type) {
        JsonObject a = d.find("activities", type);
        if (a == null || num(a, "prizeType") != 0) {
            throw fail(404, "活动不存在");
        }
        JsonArray actions = a.getAsJsonArray("actions");
        return actions.get((int) (LocalDate.now(CN).toEpochDay() % actions.size())).getAsJsonObject();
    }

    /** A clock-in as HomeworkRecordEntity / HomeworkRecordListEntity.ListBean. */
    static JsonObject record(Store d, JsonObject rec) {
        JsonObject o = Store.pick(rec, "id", "type", "status", "level", "reason", "submitTime", "video", "videoCover");
        JsonObject a = null;
        for (JsonElement e : d.get("activities", str(rec, "type")).getAsJsonArray("actions")) {
            a = str(e.getAsJsonObject(), "id").equals(str(rec, "actionId")) ? e.getAsJsonObject() : a;
        }
        o.addProperty("title", str(a, "title"));
        o.add("homeworkPoints", a.get("homeworkPoints"));
        o.addProperty("homeworkVideo", str(a, "video"));
        o.addProperty("homeworkVideoCover", str(a, "imageUrl"));
        o.add("redPacket", packet(d, str(rec, "redPacketId")));
        return o;
    }

    static List<JsonObject> records(Store d, JsonObject u, String type) {
        return d.where("clockRecords", "uid", str(u, "id"), "type", type);
    }

    static JsonObject today(Store d, JsonObject u, String type) {
        JsonObject rec = null;
        for (JsonObject e : records(d, u, type)) {
            rec = day(e).equals(LocalDate.now(CN)) ? e : rec;
        }
        return rec;
    }

    static LocalDate day(JsonObject rec) {
        return Instant.parse(str(rec, "submitTime")).atZone(CN).toLocalDate();
    }

    /** An ISO time as China's yyyy-MM-dd HH:mm:ss. */
    static String local(String iso) {
        return Instant.parse(iso).atZone(CN).format(Store.DATE_TIME);
    }

    static boolean firstShare(Store d, JsonObject u) {
        for (JsonObject e : d.where("activityShares", "uid", str(u, "id"))) {
            if (Instant.parse(str(e, "createTime")).atZone(CN).toLocalDate().equals(LocalDate.now(CN))) {
                return false;
            }
        }
        return true;
    }

    static List<JsonObject> prizes(Store d, String type) {
        List<JsonObject> l = d.where("rollPrizes", "roll", type);
        if (l.isEmpty()) {
            throw fail(404, "抽奖活动不存在");
        }
        return l;
    }

    static JsonObject packet(Store d, String id) {
        JsonObject p = d.find("redPackets", id);
        return p == null ? null : Store.pick(p, "id", "amount", "status");
    }

    static JsonObject newPacket(Store d, JsonObject u, int amount, String remark) {
        return d.add("redPackets", obj("uid", str(u, "id"), "amount", amount, "status", 0, "remark", remark,
                "createTime", Store.now()));
    }

    static void open(JsonObject u, JsonObject p) {
        p.addProperty("status", 1);
        p.addProperty("openTime", Store.now());
        u.addProperty("redPacket", num(u, "redPacket") + num(p, "amount"));
    }

    /** The user's WeChat account ({nickName, unionID}), or null. */
    static JsonObject wechat(JsonObject u) {
        return u.get("wechat") instanceof JsonObject ? u.getAsJsonObject("wechat") : null;
    }

    static JsonObject lastWithdrawal(Store d, JsonObject u) {
        List<JsonObject> l = d.where("withdrawals", "uid", str(u, "id"));
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    /** Fen as yuan: 1250 gives 12.5. */
    static String yuan(int fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }
}
