/*
 * Exposes the home screen calls as Observables over the home endpoint service supplied by
 * ServiceLocator: current learning, playgrounds, posters, basic data, featured videos, likes,
 * adverts, version and ability lists. Each method hands its arguments to a single service method
 * through getApi() and composes the result with RxUtils.ioToMain(). The three write calls each
 * serialize a request body object with a new Gson and wrap it as application/json before sending.
 * No state is kept beyond the service passed to BaseRepository.
 */
package app.ball.api2;

import com.google.gson.Gson;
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
import com.pelnetra.app.ball.requestbody.AdvertRequestBody;
import com.pelnetra.app.ball.requestbody.LikeRequestBody;
import com.pelnetra.app.ball.requestbody.WonderfulLikeRequestBody;

import app.service.ServiceLocator;
import app.util2.AppUtils;
import app.util.RxUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomeApi extends BaseRepository<app.ball.api.HomeApi> {
    public HomeApi() {
        // This class shares the simple name HomeApi with the service interface it wraps, so the
        // extends clause must use the fully qualified app.ball.api.HomeApi.
        super(ServiceLocator.getHomeApi());
    }

    /**
     * 获取当前学习视频
     */
    public Observable<HomeCurrentLearnEntity> fetchCurrentLearn(String coursePlanId) {
        // The version name from AppUtils is sent ahead of coursePlanId, so each request carries the
        // running build's version name.
        return getApi().getCurrentLearn(AppUtils.getInstance().getVersionName(), coursePlanId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取荟萃页内容
     */
    public Observable<HomePlaygroundsEntity> fetchPlaygrounds(String nextId) {
        // nextId reaches getPlaygrounds as given, and no default is substituted for a null or
        // empty value here.
        return getApi().getPlaygrounds(nextId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取作业海报
     */
    public Observable<PosterEntity> fetchPoster(String homeworkId) {
        return getApi().getHomeworkPoster(homeworkId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取首页基本数据
     */
    public Observable<HomeBasicEntity> fetchHomeBasic() {
        // The argument 3 is fixed in code and callers cannot choose it, so sending a different
        // value needs a change on this line.
        return getApi().getHomeBasic(3)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取用户是否为黄金学员
     */
    public Observable<WonderfulVideosEntity> fetchWonderfulVideos(String nextId) {
        return getApi().getWonderfulVideos(nextId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 作业点赞
     */
    public Observable<BaseEntity> likeHomework(String homeworkId) {
        LikeRequestBody r = new LikeRequestBody(homeworkId);
        // A new Gson is built on each call, and the like body carries only homeworkId.
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().likeHomework(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 黄金学生点赞
     */
    public Observable<BaseEntity> likeWonderful(String wonderId) {
        WonderfulLikeRequestBody r = new WonderfulLikeRequestBody(wonderId);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        // Same build-and-send steps as likeHomework, but with WonderfulLikeRequestBody and
        // likeWonderfulVideo.
        return getApi().likeWonderfulVideo(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 广告展示统计接口
     */
    public Observable<AdvertEntity> fetchAdverts(String[] positions) {
        // Although named fetch, this sends the positions array in a JSON request body through
        // queryAdverts. With default Gson, a null array is left out of the JSON, and an empty one
        // is sent as [].
        AdvertRequestBody r = new AdvertRequestBody(positions);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        return getApi().queryAdverts(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取版本信息
     */
    public Observable<VersionEntity> fetchVersion() {
        // Takes no arguments, so unlike fetchCurrentLearn no version name is sent from here.
        return getApi().getVersionCheck()
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取能力列表
     */
    public Observable<AbilityListEntity> fetchAbilities() {
        return getApi().getAbilityTests()
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取黄金学员详情
     */
    public Observable<WonderfulDetailEntity> fetchWonderfulDetail(String id) {
        return getApi().getWonderfulDetail(id)
                .compose(RxUtils.ioToMain());
    }
}
