/*
 * Loads the cached-content list for one course from CourseRepository and shows it, with the
 * loading dialog up during the request.
 */
package app.download;

import com.pelnetra.app.ball.entity.CacheListEntity;

import app.ball.api2.CourseRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class CacheListPresenter extends BasePresenter<CacheListContract.View> implements CacheListContract.Presenter {

    /**
     * Assigned only in loadData; loadCacheList dereferences it, so loadData must run first.
     */
    public CourseRepository cacheModel;

    public CacheListPresenter(CacheListContract.View view) {
        super(view);
    }

    /**
     * courseId goes to getCourseCaches unchanged. doOnComplete and doOnError both come after
     * observeOn, so the dialog is hidden on the main thread.
     */
    @Override
    public void loadCacheList(String courseId) {
        getView().showLoadingDialog();
        cacheModel.getCourseCaches(courseId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    getView().hideLoadingDialog();
                }).doOnError(throwable -> {
            getView().hideLoadingDialog();
        }).subscribe(new QuietObserver<CacheListEntity>() {
            @Override
            public void onNext(@NotNull CacheListEntity cacheListEntity) {
               getView().showCacheList(cacheListEntity);
            }
        });
    }

    @Override
    public void loadData() {
        cacheModel = new CourseRepository();
    }
}
