/*
 * Turns shop actions into requests on four repositories (ShopApi, CouponRepository, UserApi and
 * CourseRepository) and passes each reply to one view method. loadData creates every repository
 * field and must run before any load method. Each chain binds to the lifecycle, switches to the
 * main thread, then hides the loading dialog on completion or error while a QuietObserver delivers
 * the result. loadGoodsStatus alone overrides onError, so that it can show 400 errors itself.
 */
package app.ball.goods;

import com.veldatra.library.net.ExceptionHandler;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.AssistPosterEntity;
import com.pelnetra.app.ball.entity.AssistsEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.HelpAssistsEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.ball.api2.CouponRepository;
import app.ball.api2.CourseRepository;
import app.ball.api2.HomeApi;
import app.ball.api2.ShopApi;
import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import app.util2.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * One presenter behind several shop screens. Each method drives one request and reports to one
 * view method. showLoadingDialog runs before the call, and hideLoadingDialog runs on completion or error.
 */
public class CommercePresenter extends BasePresenter<CommerceContract.View> implements CommerceContract.Presenter {
    /**
     * Serves the goods detail, goods status, assist poster, help assists, product and assist
     * requests.
     */
    public ShopApi model;
    /**
     * Serves loadCoupons and loadOrders.
     */
    public CouponRepository couponModel;
    /**
     * Serves loadAccount only.
     */
    public UserApi accountModel;
    /**
     * Serves both share methods.
     */
    public CourseRepository shareModel;
    public HomeApi assistModel;

    public CommercePresenter(CommerceContract.View view) {
        super(view);
    }

    @Override
    public void loadAccount() {
        getView().showLoadingDialog();
        Observable<AccountEntity> observable = accountModel.fetchAccount();
        // observeOn precedes the loading hooks throughout this class, so hideLoadingDialog runs on the
        // main thread.
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<AccountEntity>() {
                    @Override
                    public void onNext(@NotNull AccountEntity entity) {
                        getView().showAccount(entity);
                    }
                });
    }

    @Override
    public void loadCoupons(String productId) {
        getView().showLoadingDialog();
        Observable<CouponsEntity> observable = couponModel.getCoupons(productId);
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())

                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<CouponsEntity>() {
                    @Override
                    public void onNext(@NotNull CouponsEntity entity) {
                        getView().showCoupons(entity);
                    }
                });
    }

    @Override
    public void loadGoodsDetail(String id) {
        getView().showLoadingDialog();
        // Goods detail comes from ShopApi. No view error method runs when this load fails.
        Observable<GoodsDetailEntity> observable = model.fetchGoodsDetail(id);
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())

                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<GoodsDetailEntity>() {
                    @Override
                    public void onNext(@NotNull GoodsDetailEntity entity) {
                        getView().showGoodsDetail(entity);
                    }
                });
    }

    @Override
    public void loadGoodsStatus(String productId) {
        getView().showLoadingDialog();
        // loadGoodsStatus sends deleteGoods for productId, and the reply goes to showGoodsStatus.
        Observable<BaseEntity> observable = model.deleteGoods(productId);
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())

                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<BaseEntity>() {
                    @Override
                    public void onNext(@NotNull BaseEntity entity) {
                        getView().showGoodsStatus(entity);
                    }

                    // By the time this runs, doOnError has already hidden the loading dialog. A
                    // 400 APIErrorException is reported twice, once through showError and once as
                    // a short toast. The return then keeps QuietObserver's handling from also
                    // running. Other codes and other error types go to super.onError.
                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof ExceptionHandler.APIErrorException) {
                            ExceptionHandler.APIErrorException t = (ExceptionHandler.APIErrorException) e;
                            if (t.code==400){
                                getView().showError(e.getMessage());
                                ToastUtils.showShortToast(e.getMessage());
                                return;
                            }
                        }
                        super.onError(e);
                    }

                });
    }

    @Override
    public void loadAssistPoster(String productType) {
        getView().showLoadingDialog();
        Observable<AssistPosterEntity> observable = model.fetchAssistPoster(productType);
        // doOnError is listed before doOnComplete here. The order has no effect, because a request
        // ends in only one of the two.
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<AssistPosterEntity>() {
                    @Override
                    public void onNext(@NotNull AssistPosterEntity entity) {
                        getView().showAssistPoster(entity);
                    }
                });
    }

    @Override
    public void loadHelpAssists(String id) {
        getView().showLoadingDialog();
        // id goes to fetchHelpAssists. Unlike loadGoodsStatus, failures here are left to
        // QuietObserver.
        Observable<HelpAssistsEntity> observable = model.fetchHelpAssists(id);
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<HelpAssistsEntity>() {
                    @Override
                    public void onNext(@NotNull HelpAssistsEntity entity) {
                        getView().showHelpAssists(entity);
                    }
                });
    }

    @Override
    public void loadData() {
        // Creates new instances for all five repository fields and replaces any earlier ones. Each
        // load method reads one of these fields, so this must run before any request.
        model = new ShopApi();
        couponModel = new CouponRepository();
        accountModel = new UserApi();
        shareModel = new CourseRepository();
        assistModel = new HomeApi();
    }

    @Override
    public void loadProduct(String productId) {
        getView().showLoadingDialog();
        // loadProduct sends updateGoodsStatus for productId and passes the reply to showResult.
        Observable<BaseEntity> observable = model.updateGoodsStatus(productId);
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())

                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<BaseEntity>() {
                    @Override
                    public void onNext(@NotNull BaseEntity entity) {
                        getView().showResult(entity);
                    }
                });
    }

    /**
     * type goes to postShare and is also passed to showShare with the result, so the view gets
     * back the value it asked with.
     */
    @Override
    public void loadShare(int type, int productType, String id) {
        getView().showLoadingDialog();
        Observable<ShareEntity> observable = shareModel.postShare(type, productType, id);
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())

                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ShareEntity>() {
                    @Override
                    public void onNext(@NotNull ShareEntity entity) {
                        getView().showShare(entity, type);
                    }
                });
    }

    /**
     * params go to postShare as given. type is returned to the view, as in loadShare.
     */
    @Override
    public void loadShareWithParams(int type, int productType, String id, Map<String,String> params) {
        getView().showLoadingDialog();
        Observable<ShareEntity> observable = shareModel.postShare(type, productType, id, params);
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())

                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ShareEntity>() {
                    @Override
                    public void onNext(@NotNull ShareEntity entity) {
                        getView().showShareWithParams(entity, type);
                    }
                });
    }

    @Override
    public void loadAssists(String courseId,String assistId,String extras) {
        getView().showLoadingDialog();
        // courseId, assistId and extras go to ShopApi.submitAssist in that order, and the reply
        // goes to showAssists.
        Observable<AssistsEntity> observable = model.submitAssist(courseId, assistId, extras);
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<AssistsEntity>() {
                    @Override
                    public void onNext(@NotNull AssistsEntity entity) {
                        getView().showAssists(entity);
                    }
                });
    }

    @Override
    public void loadOrders(String[] goodsId, String[] couponId, int payType) {
        getView().showLoadingDialog();
        // The goodsId and couponId arrays go to createOrder as given, with payType as the third
        // argument. The OrderEntity goes to showOrder.
        Observable<OrderEntity> observable = couponModel.createOrder(goodsId, couponId, payType);
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())

                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<OrderEntity>() {
                    @Override
                    public void onNext(@NotNull OrderEntity entity) {
                        getView().showOrder(entity);
                    }
                });
    }
}
