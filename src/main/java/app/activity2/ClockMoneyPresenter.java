/*
 * Implements the reward-screen presenter. Each request calls ClockRepository or UserApi, passes
 * the stream through bindToLifecycle(), switches to the Android main thread and forwards the
 * result to the matching View method inside a QuietObserver. Both data sources are created in
 * loadData, so loadData must run before any request. Most requests show the loading dialog and
 * hide it on completion or error; loadAccount and loadWithdrawRoll show none. Only exchangeCode
 * and loadActivities add their own error handling on top of QuietObserver.
 */
package app.activity2;

import com.veldatra.library.net.ExceptionHandler;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.ActivitiesEntity;
import com.pelnetra.app.ball.entity.ActivityShareEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.HomeworkRecordEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.OpenPacketEntity;
import com.pelnetra.app.ball.entity.PrizeListBean;
import com.pelnetra.app.ball.entity.WithdrawRollEntity;

import app.ball.api2.ClockRepository;
import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class ClockMoneyPresenter extends BasePresenter<ActivityRewardContract.View> implements ActivityRewardContract.Presenter {
    /**
     * Both fields stay null until loadData assigns them. clockRepository serves the activity,
     * share, withdraw-roll, homework, prize and poster calls; userApi serves the account, packet
     * and bind calls.
     */
    public ClockRepository clockRepository;
    public UserApi userApi;

    public ClockMoneyPresenter(ActivityRewardContract.View view) {
        super(view);
    }

    /**
     * Sends the code to userApi.bindWx with the loading dialog up for the whole request. A
     * successful BaseEntity only triggers view.refresh(); its contents are not read.
     */
    @Override
    public void exchangeCode(String code) {
        getView().showLoadingDialog();
        // observeOn comes before doOnComplete and doOnError, so the dialog is hidden on the main
        // thread, and doOnError fires before the observer's onError below. Every dialog-showing
        // request in this class uses the same order.
        userApi.bindWx(code).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((throwable) -> {
            getView().hideLoadingDialog();
        })
                .subscribe(new QuietObserver<BaseEntity>() {
                    @Override
                    public void onNext(@NotNull BaseEntity baseEntity) {
                        getView().refresh();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A 403 APIErrorException shows its message through showErrorMessage and
                        // returns early, skipping QuietObserver's handling. Any other error, such
                        // as code 500 or a non-API exception, falls through to super.onError.
                        if (t instanceof ExceptionHandler.APIErrorException) {
                            if (((ExceptionHandler.APIErrorException) t).code == 403) {
                                getView().showErrorMessage(t.getMessage());
                                return;
                            }
                        }
                        super.onError(t);
                    }
                });
    }

    /**
     * Fetches the account with no loading dialog; failures get only QuietObserver's default
     * handling.
     */
    @Override
    public void loadAccount() {
        userApi.fetchAccount().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<AccountEntity>() {
                    @Override
                    public void onNext(@NotNull AccountEntity accountEntity) {
                        getView().showAccount(accountEntity);
                    }
                });
    }

    /**
     * Opens the packet through userApi with the dialog up for the request; the entity goes to
     * showOpenPacket unchanged.
     */
    @Override
    public void openPacket(String packetId) {
        getView().showLoadingDialog();
        userApi.openPacket(packetId).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((throwable) -> {
            getView().hideLoadingDialog();
        }).subscribe(new QuietObserver<OpenPacketEntity>() {
            @Override
            public void onNext(@NotNull OpenPacketEntity openPacketEntity) {
                getView().showOpenPacket(openPacketEntity);
            }
        });
    }

    /**
     * The repository call here is postActivityShare; the returned entity goes to showActivityShare
     * once the dialog has been shown.
     */
    @Override
    public void loadActivityShare() {
        getView().showLoadingDialog();
        clockRepository.postActivityShare().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((throwable) -> {
            getView().hideLoadingDialog();
        })
                .subscribe(new QuietObserver<ActivityShareEntity>() {
                    @Override
                    public void onNext(@NotNull ActivityShareEntity shareEntity) {
                        getView().showActivityShare(shareEntity);
                    }
                });
    }

    /**
     * Like loadAccount, this runs with no dialog and forwards the withdraw roll entity unchanged.
     */
    @Override
    public void loadWithdrawRoll() {
        clockRepository.getWithdrawRoll().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<WithdrawRollEntity>() {
                    @Override
                    public void onNext(@NotNull WithdrawRollEntity withdrawRollEntity) {
                        getView().showWithdrawRoll(withdrawRollEntity);
                    }
                });
    }

    /**
     * On success, showActivities runs before onActivitiesLoaded, so the view already has the data
     * when it is told loading finished.
     */
    @Override
    public void loadActivities() {
        getView().showLoadingDialog();
        clockRepository.getActivities().compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((throwable) -> {
            getView().hideLoadingDialog();
        })
                .subscribe(new QuietObserver<ActivitiesEntity>() {
                    @Override
                    public void onNext(@NotNull ActivitiesEntity activitiesEntity) {
                        getView().showActivities(activitiesEntity);
                        getView().onActivitiesLoaded();
                    }

                    // By now doOnError has already hidden the dialog; super.onError runs first,
                    // then onActivitiesFailed tells the view the load failed.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getView().onActivitiesFailed();
                    }
                });
    }

    /**
     * homeworkType goes to getHomeworkRecord unchanged, and the single record entity goes to
     * showHomeworkRecord.
     */
    @Override
    public void loadHomeworkRecord(String homeworkType) {
        getView().showLoadingDialog();
        clockRepository.getHomeworkRecord(homeworkType).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((throwable) -> {
            getView().hideLoadingDialog();
        }).subscribe(new QuietObserver<HomeworkRecordEntity>() {
            @Override
            public void onNext(@NotNull HomeworkRecordEntity homeworkRecordEntity) {
                getView().showHomeworkRecord(homeworkRecordEntity);
            }
        });
    }

    /**
     * Loads the roll prize list with the dialog up and hands the PrizeListBean to showPrizes.
     */
    @Override
    public void loadPrizes() {
        getView().showLoadingDialog();
        clockRepository.getRollPrizes().compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog()).doOnError((throwable) -> {
            getView().hideLoadingDialog();
        })
                .subscribe(new QuietObserver<PrizeListBean>() {
                    @Override
                    public void onNext(@NotNull PrizeListBean prizeListBean) {
                        getView().showPrizes(prizeListBean);
                    }
                });
    }

    /**
     * Creates both data sources. Every request method dereferences these fields, so calling one
     * before loadData throws NullPointerException.
     */
    @Override
    public void loadData() {
        clockRepository = new ClockRepository();
        userApi = new UserApi();
    }

    /**
     * Uses the same dialog handling as the other requests; the poster entity goes to
     * showInvitePoster.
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
            public void onNext(@NotNull InvitePosterEntity invitePosterEntity) {
                getView().showInvitePoster(invitePosterEntity);
            }
        });

    }
}
