/*
 * Pairs a presenter that runs one action from a URL with a view that shows the returned entity and
 * a loading dialog.
 */
package app.ball.presenter3;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import com.pelnetra.app.ball.entity.BaseEntity;

public interface ActionContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
        void performAction(String url);
    }

    interface View extends ContextProvider, LoadingView {
        void showActionResult(BaseEntity baseEntity);
    }
}
