/*
 * Declares an empty presenter and view pair that inherit everything from Presenter,
 * ContextProvider and LoadingView.
 */
package app.ball.presenter;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface HeightWeightContract {

    interface HeightWeightContractPresenter extends Presenter<HeightWeightContractView> {

    }

    interface HeightWeightContractView extends ContextProvider, LoadingView {

    }
}
