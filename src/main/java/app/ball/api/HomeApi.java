/*
 * Declares Retrofit endpoints for the home screen: basic data, playgrounds, adverts, the version
 * check, wonderful videos, homework likes and posters, current learning and ability tests. As in
 * the other interfaces, each method returns a cold Observable that sends its request once per
 * subscription.
 */
package app.ball.api;

import com.pelnetra.app.ball.entity.AbilityListEntity;
import com.pelnetra.app.ball.entity.AdvertEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.HomeBasicEntity;
import com.pelnetra.app.ball.entity.HomeCurrentLearnEntity;
import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;
import com.pelnetra.app.ball.entity.PosterEntity;
import com.pelnetra.app.ball.entity.VersionEntity;
import com.pelnetra.app.ball.entity.WonderfulDetailEntity;
import com.pelnetra.app.ball.entity.WonderfulVideosEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HomeApi {

    /**
     * belong is an int, so it is always sent; a value of 0 appears as belong=0 rather than being
     * left out.
     */
    @GET("api/home")
    Observable<HomeBasicEntity> getHomeBasic(@Query("belong") int belong);

    /**
     * A null nextId drops the query parameter from the request.
     */
    @GET("api/home/playgrounds")
    Observable<HomePlaygroundsEntity> getPlaygrounds(@Query("nextId") String nextId);

    @POST("api/advertises/query")
    Observable<AdvertEntity> queryAdverts(@Body RequestBody body);

    @GET("api/client/versions/check")
    Observable<VersionEntity> getVersionCheck();

    @GET("api/home/wonderful_videos")
    Observable<WonderfulVideosEntity> getWonderfulVideos(@Query("nextId") String nextId);

    @GET("api/home/wonderful_videos/id/{id}")
    Observable<WonderfulDetailEntity> getWonderfulDetail(@Path("id") String id);

    @POST("api/home/wonderful_videos/like")
    Observable<BaseEntity> likeWonderfulVideo(@Body RequestBody body);

    @PUT("api/homeworks/like")
    Observable<BaseEntity> likeHomework(@Body RequestBody body);

    @GET("api/homeworks/poster")
    Observable<PosterEntity> getHomeworkPoster(@Query("homeworkId") String id);

    /**
     * A null xnVersion makes Retrofit omit the Xn-version header, and the query key is sent
     * exactly as cousePlanId, so the server must accept that spelling.
     */
    @GET("api/user/courses/current")
    Observable<HomeCurrentLearnEntity> getCurrentLearn(@Header("Xn-version") String xnVersion,@Query("cousePlanId") String cousePlanId);

    @GET("api/ability_tests")
    Observable<AbilityListEntity> getAbilityTests();
}
