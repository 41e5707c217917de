/*
 * Advert presenter that hands its view to BasePresenter and implements the advert presenter
 * contract.
 */
package app.advert.contract;

import app.mvp.presenter.BasePresenter;

public class AdvertPresenter extends BasePresenter<AdvertContract.View> implements AdvertContract.Presenter {

    public AdvertPresenter(AdvertContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {

    }
}
