/*
 * Declares Retrofit endpoints for account actions: SMS codes, area codes, mobile login, user info
 * and updates, red packets with withdrawal, and account binding. Each call returns a cold
 * Observable, so nothing is sent until subscription, and resubscribing repeats POST and PUT
 * requests.
 */
package app.ball.api;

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

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {

    @POST("api/sms")
    Observable<VerificationCodeEntity> sendSms(@Body RequestBody body);

    /**
     * The absolute URL sends this request outside the base URL, with no parameters.
     */
    @GET("https://res2.company.example/setting/country_code.json")
    Observable<AreaCodeEntity> getAreaCodes();

    /**
     * loginByMobile and loginByMobileChannel declare the same verb, path and parameters, so they
     * build identical requests; a null channel drops the query parameter.
     */
    @POST("api/v2/login/pattern/mobile")
    Observable<LoginInfo> loginByMobile(
            @Body RequestBody body,
            @Query("channel") String channel
    );

    @POST("api/v2/login/pattern/mobile")
    Observable<LoginInfo> loginByMobileChannel(
            @Body RequestBody body,
            @Query("channel") String channel
    );

    @GET("api/users/info")
    Observable<AccountEntity> getAccountInfo();

    @GET("api/redpackets")
    Observable<PacketsDetailEntity> getRedPackets(@Query("nextId") String nextId);

    @POST("api/redpackets/id/{id}/open")
    Observable<OpenPacketEntity> openRedPacket(@Path("id") String id);

    @GET("api/redpackets/withdraw/requirement")
    Observable<WithdrawRequireEntity> getWithdrawRequirement();

    /**
     * GET and POST share this path: the GET reads progress, the POST below sends the caller's
     * body.
     */
    @GET("api/redpackets/withdraw")
    Observable<WithdrawProgressEntity> getWithdrawProgress();

    @POST("api/redpackets/withdraw")
    Observable<WithdrawPacketEntity> withdrawRedPacket(@Body RequestBody body);

    @PUT("api/users/bind/wechat")
    Observable<BaseEntity> bindWechat(@Body RequestBody body);

    @PUT("api/users/info")
    Observable<BaseEntity> updateUserInfo(@Body RequestBody body);
}
