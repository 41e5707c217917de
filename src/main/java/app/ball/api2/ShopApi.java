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

/**
 * The type argument is written fully qualified because this class shares the simple name ShopApi
 * with the service interface it wraps. Importing app.ball.api.ShopApi would clash with it.
 */
public class ShopApi extends BaseRepository<app.ball.api.ShopApi> {
    public ShopApi() {
        super(ServiceLocator.getShareApi());
    }

    /**
     * 获取货物列表
     *
     * @param keyword 搜索字段
     * @param type    货物类型
     */
    public Observable<GoodsListEntity> fetchGoods(String until, String keyword, int type, String specialArea) {
        // Arguments are passed in declaration order. until and specialArea are not described in
        // the comment above, but they go to getGoodsList unchanged.
        return getApi().getGoodsList(until, keyword, type, specialArea)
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
    public Observable<GoodsDetailEntity> fetchGoodsDetail(String goodsTeamBuyId) {
        return getApi().getGoodsDetail(goodsTeamBuyId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 商品上下架
     */
    public Observable<BaseEntity> updateGoodsStatus(String isShow) {
        // isShow is a String and is sent exactly as given, with no conversion from a boolean.
        return getApi().getVipCourses(isShow)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 删除商品
     */
    public Observable<BaseEntity> deleteGoods(String userId) {
        // The single string goes straight to helpAssist. No request body is built here.
        return getApi().helpAssist(userId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取代码命令
     */
    public Observable<CodeCommandEntity> fetchCodeCommand(String goodsId) {
        return getApi().getCodeCommand(goodsId)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 开始助力
     */
    public Observable<AssistsEntity> submitAssist(String fullName, String userFullName, String otherUserFullName) {
        AssistsRequestBody r = new AssistsRequestBody(fullName, userFullName);
        String jsonStr = new Gson().toJson(r);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), jsonStr);
        // The body is built the same way as in the other repositories: default Gson JSON, sent as
        // UTF-8 application/json.
        return getApi().postAssist(requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取助力列表
     */
    public Observable<HelpAssistsEntity> fetchHelpAssists(String teamBuyFullName) {
        return getApi().getAssistHelpers(teamBuyFullName)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取自动减的列表
     */
    public Observable<FullCutsListBean> fetchFullCuts(String teamBuyFullName) {
        return getApi().getFullCuts(teamBuyFullName)
                .compose(RxUtils.ioToMain());
    }

    /**
     * 获取助力海报
     */
    public Observable<AssistPosterEntity> fetchAssistPoster(String goodsTeamBuyFullName) {
        return getApi().getAssistPoster(goodsTeamBuyFullName)
                .compose(RxUtils.ioToMain());
    }
}
