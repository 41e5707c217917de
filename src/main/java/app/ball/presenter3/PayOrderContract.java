/*
 * Declares a screen that loads pay order information once and shows it, with a loading dialog
 * around the request.
 */
package app.ball.presenter3;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import com.pelnetra.app.ball.entity.PayOrdersEntity;

public interface PayOrderContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
        void loadPayOrders();
    }

    interface View extends ContextProvider, LoadingView {
        void showPayOrders(PayOrdersEntity orderEntity);
    }
}
