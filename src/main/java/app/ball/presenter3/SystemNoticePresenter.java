/*
 * Loads system notices through CouponRepository and removes single notices through
 * CourseRepository.markNoticeSolved, reporting to a list view. loadSystemNotices takes a next id
 * as its starting point, and each response's list and next id go back to the view. loadData
 * creates both repositories and must run first.
 */
package app.ball.presenter3;

import app.ball.api2.CourseRepository;
import app.ball.api2.CouponRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.SystemNoticeEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class SystemNoticePresenter extends BasePresenter<SystemNoticeContract.View> implements SystemNoticeContract.Presenter {

    public CouponRepository systemNoticeApi;
    public CourseRepository courseRepository;

    public SystemNoticePresenter(SystemNoticeContract.View view) {
        super(view);
    }

    @Override
    public void loadSystemNotices(String nextId) {
        // No loading dialog is shown here; completion and error both end the load through
        // showProgress.
        systemNoticeApi.getSystemNotices(nextId).compose(bindToLifecycle())
                .doOnComplete(() -> getView().showProgress())
                .doOnError(throwable -> getView().showProgress())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<SystemNoticeEntity>() {
                    @Override
                    public void onNext(@NotNull SystemNoticeEntity systemNoticeEntity) {
                        // The list is shown before the next id, so the view receives both in that
                        // order for each page.
                        getView().showList(systemNoticeEntity.getList());
                        getView().showNextId(systemNoticeEntity.getNextId());
                    }
                });
    }

    @Override
    public void deleteSystemNotice(String noticeId) {
        getView().showLoadingDialog();
        // The delete goes through courseRepository.markNoticeSolved with the notice id as its argument.
        // Success only calls onDeleteDone.
        courseRepository.markNoticeSolved(noticeId)
                .compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<BaseEntity>() {
                    @Override
                    public void onNext(@NotNull BaseEntity baseEntity) {
                        // The presenter keeps no list of notices, so removing the deleted notice
                        // from what is shown is up to the view.
                        getView().onDeleteDone();
                    }
                });
    }

    @Override
    public void loadData() {
        systemNoticeApi = new CouponRepository();
        courseRepository = new CourseRepository();
    }
}
