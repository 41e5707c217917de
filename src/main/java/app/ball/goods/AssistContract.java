/*
 * Declares the two halves of the assist and goods screen. The Presenter starts network requests
 * for account, goods, coupons, orders, sharing, posters and assists, and the View receives each
 * decoded entity. The View also extends LoadingView and ContextProvider, so the presenter can show
 * and hide a spinner around every request. AssistPresenter implements the Presenter side and calls
 * these View methods from the main thread.
 */
package app.ball.goods;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.AssistPosterEntity;
import com.pelnetra.app.ball.entity.AssistsEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.HelpAssistsEntity;
import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

import java.util.Map;

/**
 * Contract between the assist and goods screen and its presenter. Each Presenter request has a
 * matching View show method.
 */
public interface AssistContract {

    interface Presenter extends app.mvp.contract.Presenter<View> {

        void loadAccount();

        void loadAssists(String assistId, String assistItem, String assistItems);

        void loadOrders(String[] member, String[] coupon, int i);

        void loadHideCourse(boolean hide, String[] courseIds);

        void loadShare(int i, int i1, String goodsId);

        void loadShareWithParams(int i, int i1, String goodsId, Map<String, String> params);

        void loadCoupons(String goodsId);

        void loadGoodsDetail(String goodsId);

        void collectGoods(String collect);

        void cancelOrder(String canceled);

        void loadAssistPoster(String assistPoster);

        void loadHelpAssists(String helpAssist);

        void claimCoupon(String coupons);
    }

    interface View extends ContextProvider, LoadingView {
        void showAccount(AccountEntity account);

        void showAssists(AssistsEntity assists);

        void showOrder(OrderEntity order);

        void showHideCourse(HideCourseEntity hideCourse);

        /**
         * AssistPresenter passes the share type here, not the forum value, so a call of
         * loadShare(1, 2, id) reaches this method with 1.
         */
        void showShare(ShareEntity share, int girl);

        void showCoupons(CouponsEntity couponEntity);

        void showGoodsDetail(GoodsDetailEntity detailEntity);

        /**
         * AssistPresenter reaches this from collectGoods, while cancelOrder goes to showBaseResult
         * instead.
         */
        void showBase(BaseEntity base);

        void showAssistPoster(AssistPosterEntity assistPosterEntity);

        void showHelpAssists(HelpAssistsEntity helpAssistsEntity);

        /**
         * AssistPresenter calls this only when cancelOrder fails with an API error of code 400,
         * and the same message also appears as a toast.
         */
        void showError(String message);

        /**
         * Receives the same entity type as showCoupons, because claimCoupon and loadCoupons send
         * the same getCoupons request and differ only in which of the two methods gets the result.
         */
        void showClaimedCoupon(CouponsEntity couponEntity);

        void showBaseResult(BaseEntity base);

        void showShareWithParams(ShareEntity shareEntity, int forum);
    }

}
