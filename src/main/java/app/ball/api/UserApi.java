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

import i.b.z;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for login, account info and red packets.
 */
public interface UserApi {

    @POST("api/sms")
    z<VerificationCodeEntity> sendSms(@Body RequestBody body);

    /**
     * This is an absolute URL to a static JSON file on another host, so the base URL plays no
     * part.
     */
    @GET("https://res2.company.example/setting/country_code.json")
    z<AreaCodeEntity> getAreaCodes();

    /**
     * loginByMobile and loginByMobileChannel declare the same method, path, body and query, so
     * they build identical requests. A change to the endpoint has to be made in both.
     */
    @POST("api/v2/login/pattern/mobile")
    z<LoginInfo> loginByMobile(
            @Body RequestBody body,
            @Query("channel") String channel
    );

    @POST("api/v2/login/pattern/mobile")
    z<LoginInfo> loginByMobileChannel(
            @Body RequestBody body,
            @Query("channel") String channel
    );

    @GET("api/users/info")
    z<AccountEntity> getAccountInfo();

    @GET("api/redpackets")
    z<PacketsDetailEntity> getRedPackets(@Query("nextId") String nextId);

    /**
     * This POST has no body, so Retrofit sends an empty one and the packet is named only by the
     * path id.
     */
    @POST("api/redpackets/id/{id}/open")
    z<OpenPacketEntity> openRedPacket(@Path("id") String id);

    @GET("api/redpackets/withdraw/requirement")
    z<WithdrawRequireEntity> getWithdrawRequirement();

    /**
     * A GET here reads progress, and a POST to the same path, withdrawRedPacket, submits a
     * withdrawal.
     */
    @GET("api/redpackets/withdraw")
    z<WithdrawProgressEntity> getWithdrawProgress();

    @POST("api/redpackets/withdraw")
    z<WithdrawPacketEntity> withdrawRedPacket(@Body RequestBody body);

    @PUT("api/users/bind/wechat")
    z<BaseEntity> bindWechat(@Body RequestBody body);

    @PUT("api/users/info")
    z<BaseEntity> updateUserInfo(@Body RequestBody body);
}
