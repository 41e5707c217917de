package app.ball.goods;

import com.pelnetra.app.ball.entity.GoodsListEntity;

import app.advert.contract.UploadContract;
import app.mvp.LoadingView;

public interface GoodsDetailContract {
    /**
     * Also an UploadCallback, so adverts are requested through loadAdverts.
     */
    interface Presenter extends app.mvp.contract.Presenter<View>, UploadContract.UploadCallback {

        /**
         * isRefresh selects whether the view gets the refresh or the load-more finished and failed
         * callbacks.
         */
        void loadGoods(String nextId, String categoryId, int type, String courseId, boolean isRefresh);
    }
   public interface View extends UploadContract.UploadView, LoadingView {

       void showGoodsList(GoodsListEntity goodsListEntity, boolean isRefresh);

       void showLoadMoreFinished();

       void showLoadMoreFailed();

       void showRefreshFinished();

       void showRefreshFailed();
   }
}
