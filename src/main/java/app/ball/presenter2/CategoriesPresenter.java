/*
 * Fetches categories through PostApi and hands them to the view, wrapping the request in the
 * view's loading dialog. loadData creates the PostApi, and only then can loadCategories run.
 * Results and failures are delivered on the Android main thread.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.ComCategoriesEntity;

import app.ball.api2.PostApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class CategoriesPresenter extends BasePresenter<CategoriesContract.View> implements CategoriesContract.Presenter {
    public PostApi postApi;

    public CategoriesPresenter(CategoriesContract.View view) {
        super(view);
    }

    @Override
    public void loadCategories() {
        // The dialog opens before the request. The doOnError and doOnComplete steps below close it
        // on either outcome, and they run on the main thread because they follow observeOn.
        getView().showLoadingDialog();
        postApi.fetchCategories()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .compose(bindToLifecycle())
                .subscribe(new QuietObserver<ComCategoriesEntity>() {
                    @Override
                    public void onNext(@NotNull ComCategoriesEntity categories) {
                        getView().showCategories(categories);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void loadData() {
        // Must run before loadCategories, which dereferences postApi.
        postApi = new PostApi();
    }
}
