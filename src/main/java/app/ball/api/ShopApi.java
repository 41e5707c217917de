/*
 * Declares Retrofit endpoints for the shop: pay item lists, categories and details, VIP courses,
 * assists with their helpers and posters, full-cut discounts, code commands and settings.
 */
package app.ball.api;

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

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ShopApi {

    /**
     * Example: getGoodsList(null, "c1", 2, null) requests api/pay/items?categoryId=c1&type=2; the
     * int type is always present, while null strings drop out.
     */
    @GET("api/pay/items")
    Observable<GoodsListEntity> getGoodsList(
        @Query("nextId") String nextId, 
        @Query("categoryId") String categoryId, 
        @Query("type") int type,
        @Query("courseId") String courseId
    );

    @GET("api/user/vip/courses/itemId/{itemId}")
    Observable<BaseEntity> getVipCourses(@Path("itemId") String itemId);

    @GET("api/pay/items/categories")
    Observable<FindCourseEntity> getFindCourseCategories();

    @GET("api/pay/items/id/{id}")
    Observable<GoodsDetailEntity> getGoodsDetail(@Path("id") String itemId);

    @POST("api/assists")
    Observable<AssistsEntity> postAssist(@Body RequestBody body);

    @GET("api/assists/id/{id}/help")
    Observable<HelpAssistsEntity> getAssistHelpers(@Path("id") String assistId);

    @GET("api/assists/id/{id}")
    Observable<AssistPosterEntity> getAssistPoster(@Path("id") String assistId);

    @PUT("api/assists/id/{id}/help")
    Observable<BaseEntity> helpAssist(@Path("id") String assistId);

    @GET("api/pay/full_cuts/id/{id}")
    Observable<FullCutsListBean> getFullCuts(@Path("id") String id);

    /**
     * The code value is percent-encoded into the path segment rather than sent as a query
     * parameter.
     */
    @GET("api/commands/code/{code}")
    Observable<CodeCommandEntity> getCodeCommand(@Path("code") String code);

    @GET("api/setting")
    Observable<SettingEntity> getSetting();
}
