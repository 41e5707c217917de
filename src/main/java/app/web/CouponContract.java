/*
 * Groups the view and presenter interfaces for claiming a coupon. The presenter's requestCoupon
 * takes a receive id, and the view then gets either onCouponGained with the result or
 * onCouponFailed.
 */
package app.web;

import com.pelnetra.app.ball.entity.GainCouponEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface CouponContract {

    interface CouponView extends ContextProvider, LoadingView {
        void onCouponGained(GainCouponEntity gainCouponEntity);

        void onCouponFailed();
    }

    interface CouponPresenterContract extends Presenter<CouponView> {
        void requestCoupon(String couponReceiveId);
    }
}
