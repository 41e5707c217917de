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

import i.b.z;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service for pay items, assists and settings.
 */
public interface ShopApi {

    /**
     * type is an int and always sent. nextId, categoryId and courseId drop out of the URL when
     * null, so one method covers filtered and unfiltered listings.
     */
    @GET("api/pay/items")
    z<GoodsListEntity> getGoodsList(
        @Query("nextId") String nextId, 
        @Query("categoryId") String categoryId, 
        @Query("type") int type,
        @Query("courseId") String courseId
    );

    @GET("api/user/vip/courses/itemId/{itemId}")
    z<BaseEntity> getVipCourses(@Path("itemId") String itemId);

    @GET("api/pay/items/categories")
    z<FindCourseEntity> getFindCourseCategories();

    @GET("api/pay/items/id/{id}")
    z<GoodsDetailEntity> getGoodsDetail(@Path("id") String itemId);

    @POST("api/assists")
    z<AssistsEntity> postAssist(@Body RequestBody body);

    /**
     * getAssistHelpers and helpAssist share a path. The GET reads helpers, and the PUT sends an
     * empty body with the assist named only by its path id.
     */
    @GET("api/assists/id/{id}/help")
    z<HelpAssistsEntity> getAssistHelpers(@Path("id") String assistId);

    @GET("api/assists/id/{id}")
    z<AssistPosterEntity> getAssistPoster(@Path("id") String assistId);

    @PUT("api/assists/id/{id}/help")
    z<BaseEntity> helpAssist(@Path("id") String assistId);

    /**
     * The id is encoded into the path, so slashes in it are escaped.
     */
    @GET("api/pay/full_cuts/id/{id}")
    z<FullCutsListBean> getFullCuts(@Path("id") String id);

    @GET("api/commands/code/{code}")
    z<CodeCommandEntity> getCodeCommand(@Path("code") String code);

    @GET("api/setting")
    z<SettingEntity> getSetting();
}
