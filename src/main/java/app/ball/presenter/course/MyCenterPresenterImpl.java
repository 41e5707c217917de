/*
 * Presenter for the my-center screen, built on three repositories that loadData creates, so
 * loadData must run before any load call. Each load observes on the Android main thread and passes
 * its result to the matching view method. loadTopics, loadServesList and loadServeDetail are bound
 * to the view lifecycle through bindToLifecycle; loadCoupons and loadAccount are not. Loads that
 * show the loading dialog hide it on both success and failure.
 */
package app.ball.presenter.course;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.CouponsEntity;
import com.pelnetra.app.ball.entity.ServesEntity;
import com.pelnetra.app.ball.entity.ServesListEntity;
import com.pelnetra.app.ball.entity.TopicListEntity;

import app.ball.api2.CouponRepository;
import app.ball.api2.CourseRepository;
import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class MyCenterPresenterImpl extends BasePresenter<MyCenterContract.MyCenterView> implements MyCenterContract.MyCenterPresenter {
    public CourseRepository repository;
    /**
     * Coupon, service-list and service-detail calls all go through this repository.
     */
    public CouponRepository serveRepository;
    /**
     * Used only by loadAccount.
     */
    public UserApi accountRepository;

    public MyCenterPresenterImpl(MyCenterContract.MyCenterView myCenterView) {
        super(myCenterView);
    }


    @Override
    public void loadServesList(String CourseId) {
        // This load shows no loading dialog. An error gets only the base QuietObserver handling.
        serveRepository.getServesList(CourseId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<ServesListEntity>() {
            @Override
            public void onNext(ServesListEntity servesListEntity) {
                getView().showServesList(servesListEntity);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    @Override
    public void loadTopics(String topicId, String nextId, String sort, boolean isReload, boolean isLoadMore) {
        // Every path ends in hideLoadingDialog, on success and on error.
        getView().showLoadingDialog();
        repository.getTopicComments(topicId, nextId, sort)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<TopicListEntity>() {
            @Override
            public void onNext(TopicListEntity topicListEntity) {
                // For example, isLoadMore true with isReload false calls showMoreTopics(list,
                // false) and skips onRefreshFinished. With isReload true, onRefreshFinished
                // follows after the dialog is hidden.
                if (isLoadMore) {
                    getView().showMoreTopics(topicListEntity, isReload);
                } else {
                    getView().showTopics(topicListEntity, isReload);
                }
                getView().hideLoadingDialog();
                if(isReload){
                    getView().onRefreshFinished();
                }
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                getView().hideLoadingDialog();
                // A failed reload tells the view onRefreshFailed. A failed load that is not a
                // reload only hides the dialog.
                if(isReload){
                    getView().onRefreshFailed();
                }
            }

        });
    }

    @Override
    public void loadCoupons(String courseId) {
        getView().showLoadingDialog();
        // On failure hideLoadingDialog runs twice, once in doOnError and once in onError. The view must
        // tolerate a repeated call.
        serveRepository.getCoupons(courseId).observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<CouponsEntity>() {
                    @Override
                    public void onNext(CouponsEntity coupons) {
                        getView().showCoupons(coupons);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void loadServeDetail(String serveId) {
        // Like loadServesList, this load shows no loading dialog.
        serveRepository.getCourseServes(serveId)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<ServesEntity>() {
                    @Override
                    public void onNext(ServesEntity servesEntity) {
                        getView().showServe(servesEntity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void loadData() {
        // Replaces any repositories from an earlier call.
        repository = new CourseRepository();
        serveRepository = new CouponRepository();
        accountRepository = new UserApi();

    }

    @Override
    public void loadAccount() {
        getView().showLoadingDialog();
        accountRepository.fetchAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .subscribe(new QuietObserver<AccountEntity>() {
                    @Override
                    public void onNext(AccountEntity user) {
                        // The dialog is hidden before showAccount, the reverse of loadCoupons'
                        // order.
                        getView().hideLoadingDialog();
                        getView().showAccount(user);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // On failure the dialog is hidden in the doOnError step above, so onError
                        // adds only the base handling.
                        super.onError(t);
                    }
                });
    }
}
