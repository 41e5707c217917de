/*
 * Declares an empty presenter and view pair that add nothing to Presenter, ContextProvider and
 * LoadingView.
 */
package app.ball.presenter;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface BasicDataContract {

    interface BasicDataContractPresenter extends Presenter<BasicDataContractView> {

    }

    interface BasicDataContractView extends ContextProvider, LoadingView {

    }
}
