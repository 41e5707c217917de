package app.ball.goods;

import com.pelnetra.app.ball.entity.GoodsListEntity;

import app.advert.contract.UploadContract;
import app.mvp.LoadingView;

public interface GoodsDetailContract {
    /**
     * Also an UploadCallback, so upload results reach the presenter through onUploaded.
     */
    interface Presenter extends app.mvp.contract.Presenter<View2>, UploadContract.UploadCallback {

        /**
         * isQuickPay selects whether the view gets the buy-now or the add-cart success and error
         * callbacks.
         */
        void addGoodsToCart(String uId, String bid, int count, String userId, boolean isQuickPay);
    }
   public interface View2 extends UploadContract.UploadView, LoadingView {

       void showGoodsList(GoodsListEntity goodsListEntity, boolean isQuickPay);

       void showAddCartSuccess();

       void showAddCartError();

       void showBuyNowSuccess();

       void showBuyNowError();
   }
}
