/*
 * Loads pages of followings into a FansContract view and sends follow requests, both through
 * PostApi. loadData must run before either request, because it creates communityRepository. Each
 * page's list is passed to the view before its nextId cursor.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.FollowingsEntity;

import app.ball.api2.PostApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class FansPresenter extends BasePresenter<FansContract.View>
        implements FansContract.Presenter {

    public PostApi communityRepository;

    public FansPresenter(FansContract.View view) {
        super(view);
    }

    @Override
    public void followUser(String userId, String type) {
        getView().showLoadingDialog();
        // userId and type go to followUser unchanged. The dialog is hidden on completion or error,
        // and showFollowResult is called only when a response is delivered.
        communityRepository.followUser(userId, type)
                           .compose(bindToLifecycle())
                           .doOnComplete(() -> getView().hideLoadingDialog())
                           .doOnError(throwable -> getView().hideLoadingDialog())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new QuietObserver<BaseEntity>() {
                               @Override
                               public void onNext(@NotNull BaseEntity baseEntity) {
                                   getView().showFollowResult();
                               }
                           });
    }

    @Override
    public void loadFollowings(String nextId) {
        // No loading dialog is shown for pages. showProgress is called on completion only, so a
        // failed page never reaches it.
        communityRepository.fetchFollowings(nextId)
                           .compose(bindToLifecycle())
                           .doOnComplete(() -> getView().showProgress())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new QuietObserver<FollowingsEntity>() {
                               @Override
                               public void onNext(@NotNull FollowingsEntity listEntity) {
                                   getView().showList(listEntity.getList());
                                   getView().showNextId(listEntity.getNextId());
                               }

                               @Override
                               public void onError(Throwable t) {
                                   super.onError(t);
                               }
                           });
    }

    @Override
    public void loadData() {
        communityRepository = new PostApi();
    }
}
