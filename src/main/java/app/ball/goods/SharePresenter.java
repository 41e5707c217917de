/*
 * Loads goods detail and share content and toggles course hiding through ShopApi and
 * CourseRepository. Each request shows the spinner, observes on the main thread and passes the
 * entity to the view. loadData must run before any request, because it creates both API fields.
 * The spinner is hidden by doOnComplete after the view callback, or by doOnError on failure.
 */
package app.ball.goods;

import com.pelnetra.app.ball.entity.GoodsDetailEntity;
import com.pelnetra.app.ball.entity.HideCourseEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import app.ball.api2.CourseRepository;
import app.ball.api2.ShopApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class SharePresenter extends BasePresenter<ShareContract.View> implements ShareContract.Presenter {
    public SharePresenter(ShareContract.View view) {
        super(view);
    }

    /**
     * Created by loadData. goodsApi serves loadGoodsDetail, and shareApi serves loadShare and
     * loadHideCourse.
     */
    public ShopApi goodsApi;
    public CourseRepository shareApi;


    @Override
    public void loadGoodsDetail(String goodsId) {
        getView().showLoadingDialog();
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
        goodsApi = new ShopApi();
        shareApi =new CourseRepository();
    }

    @Override
    public void loadShare(int type, int forum, String goodsId) {
        getView().showLoadingDialog();
        shareApi.postShare(type, forum, goodsId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<ShareEntity>(){
                    @Override
                    public void onNext(@NotNull ShareEntity entity) {
                        // The view gets type back rather than forum, so loadShare(0, 2, id)
                        // reaches showShare with 0.
                        getView().showShare(entity,type);
                    }
                });
    }

    @Override
    public void loadHideCourse(boolean hide, String[] courseIds) {
        getView().showLoadingDialog();
        // The hide flag and course ids go unchanged to updateCourseHide. Unlike the
        // AssistPresenter version, this chain hides the spinner through doOnComplete and doOnError
        // rather than in onError.
        shareApi.updateCourseHide( hide,  courseIds).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(e -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<HideCourseEntity>(){
                    @Override
                    public void onNext(@NotNull HideCourseEntity entity) {
                        getView().showHideCourse(entity);
                    }
                });
    }
}
