package standin.backend;

import com.google.gson.JsonObject;

import static standin.backend.BackendServer.fail;
import static standin.backend.Store.obj;
import static standin.backend.Store.str;

/**
 * Backend stand-in: the passport host (SMS codes, mobile login, account info) and the country-code
 * file, as app.ball.api.UserApi calls them.
 */
class PassportRoutes {

    static final String P = "/passport/api/";
    /** The account fields a client sees (LoginInfo.InfoBean, AccountEntity). */
    static final String[] ACCOUNT = {"id", "mobile", "name", "avatar", "age", "sex", "city", "identity",
            "channel", "coin", "redPacket", "role", "status", "vip", "vipExpireTime", "createTime", "ip", "wechat"};

    static void register(BackendServer s) {
        Store d = s.store;

        // body {mobile, countryCode}: issues a 6-digit code and "sends" it to the phone (stdout)
        s.on("POST", P + "sms", r -> {
            String mobile = str(r.body(), "mobile");
            String cc = countryCode(r.body());
            if (mobile == null || !mobile.matches("\\d{5,15}")) {
                throw fail(400, "请输入正确的手机号");
            }
            String code = String.format("%06d", d.random.nextInt(1000000));
            d.smsCodes.put(cc + " " + mobile, code);
            System.out.println("SMS code for " + cc + " " + mobile + ": " + code);
            return new JsonObject();
        });

        // body {mobile, code, appName, countryCode} (or a one-key {token, appName}); ?channel
        s.on("POST", P + "v2/login/pattern/mobile", r -> {
            JsonObject b = r.body();
            String mobile = str(b, "mobile");
            if (mobile == null) {
                throw fail(400, "一键登录不可用，请使用验证码登录");
            }
            String key = countryCode(b) + " " + mobile;
            String code = str(b, "code");
            if (code == null || !code.equals(d.smsCodes.get(key))) {
                throw fail(400, "验证码错误");
            }
            d.smsCodes.remove(key);
            JsonObject user = null;
            for (JsonObject u : d.where("users", "mobile", mobile)) {
                if (countryCode(u).equals(countryCode(b))) {
                    user = u;
                }
            }
            if (user == null) {
                user = d.add("users", obj("mobile", mobile, "countryCode", countryCode(b),
                        "name", "用户" + mobile.substring(Math.max(0, mobile.length() - 4)), "avatar", "",
                        "channel", r.query("channel"), "role", 2, "status", 1, "vip", 1,
                        "createTime", Store.now(), "wechat", new JsonObject()));
            }
            if (Store.num(user, "status") == 2) {
                throw fail(403, "账号已被禁用");
            }
            String token = d.randomHex(16);
            d.tokens.put(token, str(user, "id"));
            return obj("token", token, "info", account(user));
        });

        s.on("GET", P + "users/info", r -> account(r.user()));

        // body {avatar (uploaded key or ""), name, age, sex, mobile, city, identity}; the mobile
        // number is the login and is not changed here
        s.on("PUT", P + "users/info", r -> {
            JsonObject u = r.user();
            JsonObject b = r.body();
            String avatar = str(b, "avatar");
            if (avatar != null && !avatar.isEmpty()) {
                if (!d.files.containsKey(avatar)) {
                    throw fail(400, "头像未上传");
                }
                u.addProperty("avatar", d.baseUrl + "files/" + avatar);
            }
            for (String f : new String[]{"name", "city", "identity"}) {
                if (str(b, f) != null && !str(b, f).isEmpty()) {
                    u.addProperty(f, str(b, f));
                }
            }
            for (String f : new String[]{"age", "sex"}) {
                if (b.has(f)) {
                    u.addProperty(f, Store.num(b, f));
                }
            }
            return new JsonObject();
        });

        s.on("GET", "/res2/setting/country_code.json", r -> obj("list", d.list("areaCodes")));
    }

    static String countryCode(JsonObject o) {
        String cc = str(o, "countryCode");
        return cc == null || cc.isEmpty() ? "86" : cc.replace("+", "");
    }

    static JsonObject account(JsonObject user) {
        return Store.pick(user, ACCOUNT);
    }
}
