/*
 * An empty goods contract. The view only provides a context and loading, and the presenter adds no
 * methods.
 */
package app.ball.goods;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface GoodsContract {
    interface View extends ContextProvider, LoadingView {

    }

    interface Presenter extends app.mvp.contract.Presenter<View> {

    }
}
