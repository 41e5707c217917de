package app.ball.api2;

import android.app.Activity;

import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.google.gson.Gson;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CacheListEntity;
import com.pelnetra.app.ball.entity.CalendarEntity;
import com.pelnetra.app.ball.entity.CoachReviewEntity;
import com.pelnetra.app.ball.entity.CourseAuthEntity;
import com.pelnetra.app.ball.entity.CourseIntroduceEntity;
import com.pelnetra.app.ball.entity.CustomAttachments;
import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.HomeworksDetailEntity;
import com.pelnetra.app.ball.entity.ItemMsgEntity;
import com.pelnetra.app.ball.entity.MyCourseEntity;
import com.pelnetra.app.ball.entity.PunchCardEntity;
import com.pelnetra.app.ball.entity.PunchCardRecordEntity;
import com.pelnetra.app.ball.entity.QiNiuTokenEntity;
import com.pelnetra.app.ball.entity.ShareEntity;
import com.pelnetra.app.ball.entity.SubmitResultEntity;
import com.pelnetra.app.ball.entity.TopicListEntity;
import com.pelnetra.app.ball.entity.TopicResultEntity;
import com.pelnetra.app.ball.entity.TrainPlanEntity;
import com.pelnetra.app.ball.requestbody.CourseAuthRequestBody;
import com.pelnetra.app.ball.requestbody.HideCourseBody;
import com.pelnetra.app.ball.requestbody.PublishTopicRequestBody;
import com.pelnetra.app.ball.requestbody.ShareRequestBody;
import com.pelnetra.app.ball.requestbody.SubmitCardRequestBody;
import com.pelnetra.app.ball.requestbody.WatchVideoRequestBody;

import app.ball.api.CourseHomeworkApi;
import app.service.ServiceLocator;
import app.util.RxUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Every method forwards to CourseHomeworkApi and applies RxUtils.ioToMain(). The API instance
 * comes from ServiceLocator.getOrderApi() once, at construction.
 */
public class CourseRepository extends BaseRepository<CourseHomeworkApi> {
    public CourseRepository() {
        super(ServiceLocator.getOrderApi());
    }

    public Observable<MyCourseEntity> getMyCourses(boolean returnAll, String alumniTag) {
        return getApi().getMyCourses(returnAll, alumniTag).compose(RxUtils.ioToMain());
    }

    public Observable<HomeworksDetailEntity> getHomeworkDetail(String relationId, String lessonId) {
        return getApi().getHomeworkDetail(relationId, lessonId).compose(RxUtils.ioToMain());
    }

    public Observable<CalendarEntity> getHomeworkCalendar(String month) {
        return getApi().getHomeworkCalendar(month).compose(RxUtils.ioToMain());
    }

    public Observable<CourseIntroduceEntity> getCourseIntroduce(String relationId) {
        return getApi().getCourseIntroduce(relationId).compose(RxUtils.ioToMain());
    }

    public Observable<TrainPlanEntity> getTrainPlan(String planId, String relationId) {
        return getApi().getTrainPlan(planId, relationId).compose(RxUtils.ioToMain());
    }

    public Observable<ItemMsgEntity> getItemMsg(String chatId) {
        return getApi().getCoursePayItem(chatId).compose(RxUtils.ioToMain());
    }

    public Observable<CoachReviewEntity> getCoachReview(String planId) {
        return getApi().getNotices(planId).compose(RxUtils.ioToMain());
    }

    public Observable<QiNiuTokenEntity> getQiniuToken(String meta) {
        return getApi().getQiniuToken(meta).compose(RxUtils.ioToMain());
    }

    public Observable<BaseEntity> markNoticeSolved(String chatId) {
        return getApi().markNoticeSolved(chatId).compose(RxUtils.ioToMain());
    }

    /**
     * The fixed true goes third here but first in getLessons. Each API method takes the flag at a
     * different position, so keep each call as written.
     */
    public Observable<PunchCardEntity> getLessonIntroduction(String id, String alumId) {
        return getApi().getLessonIntroduction(id, alumId, true).compose(RxUtils.ioToMain());
    }

    /**
     * Lesson id, relation id and video URL are wrapped in one WatchVideoRequestBody and posted as
     * JSON. The media type has no charset, so OkHttp encodes the JSON as UTF-8.
     */
    public Observable<PunchCardEntity> postWatching(String lessonId, String relationId, String videoUrl) {
        WatchVideoRequestBody watchVideoRequestBody = new WatchVideoRequestBody(lessonId, relationId, videoUrl);
        String json = new Gson().toJson(watchVideoRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().postWatching(requestBody).compose(RxUtils.ioToMain());
    }

    public Observable<PunchCardRecordEntity> getHomeworkList(String id, String alumId) {
        return getApi().getHomeworkList(id, alumId).compose(RxUtils.ioToMain());
    }

    /**
     * The flag is passed first here, unlike getLessonIntroduction, and callers cannot change it.
     */
    public Observable<PunchCardEntity> getLessons(String id, String alumId) {
        return getApi().getLessons(true, id, alumId).compose(RxUtils.ioToMain());
    }

    public Observable<HomeworksDetailEntity> getHomework(String alumId) {
        return getApi().getHomework(alumId).compose(RxUtils.ioToMain());
    }

    /**
     * All six values go into a single SubmitCardRequestBody. playSeconds is sent as the given int
     * with no unit conversion here.
     */
    public Observable<SubmitResultEntity> postHomework(String lessonId, String playUrl, String coverImg, String relationId, int playSeconds, boolean isFirstPunch) {
        SubmitCardRequestBody submitCardRequestBody = new SubmitCardRequestBody(lessonId, playUrl, coverImg, relationId, playSeconds, isFirstPunch);
        String json = new Gson().toJson(submitCardRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().postHomework(requestBody).compose(RxUtils.ioToMain());
    }

    public Observable<CacheListEntity> getCourseCaches(String id) {
        return getApi().getCourseCaches(id).compose(RxUtils.ioToMain());
    }

    /**
     * year and page stay strings and are forwarded unparsed, so the caller decides their format.
     */
    public Observable<TopicListEntity> getTopicComments(String id, String year, String page) {
        return getApi().getTopicComments(id, year, page).compose(RxUtils.ioToMain());
    }

    /**
     * Overload without custom attachments. If the body leaves that field null, Gson's defaults
     * omit it from the JSON rather than sending null.
     */
    public Observable<TopicResultEntity> postComment(String id, String appId, String content, String relationId, Object[] urls, String year) {
        PublishTopicRequestBody publishTopicRequestBody = new PublishTopicRequestBody(id, appId, content, relationId, urls, year);
        String json = new Gson().toJson(publishTopicRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().postComment(requestBody).compose(RxUtils.ioToMain());
    }

    /**
     * Same as the six-argument form, plus an array of custom attachments placed in the same body.
     */
    public Observable<TopicResultEntity> postComment(String id, String appId, String content, String relationId, Object[] urls, CustomAttachments[] customAttachment, String year) {
        PublishTopicRequestBody publishTopicRequestBody = new PublishTopicRequestBody(id, appId, content, relationId, urls, customAttachment, year);
        String json = new Gson().toJson(publishTopicRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().postComment(requestBody).compose(RxUtils.ioToMain());
    }

    /**
     * scene, type and id are set one by one on a fresh ShareRequestBody. This form carries no
     * extra info.
     */
    public Observable<ShareEntity> postShare(int scene, int type, String id) {
        ShareRequestBody shareRequestBody = new ShareRequestBody();
        shareRequestBody.setScene(scene);
        shareRequestBody.setType(type);
        shareRequestBody.setId(id);
        String json = new Gson().toJson(shareRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().postShare(requestBody).compose(RxUtils.ioToMain());
    }

    /**
     * Same as the three-argument form plus extraInfo. With Gson's defaults, a null map is left out
     * of the JSON.
     */
    public Observable<ShareEntity> postShare(int scene, int type, String id, Map<String, String> extraInfo) {
        ShareRequestBody shareRequestBody = new ShareRequestBody();
        shareRequestBody.setScene(scene);
        shareRequestBody.setType(type);
        shareRequestBody.setId(id);
        shareRequestBody.setExtraInfo(extraInfo);
        String json = new Gson().toJson(shareRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().postShare(requestBody).compose(RxUtils.ioToMain());
    }

    /**
     * relationIds are sent as one JSON array. An empty array is serialised as [] and still posted.
     */
    public Observable<CourseAuthEntity> postCourseAuth(String[] relationIds) {
        CourseAuthRequestBody courseAuthRequestBody = new CourseAuthRequestBody(relationIds);
        String json = new Gson().toJson(courseAuthRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().postCourseAuth(requestBody).compose(RxUtils.ioToMain());
    }

    public Observable<MyCourseEntity> getAcquirableCourses(String channel) {
        return getApi().getAcquirableCourses(channel).compose(RxUtils.ioToMain());
    }

    /**
     * The single hidden flag applies to every id in the array.
     */
    public Observable<HideCourseEntity> updateCourseHide(boolean hidden, String[] ids) {
        HideCourseBody hideCourseBody = new HideCourseBody(hidden, ids);
        String json = new Gson().toJson(hideCourseBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().updateCourseHide(requestBody).compose(RxUtils.ioToMain());
    }

    /**
     * The Activity is passed straight to the API. No request body is built here.
     */
    public Observable<List<DownloadGroupEntity>> getDownloadGroups(Activity activity) {
        return getApi().getDownloadGroups(activity).compose(RxUtils.ioToMain());
    }
}
