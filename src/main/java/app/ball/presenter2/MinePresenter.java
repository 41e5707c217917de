/*
 * Loads the personal page data: the account through UserApi, extra user data through PostApi and
 * notices through CouponRepository. All three services are created in loadData, which must run
 * before any load. Each result is observed on the Android main thread after bindToLifecycle and
 * handed to the view.
 */
package app.ball.presenter2;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.NoticeCenterEntity;
import com.pelnetra.app.ball.entity.UsersExtraEntity;

import app.ball.api2.CouponRepository;
import app.ball.api2.PostApi;
import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {
    public UserApi accountService;
    public PostApi usersService;
    public CouponRepository noticeCenterService;

    public MinePresenter(MineContract.View view) {
        super(view);
    }

    @Override
    public void loadAccount() {
        // On success the order is showAccount, hide the dialog, then showContent. On failure,
        // doOnError calls showError first, then onError hides the dialog.
        getView().showLoadingDialog();
        accountService.fetchAccount()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    getView().showError();
                })
                .subscribe(new QuietObserver<AccountEntity>() {
                    @Override
                    public void onNext(@NotNull AccountEntity account) {
                        getView().showAccount(account);
                        getView().hideLoadingDialog();
                        getView().showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The dialog is hidden here because doOnError above only shows the error.
                        getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadNoticeCenter() {
        // Notices load silently: no dialog is shown, and failures go only to QuietObserver's
        // onError.
        noticeCenterService.getNoticeCenter()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<NoticeCenterEntity>() {
                    @Override
                    public void onNext(@NotNull NoticeCenterEntity noticeCenter) {
                        getView().showNoticeCenter(noticeCenter);
                    }
                });
    }

    @Override
    public void loadUsersExtra(String userId) {
        // The dialog opens before the request. Unlike loadAccount, a failure here shows no error
        // state.
        getView().showLoadingDialog();
        // The doOnComplete and doOnError callbacks sit after observeOn, so they run on the main
        // thread.
        usersService.fetchUserExtra(userId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<UsersExtraEntity>() {
                    @Override
                    public void onNext(@NotNull UsersExtraEntity usersExtra) {
                        getView().showUsersExtra(usersExtra);
                    }
                });
    }

    @Override
    public void loadData() {
        // Each call replaces all three services with new instances.
        accountService = new UserApi();
        usersService = new PostApi();
        noticeCenterService = new CouponRepository();
    }
}
