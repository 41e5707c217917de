/*
 * Declares Retrofit endpoints for activity features: client settings, prize rolls, invites,
 * homework check-ins, records and shares. Each method returns a cold RxJava Observable, so no
 * request is sent until a caller subscribes, and every new subscription sends it again. All paths
 * are relative and resolve against the base URL of the Retrofit instance that creates this
 * interface.
 */
package app.ball.api;

import com.pelnetra.app.ball.entity.ActivitiesEntity;
import com.pelnetra.app.ball.entity.ActivityShareEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.ClientSettingEntity;
import com.pelnetra.app.ball.entity.ClockCalendarEntity;
import com.pelnetra.app.ball.entity.ClockHomeworkEntity;
import com.pelnetra.app.ball.entity.HomeworkRecordEntity;
import com.pelnetra.app.ball.entity.HomeworkRecordListEntity;
import com.pelnetra.app.ball.entity.InviteListEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.PrizeBean;
import com.pelnetra.app.ball.entity.PrizeListBean;
import com.pelnetra.app.ball.entity.WithdrawRollEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ActivityApi {

    @GET("api/client/setting")
    Observable<ClientSettingEntity> getClientSetting();

    @GET("api/activities")
    Observable<ActivitiesEntity> getActivities();

    /**
     * getRollPrizes and drawRoll share this path and differ only by verb, GET reading and POST
     * sending, so each resubscription to drawRoll's Observable posts once more.
     */
    @GET("api/rolls/type/{type}")
    Observable<PrizeListBean> getRollPrizes(@Path("type") String type);

    @POST("api/rolls/type/{type}")
    Observable<PrizeBean> drawRoll(@Path("type") String type);

    @GET("api/activities/roll")
    Observable<WithdrawRollEntity> getWithdrawRoll();

    @GET("api/activities/invites/poster")
    Observable<InvitePosterEntity> getInvitePoster();

    /**
     * A null nextId makes Retrofit leave the query parameter out, so the request goes to
     * api/activities/invites with no nextId at all.
     */
    @GET("api/activities/invites")
    Observable<InviteListEntity> getInvites(@Query("nextId") String nextId);

    @GET("api/activities/homeworks/calendar")
    Observable<ClockCalendarEntity> getClockCalendar(@Query("type") String type);

    @GET("api/activities/homeworks")
    Observable<ClockHomeworkEntity> getClockHomework(@Query("type") String type);

    @GET("api/activities/homeworks/list")
    Observable<HomeworkRecordListEntity> getHomeworkRecordList(@Query("nextId") String nextId,
                                                      @Query("type") String type);

    @GET("api/activities/homeworks/record")
    Observable<HomeworkRecordEntity> getHomeworkRecord(@Query("type") String type);

    @POST("api/activities/homeworks")
    Observable<BaseEntity> postActivityHomework(@Body RequestBody body);

    @POST("api/activities/share")
    Observable<ActivityShareEntity> postActivityShare();


}
