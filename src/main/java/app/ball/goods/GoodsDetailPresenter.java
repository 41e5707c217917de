/*
 * Loads pages of goods from ShopApi and adverts from HomeApi for the goods list screen. Each page
 * goes to showGoodsList, followed by a refresh or load-more callback chosen by isRefresh. loadData
 * must run first, because both requests read fields that it sets. Only the goods load shows the
 * loading dialog. Adverts load without one.
 */
package app.ball.goods;

import com.pelnetra.app.ball.entity.AdvertEntity;
import com.pelnetra.app.ball.entity.GoodsListEntity;

import app.ball.api2.HomeApi;
import app.ball.api2.ShopApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.View> implements GoodsDetailContract.Presenter {
    /**
     * Read by loadGoods, and null until loadData runs.
     */
    public ShopApi goodsModel;
    /**
     * Read by loadAdverts, and null until loadData runs.
     */
    public HomeApi advertModel;

    public GoodsDetailPresenter(GoodsDetailContract.View view) {
        super(view);
    }


    @Override
    public void loadGoods(String nextId,String categoryId,int type,String courseId,boolean isRefresh) {
        getView().showLoadingDialog();
        Observable<GoodsListEntity> observable = goodsModel.fetchGoods(nextId,categoryId,type,courseId);
        // observeOn comes before the hooks here, so hideLoadingDialog runs on the main thread along
        // with the callbacks.
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<GoodsListEntity>() {
                    @Override
                    public void onNext(@NotNull GoodsListEntity entity) {
                        // showGoodsList always runs first, then exactly one success callback
                        // chosen by isRefresh.
                        getView().showGoodsList(entity,isRefresh);
                        if (isRefresh){
                            getView().showRefreshFinished();
                        }else{
                            getView().showLoadMoreFinished();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // QuietObserver's handling runs before the failure callback. With
                        // isRefresh true the view gets showRefreshFailed, and with false it gets
                        // showLoadMoreFailed, matching the success branch.
                        super.onError(e);
                        if (isRefresh){
                            getView().showRefreshFailed();
                        }else{
                            getView().showLoadMoreFailed();
                        }
                    }
                });
    }

    @Override
    public void loadAdverts(String[] positions) {
        // Shows no loading dialog and has no onError override. positions go to fetchAdverts as
        // given, and each AdvertEntity goes to showAdvert.
        advertModel.fetchAdverts(positions).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<AdvertEntity>() {
                    @Override
                    public void onNext(@NotNull AdvertEntity entity) {
                        getView().showAdvert(entity);
                    }
                });
    }

    @Override
    public void loadData() {
        // Creates both models. Call this before loadGoods or loadAdverts.
        goodsModel = new ShopApi();
        advertModel = new HomeApi();
    }
}
