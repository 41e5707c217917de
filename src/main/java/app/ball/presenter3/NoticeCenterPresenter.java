/*
 * Fetches the notice center entity through CouponRepository and hands it whole to the view.
 * loadData creates noticeApi and must run first.
 */
package app.ball.presenter3;

import app.ball.api2.CouponRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import com.pelnetra.app.ball.entity.NoticeCenterEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class NoticeCenterPresenter extends BasePresenter<NoticeCenterContract.View> implements NoticeCenterContract.Presenter {

    public CouponRepository noticeApi;

    public NoticeCenterPresenter(NoticeCenterContract.View view) {
        super(view);
    }

    @Override
    public void loadNotices() {
        noticeApi.getNoticeCenter()
                .compose(bindToLifecycle())
                .doOnComplete(() -> {
                    getView().showProgress();
                    getView().finishLoading();
                })
                .doOnError(throwable -> {
                    getView().showProgress();
                    getView().finishLoading();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<NoticeCenterEntity>() {
                    @Override
                    public void onNext(@NotNull NoticeCenterEntity noticeCenterEntity) {
                        // The entity is passed on unchanged, with no empty check here.
                        getView().showNotices(noticeCenterEntity);
                    }
                });
    }

    @Override
    public void loadData() {
        noticeApi = new CouponRepository();
    }
}
