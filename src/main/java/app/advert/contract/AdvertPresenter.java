package app.advert.contract;

import app.mvp.presenter.BasePresenter;

public class AdvertPresenter extends BasePresenter<AdvertContract.View2> implements AdvertContract.Presenter {

    /**
     * Passes the view up to BasePresenter; this class keeps no state of its own.
     */
    public AdvertPresenter(AdvertContract.View2 view) {
        super(view);
    }

    @Override
    public void loadData() {

    }
}
