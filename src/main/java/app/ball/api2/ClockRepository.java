/*
 * Exposes the ActivityApi endpoints as Observables. Only postActivityHomework builds a request
 * body from its arguments; every other method forwards its string arguments, or a fixed key,
 * without change. The repository keeps nothing beyond the inherited API reference, which it reads
 * once when constructed.
 */
package app.ball.api2;

import com.google.gson.Gson;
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
import com.pelnetra.app.ball.requestbody.SubmitClockRequestBody;

import app.ball.api.ActivityApi;
import app.service.ServiceLocator;
import app.util.RxUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Every method forwards to ActivityApi and applies RxUtils.ioToMain(). The API instance comes from
 * ServiceLocator.getActivityApi() once, at construction.
 */
public class ClockRepository extends BaseRepository<ActivityApi> {
    public ClockRepository() {
        super(ServiceLocator.getActivityApi());
    }

    /**
     * All five values, including the homeworkPoints array and type, go into one
     * SubmitClockRequestBody posted as JSON. homeworkToPost is sent as given.
     */
    public Observable<BaseEntity> postActivityHomework(String video, String actionId, String[] homeworkPoints, String type, boolean homeworkToPost) {
        // The array and the other values are serialized right here, at call time, so edits the
        // caller makes to homeworkPoints after this call never reach the request body.
        SubmitClockRequestBody submitClockRequestBody = new SubmitClockRequestBody(video, actionId, homeworkPoints, type, homeworkToPost);
        String json = new Gson().toJson(submitClockRequestBody);
        // A Gson failure while building the body is thrown from this method, not emitted by the
        // Observable.
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi()
                .postActivityHomework(requestBody)
                .compose(RxUtils.ioToMain());
    }

    public Observable<ActivitiesEntity> getActivities() {
        return getApi()
                .getActivities()
                .compose(RxUtils.ioToMain());
    }

    /**
     * type is forwarded as given; nothing here checks it for null or empty values.
     */
    public Observable<HomeworkRecordEntity> getHomeworkRecord(String type) {
        return getApi()
                .getHomeworkRecord(type)
                .compose(RxUtils.ioToMain());
    }

    /**
     * nextId is passed on untouched; no default is substituted when it is null or empty.
     */
    public Observable<InviteListEntity> getInvites(String nextId) {
        return getApi()
                .getInvites(nextId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * The roll key is fixed to "homeworkDaily", the same value drawRoll sends; keep the two in
     * step, since nothing else ties the prizes listed to the draw that is made.
     */
    public Observable<PrizeListBean> getRollPrizes() {
        return getApi()
                .getRollPrizes("homeworkDaily")
                .compose(RxUtils.ioToMain());
    }

    public Observable<ActivityShareEntity> postActivityShare() {
        return getApi()
                .postActivityShare()
                .compose(RxUtils.ioToMain());
    }

    /**
     * Uses the same fixed "homeworkDaily" key as getRollPrizes; a change to one should be made to
     * the other.
     */
    public Observable<PrizeBean> drawRoll() {
        return getApi()
                .drawRoll("homeworkDaily")
                .compose(RxUtils.ioToMain());
    }

    public Observable<WithdrawRollEntity> getWithdrawRoll() {
        return getApi()
                .getWithdrawRoll()
                .compose(RxUtils.ioToMain());
    }

    /**
     * type is passed through unchanged, as in getHomeworkRecord and getClockCalendar.
     */
    public Observable<ClockHomeworkEntity> getClockHomework(String type) {
        return getApi()
                .getClockHomework(type)
                .compose(RxUtils.ioToMain());
    }

    public Observable<ClientSettingEntity> getClientSetting() {
        return getApi().getClientSetting().compose(RxUtils.ioToMain());
    }

    public Observable<InvitePosterEntity> getInvitePoster() {
        return getApi().getInvitePoster().compose(RxUtils.ioToMain());
    }

    /**
     * type is forwarded unchanged, so its format is up to the caller.
     */
    public Observable<ClockCalendarEntity> getClockCalendar(String type) {
        return getApi().getClockCalendar(type).compose(RxUtils.ioToMain());
    }

    /**
     * nextId and type are forwarded as given. Their format is up to the caller.
     */
    public Observable<HomeworkRecordListEntity> getHomeworkRecordList(String nextId, String type) {
        return getApi().getHomeworkRecordList(nextId, type).compose(RxUtils.ioToMain());
    }
}
