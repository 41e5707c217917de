package app.ball.api2;

import com.google.gson.Gson;
import com.pelnetra.app.ball.entity.AbilityReportEntity;
import com.pelnetra.app.ball.entity.AbilityTestListEntity;
import com.pelnetra.app.ball.entity.ActionCalendarEntity;
import com.pelnetra.app.ball.entity.ActionRecordsEntity;
import com.pelnetra.app.ball.entity.ActionsTestDetailEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CompleteActionEntity;
import com.pelnetra.app.ball.entity.UserAbilityEntity;
import com.pelnetra.app.ball.requestbody.AbilityTestBody;
import com.pelnetra.app.ball.requestbody.UserAbilityBody;

import app.ball.api.AbilityTestApi;
import app.service.ServiceLocator;
import app.util.RxUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Every method forwards to AbilityTestApi and applies RxUtils.ioToMain() before returning. New
 * methods should do the same so callers get uniform results.
 */
public class AbilityRepository extends BaseRepository<AbilityTestApi> {
    public AbilityRepository() {
        // The API is fetched from ServiceLocator.getAuthApi() once, at construction, and kept in
        // the api field for every later call.
        super(ServiceLocator.getAuthApi());
    }

    public Observable<ActionRecordsEntity> getActionRecords(String start, String end) {
        return getApi().getActionRecords(start, end).compose(RxUtils.ioToMain());
    }

    public Observable<ActionsTestDetailEntity> getActionTestDetail(String id, String typeId) {
        return getApi().getActionTestDetail(id, typeId).compose(RxUtils.ioToMain());
    }

    public Observable<AbilityTestListEntity> getAbilityTest(String id) {
        return getApi().getAbilityTest(id).compose(RxUtils.ioToMain());
    }

    public Observable<ActionCalendarEntity> getActionCalendar(String month) {
        return getApi().getActionCalendar(month).compose(RxUtils.ioToMain());
    }

    /**
     * The five arguments become one AbilityTestBody sent as a JSON object. Gson leaves out fields
     * that are null by default.
     */
    public Observable<CompleteActionEntity> postActionRecords(String userId, String courseId, String templateId, int duration, boolean isFirstTest) {
        AbilityTestBody abilityTestBody = new AbilityTestBody(userId, courseId, templateId, duration, isFirstTest);
        String json = new Gson().toJson(abilityTestBody);
        // The media type has no charset, so OkHttp encodes the JSON as UTF-8 and adds
        // charset=utf-8 to the header.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi()
                .postActionRecords(requestBody)
                .compose(RxUtils.ioToMain());
    }

    public Observable<UserAbilityEntity> getUserAbility() {
        return getApi().getUserAbility().compose(RxUtils.ioToMain());
    }

    public Observable<AbilityReportEntity> getAbilityReport(String userId) {
        return getApi().getAbilityReport(userId).compose(RxUtils.ioToMain());
    }

    /**
     * Latitude and longitude travel as strings, unchanged, so any rounding or formatting must be
     * done by the caller.
     */
    public Observable<CompleteActionEntity> updateUserAbility(int id, int jumpRope, int shuttlecock, String latitude, String longitude) {
        UserAbilityBody userAbilityBody = new UserAbilityBody(id, jumpRope, shuttlecock, latitude, longitude);
        String json = new Gson().toJson(userAbilityBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi()
                .updateUserAbility(requestBody)
                .compose(RxUtils.ioToMain());
    }

    public Observable<BaseEntity> greetAbilityTest(String userId) {
        return getApi().greetAbilityTest(userId).compose(RxUtils.ioToMain());
    }
}
