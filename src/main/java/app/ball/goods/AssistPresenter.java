/*
 * Runs every request of the assist and goods screen as an RxJava chain. Each chain shows the
 * spinner, calls one of four API objects, moves the result to the main thread, hands the entity to
 * the matching View method and hides the spinner. loadData must run before any request, because it
 * creates the four API fields that every other method dereferences. Each chain is composed with
 * bindToLifecycle from BasePresenter and subscribed with a QuietObserver, and the onError
 * overrides here call through to it with super. The methods differ in where the spinner is hidden:
 * some use doOnComplete, some hide it inside onNext, and loadHideCourse hides it in onNext and
 * onError.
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
import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.OrderEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import app.ball.api2.CouponRepository;
import app.ball.api2.CourseRepository;
import app.ball.api2.ShopApi;
import app.ball.api2.UserApi;
import app.util2.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class AssistPresenter extends BasePresenter<AssistContract.View> implements AssistContract.Presenter {

    public AssistPresenter(AssistContract.View view) {
        super(view);
    }

    /**
     * Created by loadData and null until then. goodsApi serves goods detail, posters, help
     * assists, collecting, cancelling and assist submission.
     */
    public ShopApi goodsApi;
    /**
     * Serves both share requests and loadHideCourse.
     */
    public CourseRepository shareApi;
    /**
     * Serves claimCoupon, loadCoupons and loadOrders.
     */
    public CouponRepository couponOrderApi;
    /**
     * Serves only loadAccount.
     */
    public UserApi accountApi;
    @Override
    public void claimCoupon(String couponId) {
        getView().showLoadingDialog();
        // This request is composed with bindToLifecycle, and so is the loadAccount
        // request below. The spinner is hidden by onNext on success or by doOnError on failure.
        // There is no completion hook.
        couponOrderApi.getCoupons(couponId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<CouponsEntity>(){
                    @Override
                    public void onNext(@NotNull CouponsEntity entity) {
                        // The result goes to showClaimedCoupon, which keeps a claim apart from the
                        // plain coupon listing that loadCoupons sends to showCoupons.
                        getView().showClaimedCoupon(entity);
                        getView().hideLoadingDialog();
                    }
                });
    }



    @Override
    public void loadAccount() {
        getView().showLoadingDialog();
        // Here the spinner is hidden inside onNext before the account is shown, so the view is no
        // longer blocked when showAccount runs.
        accountApi.fetchAccount().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<AccountEntity>(){
                    @Override
                    public void onNext(@NotNull AccountEntity entity) {
                        getView().hideLoadingDialog();
                        getView().showAccount(entity);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }



    @Override
    public void loadCoupons(String groupId) {
        getView().showLoadingDialog();
        couponOrderApi.getCoupons(groupId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<CouponsEntity>(){
                    @Override
                    public void onNext(@NotNull CouponsEntity entity) {
                        // The coupons are shown first and then the spinner is hidden. This chain
                        // has no doOnComplete, so a source that completes with no item leaves the
                        // spinner showing.
                        getView().showCoupons(entity);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // doOnError above has already hidden the spinner, so on failure
                        // hideLoadingDialog runs twice. It must handle being called twice.
                        super.onError(e);
                        getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadGoodsDetail(String goodsId) {
        // With no view attached the spinner step is skipped, but the request is still sent.
        if (getView()!=null) {
            getView().showLoadingDialog();
        }
        goodsApi.fetchGoodsDetail(goodsId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<GoodsDetailEntity>(){
                    @Override
                    public void onNext(@NotNull GoodsDetailEntity entity) {
                        getView().showGoodsDetail(entity);
                        if (getView()!=null) {
                            getView().hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure doOnError has already hidden the spinner, and this
                        // null-checked call hides it a second time.
                        if (getView()!=null) {
                            getView().hideLoadingDialog();
                        }
                    }
                });
    }

    @Override
    public void loadAssistPoster(String id) {
        getView().showLoadingDialog();
        // The poster id goes straight to fetchAssistPoster. On success the spinner is hidden after
        // showAssistPoster, and on failure doOnError hides it.
        goodsApi.fetchAssistPoster(id).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<AssistPosterEntity>(){
                    @Override
                    public void onNext(@NotNull AssistPosterEntity entity) {
                        getView().showAssistPoster(entity);
                        getView().hideLoadingDialog();
                    }
                });
    }


    @Override
    public void loadHelpAssists(String id) {
        getView().showLoadingDialog();
        goodsApi.fetchHelpAssists(id).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<HelpAssistsEntity>(){
                    @Override
                    public void onNext(@NotNull HelpAssistsEntity entity) {
                        // Same shape as loadAssistPoster: the view gets the entity first, then the
                        // spinner is hidden.
                        getView().showHelpAssists(entity);
                        getView().hideLoadingDialog();
                    }
                });
    }


    @Override
    public void loadData() {
        // Every call builds new API objects and overwrites the fields. All four must exist before
        // any load method runs, or that method throws NullPointerException on its field.
        goodsApi = new ShopApi();
        couponOrderApi = new CouponRepository();
        accountApi = new UserApi();
        shareApi = new CourseRepository();
    }

    @Override
    public void collectGoods(String goodsId) {
        getView().showLoadingDialog();
        // Here the spinner is hidden by doOnComplete rather than in onNext. Completion follows the
        // item, so showBase has already run when the spinner goes away.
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
    public void cancelOrder(String orderId) {
        getView().showLoadingDialog();
        // The orderId is sent through deleteGoods on goodsApi, and a success goes to
        // showBaseResult rather than showBase.
        goodsApi.deleteGoods(orderId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<BaseEntity>(){
                    @Override
                    public void onNext(@NotNull BaseEntity entity) {
                        getView().showBaseResult(entity);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A 400 API error is shown to the user instead of the default error handling
                        if (e instanceof ExceptionHandler.APIErrorException) {
                            // Only code 400 is intercepted. Any other code, and any exception of
                            // another type, falls through to super.onError. For a 400 the message
                            // reaches the user twice, once through showError and once as a short
                            // toast.
                            if (((ExceptionHandler.APIErrorException) e).code == 400) {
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
    public void loadShare(int type, int forum, String goodsId) {
        getView().showLoadingDialog();
        // The view gets type back, not forum, so a share started as loadShare(0, 2, id) ends in
        // showShare(entity, 0).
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
    public void loadShareWithParams(int type, int forum, String goodsId,Map<String,String> params) {
        getView().showLoadingDialog();
        // Works like loadShare but hands an extra params map to the four-argument postShare. The
        // result goes to showShareWithParams with type as its int.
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


    @Override
    public void loadAssists(String itemId, String assistId, String otherAssistId) {
        getView().showLoadingDialog();
        // The three ids go to submitAssist in the order received. The Presenter interface labels
        // these positions assistId, assistItem and assistItems.
        goodsApi.submitAssist(itemId,assistId, otherAssistId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<AssistsEntity>(){
                    @Override
                    public void onNext(@NotNull AssistsEntity entity) {
                        getView().showAssists(entity);
                    }
                });
    }

    @Override
    public void loadOrders(String[] goodsId, String[] couponId, int type) {
        getView().showLoadingDialog();
        // The goodsId and couponId arrays and the type go unchanged to createOrder on
        // couponOrderApi, and the spinner is hidden after showOrder runs.
        couponOrderApi.createOrder(goodsId, couponId, type).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<OrderEntity>(){
                    @Override
                    public void onNext(@NotNull OrderEntity entity) {
                        getView().showOrder(entity);
                        getView().hideLoadingDialog();
                    }
                });
    }
    @Override
    public void loadHideCourse(boolean hide, String[] courseIds) {
        getView().showLoadingDialog();
        // This chain has no doOnError, so on failure the spinner is hidden by the overridden
        // onError below, after super.onError runs.
        shareApi.updateCourseHide( hide,  courseIds).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<HideCourseEntity>(){
                    @Override
                    public void onNext(@NotNull HideCourseEntity entity) {
                        getView().showHideCourse(entity);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoadingDialog();
                    }
                });
    }
}
