/*
 * Binds a SimpleContract view to BasePresenter; loadData stores a new ShopApi in model, which
 * nothing here calls.
 */
package app.ball.presenter;

import app.ball.api2.ShopApi;
import app.mvp.presenter.BasePresenter;

public class AgePresenterImpl extends BasePresenter<SimpleContract.SimpleView> implements SimpleContract.SimplePresenter {


    public ShopApi model;

    public AgePresenterImpl(SimpleContract.SimpleView view) {
        super(view);

    }

    @Override
    public void loadData() {
        model = new ShopApi();
    }
}
