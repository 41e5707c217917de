/*
 * Defines a withdraw progress screen: the presenter loads the progress, and the view shows it and
 * controls a loading dialog.
 */
package app.activity2;

import com.pelnetra.app.ball.entity.WithdrawProgressEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface WithdrawProgressContract {

    interface Presenter extends app.mvp.contract.Presenter<View> {

        void loadProgress();
    }

    interface View extends ContextProvider, LoadingView {

        void showProgress(WithdrawProgressEntity progressEntity);
    }
}
