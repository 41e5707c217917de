/*
 * Drives the invite screen. It loads the invite poster and the paged invite list from
 * ClockRepository and opens packets through UserApi, each via bindToLifecycle() and the main
 * thread into a QuietObserver. Both sources are created by loadData, which must run before any
 * request. Only the poster request hides the dialog in doOnComplete; the list and packet requests
 * hide it from onNext, and on failure from doOnError.
 */
package app.activity2;

import com.pelnetra.app.ball.entity.InviteListEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.OpenPacketEntity;

import app.ball.api2.ClockRepository;
import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class InvitePresenter extends BasePresenter<InviteContract.View> implements InviteContract.Presenter {
    /**
     * Null until loadData assigns it, together with userApi.
     */
    public ClockRepository clockRepository;
    public UserApi userApi;

    public InvitePresenter(InviteContract.View view) {
        super(view);
    }

    /**
     * doOnComplete and doOnError both come after observeOn, so the dialog is hidden on the main
     * thread.
     */
    @Override
    public void loadInvitePoster() {
        getView().showLoadingDialog();
        clockRepository.getInvitePoster().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> {
                    getView().hideLoadingDialog();
                }).doOnError(throwable -> {
            getView().hideLoadingDialog();
        }).subscribe(new QuietObserver<InvitePosterEntity>() {
            @Override
            public void onNext(InvitePosterEntity invitePosterEntity) {
                getView().showInvitePoster(invitePosterEntity);
            }
        });
    }

    /**
     * nextId goes to getInvites unchanged, and isFirst only selects the callbacks. True gives
     * onInviteListLoadedFirst or onInviteListFailedFirst; false gives the More variants.
     */
    @Override
    public void loadInviteList(String nextId, boolean isFirst) {
 getView().showLoadingDialog();
        clockRepository.getInvites(nextId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    getView().hideLoadingDialog();
                })
                .subscribe(new QuietObserver<InviteListEntity>() {
                    @Override
                    public void onNext(InviteListEntity inviteListEntity) {
                        getView().showInviteList(inviteListEntity);
                        if (isFirst) {
                            getView().onInviteListLoadedFirst();
                        } else {
                            getView().onInviteListLoadedMore();
                        }
                        // The dialog closes after the list and the page callback, so the view
                        // updates before it goes away.
                        getView().hideLoadingDialog();
                    }

                    // By the time this runs, doOnError has already hidden the dialog.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if (isFirst) {
                            getView().onInviteListFailedFirst();
                        } else {
                            getView().onInviteListFailedMore();
                        }
                    }
                });

    }

    /**
     * On failure hideLoadingDialog runs twice, once from doOnError and again from onError, so the
     * view's hide method must accept a repeated call.
     */
    @Override
    public void openPacket(String id) {
        getView().showLoadingDialog();
        userApi.openPacket(id).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    getView().hideLoadingDialog();
                })
                .subscribe(new QuietObserver<OpenPacketEntity>() {
                    @Override
                    public void onNext(OpenPacketEntity openPacketEntity) {
                        getView().showOpenPacket(openPacketEntity);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getView().hideLoadingDialog();
                    }
                });

    }

    /**
     * Creates both sources; the request methods dereference them.
     */
    @Override
    public void loadData() {
        clockRepository = new ClockRepository();
        userApi = new UserApi();
    }
}
