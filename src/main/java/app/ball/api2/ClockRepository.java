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
 * ServiceLocator.getCourseApi() once, at construction.
 */
public class ClockRepository extends BaseRepository<ActivityApi> {
    public ClockRepository() {
        super(ServiceLocator.getCourseApi());
    }

    /**
     * All five values, including the cards array and fileName, go into one SubmitClockRequestBody
     * posted as JSON. isShare is sent as given.
     */
    public Observable<BaseEntity> postActivityHomework(String userId, String activityId, String[] cards, String fileName, boolean isShare) {
        SubmitClockRequestBody submitClockRequestBody = new SubmitClockRequestBody(userId, activityId, cards, fileName, isShare);
        String json = new Gson().toJson(submitClockRequestBody);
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

    public Observable<HomeworkRecordEntity> getHomeworkRecord(String id) {
        return getApi()
                .getHomeworkRecord(id)
                .compose(RxUtils.ioToMain());
    }

    public Observable<InviteListEntity> getInvites(String path) {
        return getApi()
                .getInvites(path)
                .compose(RxUtils.ioToMain());
    }

    /**
     * "homeworkDaily" is also the key passed by drawRoll. Keep both identical so the listed prizes
     * and the draw refer to the same set.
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
     * Uses the same fixed key as getRollPrizes, and callers cannot choose another.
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

    public Observable<ClockHomeworkEntity> getClockHomework(String id) {
        return getApi()
                .getClockHomework(id)
                .compose(RxUtils.ioToMain());
    }

    public Observable<ClientSettingEntity> getClientSetting() {
        return getApi().getClientSetting().compose(RxUtils.ioToMain());
    }

    public Observable<InvitePosterEntity> getInvitePoster() {
        return getApi().getInvitePoster().compose(RxUtils.ioToMain());
    }

    /**
     * month is forwarded unchanged, so its format is up to the caller.
     */
    public Observable<ClockCalendarEntity> getClockCalendar(String month) {
        return getApi().getClockCalendar(month).compose(RxUtils.ioToMain());
    }

    /**
     * start and end are forwarded as given. Their format and ordering are up to the caller.
     */
    public Observable<HomeworkRecordListEntity> getHomeworkRecordList(String start, String end) {
        return getApi().getHomeworkRecordList(start, end).compose(RxUtils.ioToMain());
    }
}
