/*
 * A presenter and view pair with no methods beyond the inherited MVP, loading and context ones.
 */
package app.ball.presenter2;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface EmptyContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {

    }

    interface View extends ContextProvider, LoadingView {

    }
}
