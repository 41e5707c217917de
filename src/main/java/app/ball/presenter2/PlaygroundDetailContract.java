/*
 * Declares a playground detail presenter that loads a page by nextId, and a view with four state
 * hooks chosen by visibility and by whether the load failed.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.HomePlaygroundsEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface PlaygroundDetailContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {

        void loadPlaygroundDetail(String nextId, boolean visible);
    }

    interface View extends ContextProvider, LoadingView {

        void showPlayground(HomePlaygroundsEntity playground);

        void showStateOff();

        void showStateOn();

        void showErrorStateOn();

        void showErrorStateOff();
    }
}
