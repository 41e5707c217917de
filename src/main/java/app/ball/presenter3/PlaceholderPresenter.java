package app.ball.presenter3;

import app.ball.api2.PostApi;
import app.mvp.presenter.BasePresenter;

/**
 * Presenter with no requests of its own; loadData only creates postApi.
 */
public class PlaceholderPresenter extends BasePresenter<PlaceholderContract.View> implements PlaceholderContract.Presenter {

    public PostApi postApi;

    public PlaceholderPresenter(PlaceholderContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        postApi = new PostApi();
    }
}
