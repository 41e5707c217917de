/*
 * Drives the clock screen. Each request reads from ClockRepository, or from UserApi when opening a
 * packet, through bindToLifecycle() and the Android main thread, then forwards the result to
 * ClockContract.View inside a QuietObserver. Both sources are assigned in loadData, which must run
 * before any request. The homework record list is paged: the caller passes the cursor values and
 * whether this is the first page, and the outcome goes to separate first-page and more-pages
 * callbacks. The calendar request shows no loading dialog; the others hide it on completion or
 * error.
 */
package app.activity2;

import com.pelnetra.app.ball.entity.ActivityShareEntity;
import com.pelnetra.app.ball.entity.ClockCalendarEntity;
import com.pelnetra.app.ball.entity.HomeworkRecordListEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.OpenPacketEntity;

import app.ball.api2.ClockRepository;
import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class ClockPresenter extends BasePresenter<ClockContract.View> implements ClockContract.Presenter {

    /**
     * Null until loadData assigns it, together with userApi.
     */
    public ClockRepository clockRepository;
    public UserApi userApi;

    public ClockPresenter(ClockContract.View view) {
        super(view);
    }

    /**
     * nextId and type go to getHomeworkRecordList unchanged; isFirstPage only picks which callback
     * follows. Example: a successful call with isFirstPage true runs showHomeworkRecordList and
     * then onFirstPageLoaded, while false runs onMorePagesLoaded.
     */
    @Override
    public void loadHomeworkRecordList(String nextId, String type, boolean isFirstPage) {
        getView().showLoadingDialog();
        // doOnError and doOnComplete sit after observeOn, so the dialog is hidden on the main
        // thread, and doOnError runs before onError below.
        clockRepository.getHomeworkRecordList(nextId, type).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    getView().hideLoadingDialog();
                }).doOnComplete(() -> {
            getView().hideLoadingDialog();
        }).subscribe(new QuietObserver<HomeworkRecordListEntity>() {
            @Override
            public void onNext(@NotNull HomeworkRecordListEntity homeworkRecordListEntity) {
                getView().showHomeworkRecordList(homeworkRecordListEntity);
                if (isFirstPage) {
                    getView().onFirstPageLoaded();
                } else {
                    getView().onMorePagesLoaded();
                }
            }

            // The dialog is already hidden here. After super.onError, the page flag again chooses
            // the callback: a failed later page calls onMorePagesFailed.
            @Override
            public void onError(Throwable t) {
                super.onError(t);
                if (isFirstPage) {
                    getView().onFirstPageFailed();
                } else {
                    getView().onMorePagesFailed();
                }
            }
        });
    }


    /**
     * Posts through postActivityShare with the dialog shown, then passes the entity to
     * showActivityShare.
     */
    @Override
    public void loadActivityShare() {
        getView().showLoadingDialog();
        clockRepository.postActivityShare().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    getView().hideLoadingDialog();
                }).doOnComplete(() -> {
            getView().hideLoadingDialog();
        }).subscribe(new QuietObserver<ActivityShareEntity>() {
            @Override
            public void onNext(@NotNull ActivityShareEntity activityShareEntity) {
                getView().showActivityShare(activityShareEntity);
            }
        });
    }

    /**
     * Runs with no loading dialog, so a failure gets only QuietObserver's default handling.
     */
    @Override
    public void loadClockCalendar(String homeworkType) {
        clockRepository.getClockCalendar(homeworkType).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<ClockCalendarEntity>() {
                    @Override
                    public void onNext(@NotNull ClockCalendarEntity clockCalendarEntity) {
                        getView().showClockCalendar(clockCalendarEntity);
                    }
                });
    }

    /**
     * The dialog is shown for the request, and the opened packet entity goes to showOpenPacket.
     */
    @Override
    public void openPacket(String id) {
        getView().showLoadingDialog();
        // Goes through userApi, not clockRepository.
        userApi.openPacket(id).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    getView().hideLoadingDialog();
                }).doOnComplete(() -> {
            getView().hideLoadingDialog();
        }).subscribe(new QuietObserver<OpenPacketEntity>() {
            @Override
            public void onNext(@NotNull OpenPacketEntity openPacketEntity) {
                getView().showOpenPacket(openPacketEntity);
            }
        });
    }


    /**
     * Fetches the poster with the same dialog handling as the other requests here.
     */
    @Override
    public void loadInvitePoster() {
        getView().showLoadingDialog();
        clockRepository.getInvitePoster().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    getView().hideLoadingDialog();
                }).doOnComplete(() -> {
            getView().hideLoadingDialog();
        }).subscribe(new QuietObserver<InvitePosterEntity>() {
            @Override
            public void onNext(@NotNull InvitePosterEntity invitePosterEntity) {
                getView().showInvitePoster(invitePosterEntity);
            }
        });
    }


    /**
     * Every request dereferences these fields, so loadData must come first.
     */
    @Override
    public void loadData() {
        clockRepository = new ClockRepository();
        userApi = new UserApi();
    }

}
