package app.ball.presenter;

import app.ball.api2.ShopApi;
import app.mvp.presenter.BasePresenter;

/**
 * Presenter that only creates a ShopApi in loadData; it has no view methods of its own.
 */
public class ModelBoundPresenterL extends BasePresenter<ContractK.ContractKView> implements ContractK.ContractKPresenter {


    /**
     * Null until loadData runs; each loadData call replaces it with a new ShopApi.
     */
    public ShopApi model;

    public ModelBoundPresenterL(ContractK.ContractKView view) {
        super(view);

    }

    @Override
    public void loadData() {
        model = new ShopApi();
    }
}
