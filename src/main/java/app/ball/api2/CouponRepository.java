/*
 * Handles the commerce calls: lookups that forward one id or key to CommerceApi, and four
 * createOrder overloads. Every overload builds a WXParams with appName "app", serializes it to
 * JSON and posts it together with the fixed "APP" value and the channel code read from AppUtils.
 * The overloads differ only in which extra WXParams fields they set: an extra-info map, a
 * group-purchase flag, or a full-cut id in place of coupons and red packet.
 */
package app.ball.api2;

import com.google.gson.Gson;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.GainCouponEntity;
import com.pelnetra.app.ball.entity.NoticeCenterEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.PayOrdersEntity;
import com.pelnetra.app.ball.entity.ServesEntity;
import com.pelnetra.app.ball.entity.ServesListEntity;
import com.pelnetra.app.ball.entity.SystemNoticeEntity;
import com.pelnetra.app.ball.wxapi.WXParams;

import app.ball.api.CommerceApi;
import app.service.ServiceLocator;
import app.util.RxUtils;
import app.util2.AppUtils;

import java.util.Map;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Every method forwards to CommerceApi and applies RxUtils.ioToMain(). The API instance comes from
 * ServiceLocator.getCommerceApi() once, at construction.
 */
public class CouponRepository extends BaseRepository<CommerceApi> {
    public CouponRepository() {
        super(ServiceLocator.getCommerceApi());
    }

    public Observable<GainCouponEntity> gainCoupon(String id) {
        return getApi().gainCoupon(id).compose(RxUtils.ioToMain());
    }

    /**
     * itemId is the only argument; the API call decides which coupons match it.
     */
    public Observable<CouponsEntity> getCoupons(String itemId) {
        return getApi().getCoupons(itemId).compose(RxUtils.ioToMain());
    }

    /**
     * Takes the same courseId as getServesList but calls a different endpoint and returns a
     * ServesEntity.
     */
    public Observable<ServesEntity> getCourseServes(String courseId) {
        return getApi().getCourseServes(courseId).compose(RxUtils.ioToMain());
    }

    public Observable<ServesListEntity> getServesList(String courseId) {
        return getApi().getServesList(courseId).compose(RxUtils.ioToMain());
    }

    public Observable<SystemNoticeEntity> getSystemNotices(String nextId) {
        return getApi().getSystemNotices(nextId).compose(RxUtils.ioToMain());
    }

    /**
     * key is forwarded exactly as given; any trimming or case handling is up to the caller.
     */
    public Observable<BaseEntity> useCdkey(String key) {
        return getApi().useCdkey(key).compose(RxUtils.ioToMain());
    }

    /**
     * toBalance is stored through setRedPacket. Fields this overload leaves unset, such as extra
     * info, the group-purchase flag and the full-cut id, keep whatever value a new WXParams starts
     * with.
     */
    public Observable<OrderEntity> createOrder(String[] periodIds, String[] couponIds, int toBalance) {
        WXParams wxParams = new WXParams();
        wxParams.setAppName("app");
        wxParams.setItemIds(periodIds);
        wxParams.setCouponIds(couponIds);
        wxParams.setRedPacket(toBalance);
        String json = new Gson().toJson(wxParams);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi()
                .createOrder("APP", AppUtils.getInstance().getChannelCode(), requestBody)
                .compose(RxUtils.ioToMain());
    }

    public Observable<NoticeCenterEntity> getNoticeCenter() {
        return getApi().getNoticeCenter().compose(RxUtils.ioToMain());
    }

    public Observable<PayOrdersEntity> getPayOrdersInfo() {
        return getApi().getPayOrdersInfo().compose(RxUtils.ioToMain());
    }

    /**
     * Same steps as the three-argument overload, plus extraInfo; the map is serialized before this
     * method returns, so entries the caller adds afterwards are not sent.
     */
    public Observable<OrderEntity> createOrder(String[] periodIds, String[] couponIds, int toBalance, Map<String, String> extraInfo) {
        WXParams wxParams = new WXParams();
        wxParams.setAppName("app");
        wxParams.setItemIds(periodIds);
        wxParams.setCouponIds(couponIds);
        wxParams.setRedPacket(toBalance);
        wxParams.setExtraInfo(extraInfo);
        String json = new Gson().toJson(wxParams);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi()
                .createOrder("APP", AppUtils.getInstance().getChannelCode(), requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * isGroupService goes to setGroupPurchase; every other step matches the three-argument
     * overload.
     */
    public Observable<OrderEntity> createOrder(String[] periodIds, String[] couponIds, int toBalance, boolean isGroupService) {
        WXParams wxParams = new WXParams();
        wxParams.setAppName("app");
        wxParams.setItemIds(periodIds);
        wxParams.setCouponIds(couponIds);
        wxParams.setRedPacket(toBalance);
        wxParams.setGroupPurchase(isGroupService);
        String json = new Gson().toJson(wxParams);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi()
                .createOrder("APP", AppUtils.getInstance().getChannelCode(), requestBody)
                .compose(RxUtils.ioToMain());
    }

    /**
     * Sets only the items and fullCutId, with no coupon ids and no red packet, so those two fields
     * keep WXParams' starting values in the posted JSON.
     */
    public Observable<OrderEntity> createOrder(String[] itemIds, String fullCutId) {
        WXParams wxParams = new WXParams();
        wxParams.setAppName("app");
        wxParams.setItemIds(itemIds);
        wxParams.setFullCutId(fullCutId);
        String json = new Gson().toJson(wxParams);
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), json);
        return getApi()
                .createOrder("APP", AppUtils.getInstance().getChannelCode(), requestBody)
                .compose(RxUtils.ioToMain());
    }
}
