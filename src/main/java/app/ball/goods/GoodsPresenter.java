/*
 * Presenter for the goods contract. Its only work is creating a CouponRepository in loadData and
 * holding it in model.
 */
package app.ball.goods;

import app.ball.api2.CouponRepository;
import app.mvp.presenter.BasePresenter;

public class GoodsPresenter extends BasePresenter<GoodsContract.View> implements GoodsContract.Presenter {
    public CouponRepository model;

    public GoodsPresenter(GoodsContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        model = new CouponRepository();
    }
}
