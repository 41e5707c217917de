/*
 * Implements FollowingsContract with PostApi: it loads pages of followers from a nextId cursor and
 * follows users. loadData must be called first, because it creates communityRepository for both
 * requests. Each page's list and its next cursor go to the view.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.FollowingsEntity;

import app.ball.api2.PostApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class FollowPresenter extends BasePresenter<FollowingsContract.View>
        implements FollowingsContract.Presenter {

    public PostApi communityRepository;

    public FollowPresenter(FollowingsContract.View view) {
        super(view);
    }

    @Override
    public void loadFans(String nextId) {
        // No dialog is shown for a page. showProgress is called whether the page completes or
        // fails, and the list and cursor arrive only with a delivered response.
        communityRepository.fetchFollowers(nextId)
                           .compose(bindToLifecycle())
                           .doOnComplete(() -> getView().showProgress())
                           .doOnError((throwable -> getView().showProgress()))
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new QuietObserver<FollowingsEntity>() {
                               @Override
                               public void onNext(@NotNull FollowingsEntity listEntity) {
                                   getView().showList(listEntity.getList());
                                   getView().showNextId(listEntity.getNextId());
                               }
                           });
    }

    @Override
    public void loadData() {
        communityRepository = new PostApi();
    }

    @Override
    public void followUser(String userId, String type) {
        getView().showLoadingDialog();
        // type is passed to followUser unchanged. The dialog is hidden on completion or error, and
        // showFollowResult follows only a delivered response.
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
}
