/*
 * Declares the Retrofit endpoints for ability tests. Each method maps to a relative path, mostly
 * taken from ApiEndpoints, and returns an RxJava Observable that emits the parsed response entity
 * once subscribed. Placeholders such as {id} and {actionId} are filled from the matching @Path
 * arguments. Request bodies are passed in as prebuilt RequestBody objects.
 */
package app.ball.api;

import com.pelnetra.app.ball.entity.AbilityReportEntity;
import com.pelnetra.app.ball.entity.AbilityTestListEntity;
import com.pelnetra.app.ball.entity.ActionCalendarEntity;
import com.pelnetra.app.ball.entity.ActionRecordsEntity;
import com.pelnetra.app.ball.entity.ActionsTestDetailEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CompleteActionEntity;
import com.pelnetra.app.ball.entity.UserAbilityEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 能力测评
 */
public interface AbilityTestApi {

    @GET(ApiEndpoints.ABILITY_TEST_BY_ID)
    Observable<AbilityTestListEntity> getAbilityTest(@Path("id") String id);

    //能力测评报告
    @GET(ApiEndpoints.ABILITY_TEST_REPORT)
    Observable<AbilityReportEntity> getAbilityReport(@Path("id") String id);

    //用户能力分值
    @GET("api/ability_tests/user/ability")
    Observable<UserAbilityEntity> getUserAbility();

    //动作日历
    @GET(ApiEndpoints.ABILITY_TEST_ACTION_CALENDAR)
    Observable<ActionCalendarEntity> getActionCalendar(@Path("id") String id);

    //打招呼
    @POST(ApiEndpoints.ABILITY_TEST_GREET)
    Observable<BaseEntity> greetAbilityTest(@Path("id") String id);

    /**
     * Fills both {id} and {actionId}; Retrofit rejects a null value for either argument.
     */
    @GET(ApiEndpoints.ABILITY_TEST_ACTION_DETAIL)
    Observable<ActionsTestDetailEntity> getActionTestDetail(@Path("id") String id, @Path("actionId") String actionId);

    //提交动作记录
    @POST(ApiEndpoints.ABILITY_TEST_ACTION_RECORDS_ROOT)
    Observable<CompleteActionEntity> postActionRecords(@Body RequestBody body);

    //动作记录
    @GET(ApiEndpoints.ABILITY_TEST_ACTION_RECORDS)
    Observable<ActionRecordsEntity> getActionRecords(@Path("id") String id, @Query("nextId") String nextId);

    //修改用户能力分值
    @PUT(ApiEndpoints.USER_ABILITY)
    Observable<CompleteActionEntity> updateUserAbility(@Body RequestBody body);
    }
