/*
 * An empty view and presenter pair that adds nothing to its base interfaces.
 */
package app.ball.presenter;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface SimpleContract {

  interface SimpleView extends ContextProvider, LoadingView {

  }

  interface SimplePresenter extends Presenter<SimpleView> {

  }

}
