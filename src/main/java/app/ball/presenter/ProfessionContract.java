/*
 * Declares an empty presenter and view pair adding nothing to Presenter, ContextProvider and
 * LoadingView.
 */
package app.ball.presenter;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface ProfessionContract {

    interface ProfessionContractPresenter extends Presenter<ProfessionContractView> {

    }

    interface ProfessionContractView extends ContextProvider, LoadingView {

    }
}
