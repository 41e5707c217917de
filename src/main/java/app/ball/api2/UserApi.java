/*
 * Wraps the user endpoint service from ServiceLocator and returns each call as an Observable:
 * mobile login, SMS codes, account and profile updates, binding, red packets and withdrawals.
 * Write calls serialize a request body object with a new Gson into an application/json
 * RequestBody, while read calls just forward their arguments. Both login methods also pass the
 * channel code, read from AppUtils at call time. buildHeaders stands apart: it is static, touches
 * no service and only assembles a header map.
 */
package app.ball.api2;

import com.google.gson.Gson;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.AreaCodeEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.LoginInfo;
import com.pelnetra.app.ball.entity.OpenPacketEntity;
import com.pelnetra.app.ball.entity.PacketsDetailEntity;
import com.pelnetra.app.ball.entity.VerificationCodeEntity;
import com.pelnetra.app.ball.entity.WithdrawPacketEntity;
import com.pelnetra.app.ball.entity.WithdrawProgressEntity;
import com.pelnetra.app.ball.entity.WithdrawRequireEntity;
import com.pelnetra.app.ball.requestbody.BindWxRequestBody;
import com.pelnetra.app.ball.requestbody.CodeRequestBody;
import com.pelnetra.app.ball.requestbody.LoginRequestBody;
import com.pelnetra.app.ball.requestbody.ModifyInfoRequestBody;
import com.pelnetra.app.ball.requestbody.WithdrawRequestBody;

import app.service.ServiceLocator;
import app.util2.AppUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class UserApi extends BaseRepository<app.ball.api.UserApi> {
    public UserApi() {
        // The user service is looked up once here, and every instance method reaches it through
        // getApi().
        super(ServiceLocator.getUserApi());
    }

    /**
     * 登录检测版本
     */
    public Observable<LoginInfo> login(String mobile, String code, String appName, String countryCode) {
        LoginRequestBody r = new LoginRequestBody(mobile, code, appName, countryCode);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        // The channel code is read from the AppUtils singleton on each call and sent beside the
        // body, not inside it.
        return getApi().loginByMobile(requestBody, AppUtils.getInstance().getChannelCode())
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取验证码
     */
    public Observable<VerificationCodeEntity> fetchVerificationCode(String mobile, String countryCode) {
        CodeRequestBody r = new CodeRequestBody(mobile, countryCode);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        // mobile and countryCode both go into the body as strings, and no formatting or validation
        // happens before sendSms.
        return getApi().sendSms(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取提现进度
     */
    public Observable<WithdrawProgressEntity> fetchWithdrawProgress() {
        return getApi().getWithdrawProgress()
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取提现需求要求
     */
    public Observable<WithdrawRequireEntity> fetchWithdrawRequirements() {
        // Takes no arguments, so the requirements come entirely from getWithdrawRequirement.
        return getApi().getWithdrawRequirement()
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取区码列表
     */
    public Observable<AreaCodeEntity> fetchAreaCodes() {
        return getApi().getAreaCodes()
                .compose(RxUtils.ioToMain());
    }

    /**
     * 登录检测版本 - 简洁
     */
    public Observable<LoginInfo> loginSimple(String token, String appName) {
        // This uses the two-argument LoginRequestBody, so mobile, code and country code are not set
        // here. Default Gson omits them from the JSON if they stay null.
        LoginRequestBody r = new LoginRequestBody(token, appName);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        // Sends to loginByMobileChannel rather than loginByMobile, with the same channel code read
        // from AppUtils.
        return getApi().loginByMobileChannel(requestBody, AppUtils.getInstance().getChannelCode())
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取 用户帐户
     */
    public Observable<AccountEntity> fetchAccount() {
        return getApi().getAccountInfo()
                .compose(RxUtils.ioToMain());
    }

    /**
     * 启动小程序，领取红包
     */
    public Observable<OpenPacketEntity> openPacket(String packetId) {
        // packetId is forwarded unchanged to openRedPacket.
        return getApi().openRedPacket(packetId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 拉取红包相关明细
     */
    public Observable<PacketsDetailEntity> fetchPacketDetail(String nextId) {
        // nextId is passed through as given to getRedPackets.
        return getApi().getRedPackets(nextId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 修改个人信息
     */
    public Observable<BaseEntity> modifyInfo(
            String avatar,
            String name,
            int age,
            int sex,
            String mobile,
            String city,
            String identity) {
        // Arguments go to ModifyInfoRequestBody in this order. age and sex are ints, so
        // Gson always writes them, as 0 if that is the value. They cannot be dropped the way null
        // strings are.
        ModifyInfoRequestBody r = new ModifyInfoRequestBody(avatar, name, age,
                sex, mobile, city, identity);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().updateUserInfo(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 绑定微信
     */
    public Observable<BaseEntity> bindWx(String wechatCode) {
        // The first field is always the literal "app"; only wechatCode varies.
        BindWxRequestBody r = new BindWxRequestBody("app", wechatCode);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().bindWechat(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 提现
     */
    public Observable<WithdrawPacketEntity> withdrawPacket(int value) {
        // value is an int, so Gson always writes it, 0 included, and no bounds are checked before
        // withdrawRedPacket.
        WithdrawRequestBody r = new WithdrawRequestBody(value);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().withdrawRedPacket(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * Each call builds a new HashMap holding exactly the two keys User-Agent and Xn-Device-Info.
     * HashMap accepts null values, so a null userAgent or deviceInfo is stored rather than
     * rejected.
     */
    public static Map buildHeaders(String userAgent, String deviceInfo) {
        Map headers = new HashMap<>();
        headers.put("User-Agent", userAgent);
        // The keys are literal header names, and the values go in unchanged, with no encoding or
        // trimming.
        headers.put("Xn-Device-Info", deviceInfo);
        return headers;
    }
}
