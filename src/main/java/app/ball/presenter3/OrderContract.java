/*
 * Declares an order screen whose presenter creates an order in three ways: from course ids and a
 * coupon id, with an amount flag and extra string parameters, or with an amount flag and a group
 * flag.
 */
package app.ball.presenter3;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import com.pelnetra.app.ball.entity.OrderEntity;

import java.util.Map;

public interface OrderContract {
    interface Presenter extends app.mvp.contract.Presenter<OrderContract.View> {
        void submitOrder(String[] courseIds, String couponId);

        void submitOrderWithParams(String[] specificCourseIds, String[] courseIds, int amountFlag, Map<String, String> map);

        void submitOrderWithFlag(String[] specificCourseIds, String[] courseIds, int amountFlag, boolean isGroup);
    }

    interface View extends ContextProvider, LoadingView {
        void showOrder(OrderEntity orderEntity);
    }
}
