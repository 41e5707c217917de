package app.ball.presenter3;

import app.ball.api2.PostApi;
import app.mvp.presenter.BasePresenter;

/**
 * Presenter with no requests of its own; loadData only creates placeholderModel.
 */
public class PlaceholderPresenter extends BasePresenter<PlaceholderContract.View2> implements PlaceholderContract.Presenter {

    public PostApi placeholderModel;

    public PlaceholderPresenter(PlaceholderContract.View2 view) {
        super(view);
    }

    @Override
    public void loadData() {
        placeholderModel = new PostApi();
    }
}
