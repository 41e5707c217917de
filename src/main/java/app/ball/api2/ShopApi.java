/*
 * Exposes shop calls as Observables over the shop endpoint service from ServiceLocator: goods
 * lists and detail, course categories, settings, code commands, assists, full-cut lists and assist
 * posters. Each method forwards to one service method through getApi() and composes it with
 * RxUtils.ioToMain(). submitAssist is the only method here that builds a JSON request body. All
 * other methods pass plain strings or no arguments.
 */
package app.ball.api2;

import com.google.gson.Gson;
import com.pelnetra.app.ball.entity.AssistPosterEntity;
import com.pelnetra.app.ball.entity.AssistsEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CodeCommandEntity;
import com.pelnetra.app.ball.entity.FindCourseEntity;
import com.pelnetra.app.ball.entity.FullCutsListBean;
import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.GoodsListEntity;
import com.pelnetra.app.ball.entity.HelpAssistsEntity;
import com.pelnetra.app.ball.entity.SettingEntity;
import com.pelnetra.app.ball.requestbody.AssistsRequestBody;

import app.service.ServiceLocator;
import app.util.RxUtils;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShopApi extends BaseRepository<app.ball.api.ShopApi> {
    public ShopApi() {
        // The fully qualified app.ball.api.ShopApi in the extends clause is the service interface,
        // because this class reuses its simple name.
        super(ServiceLocator.getShopApi());
    }

    /**
     * 获取货物列表
     *
     * @param categoryId 分类ID
     * @param type    货物类型
     */
    public Observable<GoodsListEntity> fetchGoods(String nextId, String categoryId, int type, String courseId) {
        // Arguments are passed in declaration order. nextId and courseId are not described in
        // the comment above, but they go to getGoodsList unchanged.
        return getApi().getGoodsList(nextId, categoryId, type, courseId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 拉取发现好课数据信息
     */
    public Observable<FindCourseEntity> fetchFindCourse() {
        return getApi().getFindCourseCategories()
                .compose(RxUtils.ioToMain());
    }

    /**
     * 拉取设置中的相关信息
     */
    public Observable<SettingEntity> fetchSettings() {
        return getApi().getSetting()
                .compose(RxUtils.ioToMain());
    }

    /**
     * 查看商品详情
     */
    public Observable<GoodsDetailEntity> fetchGoodsDetail(String itemId) {
        // itemId is passed through untouched, and there is no null or empty check before the
        // request.
        return getApi().getGoodsDetail(itemId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 商品上下架
     */
    public Observable<BaseEntity> updateGoodsStatus(String itemId) {
        // itemId is sent exactly as given.
        return getApi().getVipCourses(itemId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 删除商品
     */
    public Observable<BaseEntity> deleteGoods(String assistId) {
        // The single string goes straight to helpAssist. No request body is built here.
        return getApi().helpAssist(assistId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取代码命令
     */
    public Observable<CodeCommandEntity> fetchCodeCommand(String code) {
        // code reaches getCodeCommand unchanged, with no trimming or validation.
        return getApi().getCodeCommand(code)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 开始助力
     */
    public Observable<AssistsEntity> submitAssist(String ruleId, String referId, String ignoredId) {
        // The body holds ruleId and referId. With default Gson, a null referId is left out of the
        // JSON.
        AssistsRequestBody r = new AssistsRequestBody(ruleId, referId);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        // Serialization uses a new Gson, and OkHttp encodes the string as UTF-8 because the media
        // type names no charset.
        return getApi().postAssist(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取助力列表
     */
    public Observable<HelpAssistsEntity> fetchHelpAssists(String assistId) {
        // The given assistId is passed unchanged to getAssistHelpers, and the result comes back as
        // HelpAssistsEntity.
        return getApi().getAssistHelpers(assistId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取自动减的列表
     */
    public Observable<FullCutsListBean> fetchFullCuts(String id) {
        // id is forwarded unchanged to getFullCuts.
        return getApi().getFullCuts(id)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取助力海报
     */
    public Observable<AssistPosterEntity> fetchAssistPoster(String assistId) {
        return getApi().getAssistPoster(assistId)
                .compose(RxUtils.ioToMain());
    }
}
