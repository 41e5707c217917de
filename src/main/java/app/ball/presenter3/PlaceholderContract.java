/*
 * Declares empty presenter and view contracts; the view brings only context and loading-dialog
 * abilities.
 */
package app.ball.presenter3;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface PlaceholderContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
    }

    interface View extends ContextProvider, LoadingView {
    }
}
