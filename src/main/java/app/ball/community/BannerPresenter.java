/*
 * Fetches banners and paged posts through PostApi and hands each result to the view on the main
 * thread. loadData must run first because it is the only place model is created; calling loadPosts
 * or loadBanners before it throws a NullPointerException.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.PostsBannerEntity;
import com.pelnetra.app.ball.entity.PostsEntity;

import app.ball.api2.PostApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class BannerPresenter extends BasePresenter<BannerContract.BannerViewContract> implements BannerContract.BannerPresenterContract {

    public PostApi model;

    public BannerPresenter(BannerContract.BannerViewContract view) {
        super(view);
    }

    @Override
    public void loadData() {
        model = new PostApi();
    }

    @Override
    public void loadPosts(String discussionId, String uid, int page) {
        // For post pages, showProgress is called on both completion and error, and the loading
        // dialog is not used. Each emitted PostsEntity passes its list to showList.
        model.fetchPosts(discussionId, uid, page)
                .compose(bindToLifecycle())
                .doOnComplete(() -> getView().showProgress())
                .doOnError(throwable -> getView().showProgress())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<PostsEntity>() {
                    @Override
                    public void onNext(@NotNull PostsEntity data) {
                        getView().showList(data.getList());
                    }
                });
    }

    @Override
    public void loadBanners(String classifyId) {
        // The dialog opens before the request and is closed when the stream completes or fails;
        // each banner result goes to showBanners.
        getView().showLoadingDialog();
        model.fetchPostsBanner(classifyId)
                .compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<PostsBannerEntity>() {
                    @Override
                    public void onNext(@NotNull PostsBannerEntity data) {
                        getView().showBanners(data.getList());
                    }
                });
    }


}
