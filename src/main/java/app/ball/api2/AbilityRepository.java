/*
 * Gives callers the ability-test endpoints of AbilityTestApi as RxJava Observables. Each read
 * method forwards its ids straight to the API and composes the result with RxUtils.ioToMain(). The
 * two write methods first pack their arguments into a request-body object, serialize it with a new
 * Gson instance and post it as an application/json OkHttp RequestBody. Apart from the API
 * reference inherited from BaseRepository, no state is kept.
 */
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

public class AbilityRepository extends BaseRepository<AbilityTestApi> {
    public AbilityRepository() {
        // The API is fetched from ServiceLocator.getAbilityTestApi() once, at construction, and kept in
        // the api field for every later call.
        super(ServiceLocator.getAbilityTestApi());
    }

    /**
     * Both ids are forwarded as given; nothing here checks them for null or empty values.
     */
    public Observable<ActionRecordsEntity> getActionRecords(String id, String nextId) {
        return getApi().getActionRecords(id, nextId).compose(RxUtils.ioToMain());
    }

    public Observable<ActionsTestDetailEntity> getActionTestDetail(String id, String actionId) {
        return getApi().getActionTestDetail(id, actionId).compose(RxUtils.ioToMain());
    }

    public Observable<AbilityTestListEntity> getAbilityTest(String id) {
        return getApi().getAbilityTest(id).compose(RxUtils.ioToMain());
    }

    public Observable<ActionCalendarEntity> getActionCalendar(String id) {
        return getApi().getActionCalendar(id).compose(RxUtils.ioToMain());
    }

    /**
     * The body is turned into JSON while this method runs, before anyone subscribes, so a Gson
     * failure is thrown to the caller here rather than delivered through the returned Observable.
     */
    public Observable<CompleteActionEntity> postActionRecords(String abilityId, String actionId, String video, int count, boolean homeworkToPost) {
        AbilityTestBody abilityTestBody = new AbilityTestBody(abilityId, actionId, video, count, homeworkToPost);
        String json = new Gson().toJson(abilityTestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi()
                .postActionRecords(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * Unlike the other reads it takes no id, so which user's data comes back is decided by the API
     * call alone.
     */
    public Observable<UserAbilityEntity> getUserAbility() {
        return getApi().getUserAbility().compose(RxUtils.ioToMain());
    }

    public Observable<AbilityReportEntity> getAbilityReport(String id) {
        return getApi().getAbilityReport(id).compose(RxUtils.ioToMain());
    }

    /**
     * job and play travel as strings, unchanged, so any formatting must be done by the caller.
     */
    public Observable<CompleteActionEntity> updateUserAbility(int height, int weight, int age, String job, String play) {
        UserAbilityBody userAbilityBody = new UserAbilityBody(height, weight, age, job, play);
        // Same build, serialize and post steps as postActionRecords, with the same media type.
        String json = new Gson().toJson(userAbilityBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi()
                .updateUserAbility(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * Returns only a BaseEntity, so callers get no typed payload from this call.
     */
    public Observable<BaseEntity> greetAbilityTest(String id) {
        return getApi().greetAbilityTest(id).compose(RxUtils.ioToMain());
    }
}
