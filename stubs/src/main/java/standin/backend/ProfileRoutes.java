package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.backend.BackendServer.fail;
import static standin.backend.Store.num;
import static standin.backend.Store.obj;
import static standin.backend.Store.str;

/**
 * Backend stand-in: the lesson host's CD keys and the wallet's paid orders, as
 * app.ball.api.CommerceApi calls them. A CD key grants vipDays of VIP or the courses of its goods
 * item, once: usedBy names the user who used it.
 */
class ProfileRoutes {

    static final String L = "/lesson/api/";

    static void register(BackendServer s) {
        Store d = s.store;

        s.on("POST", L + "cdkeys/code/{code}/use", r -> {
            JsonObject u = r.user();
            JsonObject key = d.find("cdkeys", "code", r.param("code"));
            if (key == null) {
                throw fail(404, "兑换码不存在");
            }
            if (!CommunityRoutes.text(key, "usedBy").isEmpty()) {
                throw fail(400, "兑换码已被使用");
            }
            if (str(key, "itemId") != null) {
                JsonObject item = d.get("payItems", str(key, "itemId"));
                ShopRoutes.grant(d, u, item, num(item, "validDay") == 0 ? null
                        : Instant.now().plusSeconds(86400L * num(item, "validDay")).toString());
            } else {
                LocalDateTime from = LocalDateTime.now();
                if (Store.isVip(u)) {
                    from = LocalDateTime.parse(str(u, "vipExpireTime"), Store.DATE_TIME);
                }
                u.addProperty("vip", 2);
                u.addProperty("vipExpireTime", from.plusDays(num(key, "vipDays")).format(Store.DATE_TIME));
            }
            key.addProperty("usedBy", str(u, "id"));
            return new JsonObject();
        });

        // the user's paid orders by month (newest first) as PayOrdersEntity
        s.on("GET", L + "pay/orders/infos", r -> {
            List<JsonObject> paid = d.where("orders", "uid", str(r.user(), "id"), "status", "1");
            Collections.reverse(paid);
            JsonObject date = new JsonObject();
            List<String> sort = new ArrayList<>();
            for (JsonObject o : paid) {
                String time = LocalDateTime.ofInstant(Instant.parse(str(o, "payTime")), ZoneId.systemDefault()).format(Store.DATE_TIME);
                String month = time.substring(0, 7);
                if (!date.has(month)) {
                    date.add(month, new JsonArray());
                    sort.add(month);
                }
                List<String> subjects = new ArrayList<>();
                for (JsonElement i : o.getAsJsonArray("itemIds")) {
                    subjects.add(str(d.find("payItems", i.getAsString()), "subject"));
                }
                date.getAsJsonArray(month).add(obj("subject", String.join("、", subjects), "amount", num(o, "amount"), "finishTime", time));
            }
            return obj("date", date, "sort", sort);
        });
    }
}
