/*
 * Declares a coupon list screen: the presenter loads coupons filtered by a status string, and the
 * view shows them or switches an empty view on or off, with a loading dialog.
 */
package app.ball.presenter3;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import com.pelnetra.app.ball.entity.CouponsEntity;

import java.util.List;

public interface CouponContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
        void loadCoupons(String status);
    }

    interface View extends ContextProvider, LoadingView {
        void showCoupons(List<CouponsEntity.CouponsBean> coupons);

        void hideEmptyView();

        void showEmptyView();
    }
}
