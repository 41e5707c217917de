/*
 * Declares Retrofit endpoints for courses, lessons, homework, comments, notices and caches, plus
 * one default method that reads local download tasks through Aria instead of the network. Most
 * paths are relative to the Retrofit base URL; two begin with a slash and resolve against the host
 * root, and one is an absolute URL that replaces the base URL entirely. All results are cold
 * Observables, so each subscription repeats the request or the local read.
 */
package app.ball.api;

import android.app.Activity;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadGroupEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CacheListEntity;
import com.pelnetra.app.ball.entity.CalendarEntity;
import com.pelnetra.app.ball.entity.CoachReviewEntity;
import com.pelnetra.app.ball.entity.CourseAuthEntity;
import com.pelnetra.app.ball.entity.CourseIntroduceEntity;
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

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface CourseHomeworkApi {

    @GET("api/pay/items/courses/id/{id}")
    Observable<ItemMsgEntity> getCoursePayItem(@Path("id") String itemId);

    @GET("api/user/courses/id/{id}/introduce")
    Observable<CourseIntroduceEntity> getCourseIntroduce(@Path("id") String courseId);

    @PUT("api/user/courses/hide")
    Observable<HideCourseEntity> updateCourseHide(@Body RequestBody body);

    @POST("api/homeworks")
    Observable<SubmitResultEntity> postHomework(@Body RequestBody body);

    @POST("api/share")
    Observable<ShareEntity> postShare(@Body RequestBody body);

    @POST("api/user/courses/auth")
    Observable<CourseAuthEntity> postCourseAuth(@Body RequestBody body);

    /**
     * The leading slash makes Retrofit drop any path segments of the base URL and keep only its
     * scheme and host; getHomeworkCalendar behaves the same way.
     */
    @GET("/api/homeworks")
    Observable<HomeworksDetailEntity> getHomeworkDetail(@Query("courseId") String id, @Query("indexedLessonId") String lessonId);

    @POST("api/user/courses/watching")
    Observable<PunchCardEntity> postWatching(@Body RequestBody body);

    @GET("api/homeworks/list")
    Observable<PunchCardRecordEntity> getHomeworkList(@Query("nextId") String nextId, @Query("courseId") String courseId);

    /**
     * actionVideos is a primitive boolean and is always sent as true or false, while a null
     * courseId or indexedLessonId is left out.
     */
    @GET("api/user/courses/lessons")
    Observable<PunchCardEntity> getLessons(
            @Query("actionVideos") boolean actionVideos,
            @Query("courseId") String courseId,
            @Query("indexedLessonId") String indexedLessonId
    );

    /**
     * hide is always sent because it is primitive; a null nextId drops out.
     */
    @GET("api/user/courses")
    Observable<MyCourseEntity> getMyCourses(@Query("hide") boolean hide,@Query("nextId") String nextId);

    /**
     * The Java parameter named query is sent under the key sort, after nextId.
     */
    @GET("api/comments/topicId/{topicId}")
    Observable<TopicListEntity> getTopicComments(
            @Path("topicId") String topicId,
            @Query("nextId") String nextId,
            @Query("sort") String query
    );

    @POST("api/comments")
    Observable<TopicResultEntity> postComment(@Body RequestBody body);

    @GET("api/user/courses/lessons/{id}/introduce")
    Observable<PunchCardEntity> getLessonIntroduction(
            @Path("id") String lessonId,
            @Query("courseId") String courseId,
            @Query("actionVideos") boolean actionVideos
    );

    @GET("api/user/courses/id/{id}")
    Observable<TrainPlanEntity> getTrainPlan(
            @Path("id") String id,
            @Query("coursePlanId") String coursePlanId
    );

    /**
     * Download groups are Aria's own task records on this device, so this is no HTTP call.
     */
    default Observable<List<DownloadGroupEntity>> getDownloadGroups(Activity activity) {
        // fromCallable defers the Aria lookup until subscription and repeats it for each
        // subscriber, on whatever thread that subscription runs.
        return Observable.fromCallable(() -> {
            List<DownloadGroupEntity> groups = Aria.download(activity).getGroupTaskList();
            // RxJava 2 turns a null from the callable into an error, so a null task list is
            // replaced by an empty list and subscribers get an empty result instead of a
            // NullPointerException.
            return groups != null ? groups : new ArrayList<>();
        });
    }

    @GET("api/user/courses/id/{id}/caches")
    Observable<CacheListEntity> getCourseCaches(@Path("id") String id);

    @GET("api/user/notices")
    Observable<CoachReviewEntity> getNotices(@Query("nextId") String nextId);

    @GET("api/user/courses/accquireable")
    Observable<MyCourseEntity> getAcquirableCourses(@Query("nextId") String nextId);

    @POST("api/user/notices/id/{id}/status/solved")
    Observable<BaseEntity> markNoticeSolved(@Path("id") String id);

    @GET("api/homeworks/id/{id}")
    Observable<HomeworksDetailEntity> getHomework(@Path("id") String id);

    /**
     * Because the URL is absolute, Retrofit sends this request to that host and ignores the base
     * URL, while still using the same call factory.
     */
    @GET("https://oss.company.example/api/qiniu/token/type/{type}")
    Observable<QiNiuTokenEntity> getQiniuToken(@Path("type") String type);

    @GET("/api/homeworks/calendar")
    Observable<CalendarEntity> getHomeworkCalendar(@Query("courseId") String id);
}
