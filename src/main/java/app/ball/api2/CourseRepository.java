/*
 * Exposes CourseHomeworkApi as Observables for courses, lessons, homework, comments, sharing,
 * cached items and download groups. Read methods forward their arguments, sometimes adding a fixed
 * true flag or calling an API method under another name. Write methods wrap their arguments in a
 * request-body object, turn it into JSON with a new Gson each time, and post it as an
 * application/json RequestBody. Only the inherited API reference is kept, so the methods can be
 * called in any order and depend on no earlier call.
 */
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
 * comes from ServiceLocator.getCourseHomeworkApi() once, at construction.
 */
public class CourseRepository extends BaseRepository<CourseHomeworkApi> {
    public CourseRepository() {
        super(ServiceLocator.getCourseHomeworkApi());
    }

    /**
     * hide and nextId are forwarded as given; the flag is not inverted or defaulted here.
     */
    public Observable<MyCourseEntity> getMyCourses(boolean hide, String nextId) {
        return getApi().getMyCourses(hide, nextId).compose(RxUtils.ioToMain());
    }

    /**
     * courseId and lessonId reach the API in the same order they arrive.
     */
    public Observable<HomeworksDetailEntity> getHomeworkDetail(String courseId, String lessonId) {
        return getApi().getHomeworkDetail(courseId, lessonId).compose(RxUtils.ioToMain());
    }

    public Observable<CalendarEntity> getHomeworkCalendar(String courseId) {
        return getApi().getHomeworkCalendar(courseId).compose(RxUtils.ioToMain());
    }

    public Observable<CourseIntroduceEntity> getCourseIntroduce(String courseId) {
        return getApi().getCourseIntroduce(courseId).compose(RxUtils.ioToMain());
    }

    public Observable<TrainPlanEntity> getTrainPlan(String courseId, String coursePlanId) {
        return getApi().getTrainPlan(courseId, coursePlanId).compose(RxUtils.ioToMain());
    }

    /**
     * Maps to the API's getCoursePayItem, not to a method named after this one; search for that
     * name when tracing this call.
     */
    public Observable<ItemMsgEntity> getItemMsg(String itemId) {
        return getApi().getCoursePayItem(itemId).compose(RxUtils.ioToMain());
    }

    /**
     * Maps to the API's getNotices and returns its result typed as CoachReviewEntity.
     */
    public Observable<CoachReviewEntity> getCoachReview(String nextId) {
        return getApi().getNotices(nextId).compose(RxUtils.ioToMain());
    }

    /**
     * type is forwarded unchanged and picks what the returned token is for, as the API decides.
     */
    public Observable<QiNiuTokenEntity> getQiniuToken(String type) {
        return getApi().getQiniuToken(type).compose(RxUtils.ioToMain());
    }

    /**
     * noticeId is passed through with no check; the returned BaseEntity carries no typed payload.
     */
    public Observable<BaseEntity> markNoticeSolved(String noticeId) {
        return getApi().markNoticeSolved(noticeId).compose(RxUtils.ioToMain());
    }

    /**
     * Always adds true as a third argument, so callers cannot turn that flag off; lessonId is
     * passed before courseId.
     */
    public Observable<PunchCardEntity> getLessonIntroduction(String lessonId, String courseId) {
        return getApi().getLessonIntroduction(lessonId, courseId, true).compose(RxUtils.ioToMain());
    }

    /**
     * Action id, course id and lesson id are wrapped in one WatchVideoRequestBody and posted as
     * JSON. The media type has no charset, so OkHttp encodes the JSON as UTF-8.
     */
    public Observable<PunchCardEntity> postWatching(String actionId, String courseId, String lessonId) {
        WatchVideoRequestBody watchVideoRequestBody = new WatchVideoRequestBody(actionId, courseId, lessonId);
        String json = new Gson().toJson(watchVideoRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().postWatching(requestBody).compose(RxUtils.ioToMain());
    }

    /**
     * nextId comes first and courseId second, the reverse of the argument order in
     * getHomeworkDetail.
     */
    public Observable<PunchCardRecordEntity> getHomeworkList(String nextId, String courseId) {
        return getApi().getHomeworkList(nextId, courseId).compose(RxUtils.ioToMain());
    }

    /**
     * The API receives true first, then courseId, then lessonId; the parameter order here is the
     * reverse of getLessonIntroduction.
     */
    public Observable<PunchCardEntity> getLessons(String courseId, String lessonId) {
        return getApi().getLessons(true, courseId, lessonId).compose(RxUtils.ioToMain());
    }

    public Observable<HomeworksDetailEntity> getHomework(String id) {
        return getApi().getHomework(id).compose(RxUtils.ioToMain());
    }

    /**
     * The six values go into SubmitCardRequestBody in this exact order; playSeconds is an int, so
     * any fractional seconds must be rounded by the caller first.
     */
    public Observable<SubmitResultEntity> postHomework(String lessonId, String playUrl, String content, String courseId, int playSeconds, boolean homeworkToPost) {
        SubmitCardRequestBody submitCardRequestBody = new SubmitCardRequestBody(lessonId, playUrl, content, courseId, playSeconds, homeworkToPost);
        String json = new Gson().toJson(submitCardRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        // Serialization has already happened by this point, so a Gson failure is thrown from this
        // method, not emitted by the Observable.
        return getApi().postHomework(requestBody).compose(RxUtils.ioToMain());
    }

    /**
     * id is forwarded unchanged; no local cache is consulted before the API call.
     */
    public Observable<CacheListEntity> getCourseCaches(String id) {
        return getApi().getCourseCaches(id).compose(RxUtils.ioToMain());
    }

    /**
     * nextId and sort stay strings and are forwarded unparsed, so the caller decides their format.
     */
    public Observable<TopicListEntity> getTopicComments(String topicId, String nextId, String sort) {
        return getApi().getTopicComments(topicId, nextId, sort).compose(RxUtils.ioToMain());
    }

    /**
     * This overload uses the six-argument PublishTopicRequestBody constructor and sends no custom
     * attachments.
     */
    public Observable<TopicResultEntity> postComment(String topicId, String toCommentId, String toUid, String content, Object[] attachments, String type) {
        PublishTopicRequestBody publishTopicRequestBody = new PublishTopicRequestBody(topicId, toCommentId, toUid, content, attachments, type);
        String json = new Gson().toJson(publishTopicRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().postComment(requestBody).compose(RxUtils.ioToMain());
    }

    /**
     * Identical to the overload above except that customAttachment is passed into the body's
     * seven-argument constructor.
     */
    public Observable<TopicResultEntity> postComment(String topicId, String toCommentId, String toUid, String content, Object[] attachments, CustomAttachments[] customAttachment, String type) {
        PublishTopicRequestBody publishTopicRequestBody = new PublishTopicRequestBody(topicId, toCommentId, toUid, content, attachments, customAttachment, type);
        String json = new Gson().toJson(publishTopicRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().postComment(requestBody).compose(RxUtils.ioToMain());
    }

    /**
     * ShareRequestBody is filled through setters rather than a constructor; scene and type are
     * plain ints, so their meanings are set by the API.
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
     * Same as the three-argument postShare, plus extraInfo, which is serialized before this method
     * returns.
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
     * relationIds is turned into JSON right away, so edits to the array after this call do not
     * change the request.
     */
    public Observable<CourseAuthEntity> postCourseAuth(String[] relationIds) {
        CourseAuthRequestBody courseAuthRequestBody = new CourseAuthRequestBody(relationIds);
        String json = new Gson().toJson(courseAuthRequestBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().postCourseAuth(requestBody).compose(RxUtils.ioToMain());
    }

    /**
     * Returns the same MyCourseEntity type as getMyCourses but takes no hide flag.
     */
    public Observable<MyCourseEntity> getAcquirableCourses(String nextId) {
        return getApi().getAcquirableCourses(nextId).compose(RxUtils.ioToMain());
    }

    /**
     * One hidden value applies to every id in the array; mixing shown and hidden courses needs
     * separate calls.
     */
    public Observable<HideCourseEntity> updateCourseHide(boolean hidden, String[] ids) {
        HideCourseBody hideCourseBody = new HideCourseBody(hidden, ids);
        String json = new Gson().toJson(hideCourseBody);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi().updateCourseHide(requestBody).compose(RxUtils.ioToMain());
    }

    /**
     * The Activity is handed to the API call as is; this repository neither keeps it nor checks
     * it, so its lifetime stays with the caller.
     */
    public Observable<List<DownloadGroupEntity>> getDownloadGroups(Activity activity) {
        return getApi().getDownloadGroups(activity).compose(RxUtils.ioToMain());
    }
}
