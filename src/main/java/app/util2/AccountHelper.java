/*
 * Reads the signed-in user's data from UserSession and returns one field per static getter. Name,
 * avatar, red packet amount and VIP flag come from the AccountEntity, while the user ID comes from
 * LoginInfo. Each getter returns "", 0 or false when its source object is null, so callers can use
 * it before login without a null check.
 */
package app.util2;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.LoginInfo;
import app.service.UserSession;

/**
 * 账户信息工具类
 */
public class AccountHelper {

    /**
     * 获取头像 URL
     *
     * @return 用户头像 URL，未登录返回空字符串
     */
    public static String getAvatarUrl() {
        AccountEntity accountEntity = UserSession.getAccount();
        return accountEntity != null ? accountEntity.getAvatar() : "";
    }

    /**
     * 获取红包金额
     *
     * @return 用户红包金额
     */
    public static int getRedPacketAmount() {
        AccountEntity accountEntity = UserSession.getAccount();
        return accountEntity != null ? accountEntity.getRedPacket() : 0;
    }

    /**
     * 获取用户 ID
     *
     * @return 用户 ID，未登录返回空字符串
     */
    public static String getUserId() {
        LoginInfo loginInfo = UserSession.getLoginInfo();
        // Only loginInfo is null-checked, so getInfo() must be non-null whenever loginInfo exists.
        return loginInfo != null ? loginInfo.getInfo().getId() : "";
    }

    /**
     * 获取用户名
     *
     * @return 用户名，未登录返回空字符串
     */
    public static String getUserName() {
        AccountEntity accountEntity = UserSession.getAccount();
        return accountEntity != null ? accountEntity.getName() : "";
    }

    /**
     * 判断是否为 VIP 用户
     *
     * @return 是否为 VIP 用户
     */
    public static boolean isVip() {
        AccountEntity accountEntity = UserSession.getAccount();
        return accountEntity != null ? accountEntity.isVip() : false;
    }

}
