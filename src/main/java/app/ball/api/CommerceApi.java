package app.ball.api;

import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.GainCouponEntity;
import com.pelnetra.app.ball.entity.NoticeCenterEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.PayOrdersEntity;
import com.pelnetra.app.ball.entity.ServesEntity;
import com.pelnetra.app.ball.entity.ServesListEntity;
import com.pelnetra.app.ball.entity.SystemNoticeEntity;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 商业化
 */
public interface CommerceApi {

    //下单
    @POST("api/pay/orders")
    Observable<OrderEntity> createOrder(@Query("tradeType") String tradeType,
                                         @Query("channel") String channel,
                                         @Body RequestBody body);

    //用户优惠券列表
    @GET(ApiEndpoints.COUPONS)
    Observable<CouponsEntity> getCoupons(@Query("itemId") String itemId);

    //消息中心
    @GET(ApiEndpoints.NOTICE_CENTER)
    Observable<NoticeCenterEntity> getNoticeCenter();


    //课程服务
    @GET(ApiEndpoints.USER_SERVES_BY_COURSE)
    Observable<ServesEntity> getCourseServes(@Path("courseId") String courseId);

    //服务列表
    @GET("api/pay/items/serves")
    Observable<ServesListEntity> getServesList(@Query("courseId") String courseId);

    //支付相关信息
    @GET(ApiEndpoints.PAY_ORDER_INFOS)
    Observable<PayOrdersEntity> getPayOrdersInfo();

    //系统消息
    @GET(ApiEndpoints.SYSTEM_NOTICES)
    Observable<SystemNoticeEntity> getSystemNotices(@Query("nextId") String nextId);

    //领取活动优惠券
    @POST(ApiEndpoints.COUPON_GAIN_BY_ID)
    Observable<GainCouponEntity> gainCoupon(@Path("id") String id);

    //使用激活码
    @POST(ApiEndpoints.CDKEY_USE)
    Observable<BaseEntity> useCdkey(@Path("code") String code);
}
