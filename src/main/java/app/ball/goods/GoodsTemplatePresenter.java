/*
 * Serves the goods template screen. Each contract request becomes one network call on one API
 * object, and the decoded entity goes to a single View method. loadData creates the API objects
 * and must come before any request, because each method dereferences its field directly. No
 * observer here overrides onError, so failures go through QuietObserver's own handling while
 * doOnError hides the spinner.
 */
package app.ball.goods;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import app.ball.api2.CouponRepository;
import app.ball.api2.CourseRepository;
import app.ball.api2.HomeApi;
import app.ball.api2.ShopApi;
import app.ball.api2.UserApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * Every call here follows one pattern. It shows the spinner, observes the result on the main
 * thread, and hides the spinner on completion or on error. Only the request and the view callback
 * change. Every call is composed with bindToLifecycle.
 */
public class GoodsTemplatePresenter extends BasePresenter<GoodsTemplateContract.View> implements GoodsTemplateContract.Presenter {

    public GoodsTemplatePresenter(GoodsTemplateContract.View view) {
        super(view);
    }

    /**
     * Created by loadData and null until then.
     */
    public ShopApi goodsApi;
    public CourseRepository shareApi;
    public CouponRepository couponOrderApi;
    public UserApi accountApi;
    public HomeApi templateApi;

    @Override
    public void loadAccount() {
        getView().showLoadingDialog();
        // Hiding happens in doOnComplete, so showAccount runs while the spinner is still visible
        // and the spinner goes away right after.
        accountApi.fetchAccount().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<AccountEntity>(){
                    @Override
                    public void onNext(@NotNull AccountEntity entity) {
                        getView().showAccount(entity);
                    }
                });
    }

    @Override
    public void loadCoupons(String groupId) {
        getView().showLoadingDialog();
        // Feeds showCoupons only; this presenter has no separate claim path.
        couponOrderApi.getCoupons(groupId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<CouponsEntity>(){
                    @Override
                    public void onNext(@NotNull CouponsEntity entity) {
                        getView().showCoupons(entity);
                    }
                });
    }

    @Override
    public void loadGoodsDetail(String goodsId) {
        getView().showLoadingDialog();
        // Nothing here checks getView for null, so a view must be attached both when the spinner
        // is shown and when the detail arrives.
        goodsApi.fetchGoodsDetail(goodsId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<GoodsDetailEntity>(){
                    @Override
                    public void onNext(@NotNull GoodsDetailEntity entity) {
                        getView().showGoodsDetail(entity);
                    }
                });
    }

    @Override
    public void loadData() {
        // Every call builds new instances and overwrites the fields.
        goodsApi = new ShopApi();
        couponOrderApi = new CouponRepository();
        accountApi = new UserApi();
        shareApi =new CourseRepository();
        templateApi =new HomeApi();
    }

    @Override
    public void collectGoods(String goodsId) {
        getView().showLoadingDialog();
        // The BaseEntity goes straight to showBase, and the presenter does not read it itself.
        goodsApi.updateGoodsStatus(goodsId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<BaseEntity>(){
                    @Override
                    public void onNext(@NotNull BaseEntity entity) {
                        getView().showBase(entity);
                    }
                });
    }

    @Override
    public void loadShare(int type, int forum, String goodsId) {
        getView().showLoadingDialog();
        // The view receives type as the int, so for loadShare(1, 2, id) showShare gets 1.
        shareApi.postShare(type, forum, goodsId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ShareEntity>(){
                    @Override
                    public void onNext(@NotNull ShareEntity entity) {
                        getView().showShare(entity,type);
                    }
                });
    }


    @Override
    public void loadOrders(String[] goodsId, String[] couponId, int type) {
        getView().showLoadingDialog();
        // The arrays pass through unchanged, and nothing here checks their length, so an empty
        // array is sent as is.
        couponOrderApi.createOrder(goodsId, couponId, type).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<OrderEntity>(){
                    @Override
                    public void onNext(@NotNull OrderEntity entity) {
                        getView().showOrder(entity);
                    }
                });
    }



    @Override
    public void loadShareWithParams(int type, int forum, String goodsId, Map<String, String> params) {
        getView().showLoadingDialog();
        // The contract's channel value arrives here as forum and goes to postShare in the same
        // position, with params added after goodsId.
        shareApi.postShare(type, forum, goodsId,params).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ShareEntity>(){
                    @Override
                    public void onNext(@NotNull ShareEntity entity) {
                        getView().showShareWithParams(entity,type);
                    }
                });
    }
}
