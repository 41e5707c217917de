/*
 * Drives a user's page with three PostApi requests: posts, profile extras and following. Each
 * request reports to one view method. loadData must run first, because every request reads model.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.PostsEntity;
import com.pelnetra.app.ball.entity.UsersExtraEntity;

import app.ball.api2.PostApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for a user's page: posts, profile extras and following. Posts call showProgress after
 * completion or failure. The other two requests are wrapped in showLoadingDialog and hideLoadingDialog.
 */
public class UserPresenter extends BasePresenter<UserContract.View> implements UserContract.Presenter {
    public PostApi model;
    public UserPresenter(UserContract.View view) {
        super(view);
    }

    @Override
    public void loadUserPosts(String discussionId, String uid, int page) {
        // discussionId fills the first argument of fetchPosts, the slot that PostListPresenter
        // fills with topicId. The list goes to showList unchanged, and nothing is prepended.
        model.fetchPosts(discussionId, uid, page).compose(bindToLifecycle())
                .doOnComplete(() -> getView().showProgress())
                .doOnError(throwable -> getView().showProgress())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<PostsEntity>() {
            @Override
            public void onNext(@NotNull PostsEntity postsEntity) {
                getView().showList(postsEntity.getList());
            }
        });
    }


    @Override
    public void loadUserInfo(String userId) {
        getView().showLoadingDialog();
        // The UsersExtraEntity is passed to showUserInfo as it is received.
        model.fetchUserExtra(userId).compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<UsersExtraEntity>() {
            @Override
            public void onNext(@NotNull UsersExtraEntity usersExtraEntity) {
                getView().showUserInfo(usersExtraEntity);
            }
        });
    }

    @Override
    public void loadData() {
        // Creates the single PostApi that all three requests use. Calling it again replaces that
        // instance.
        model = new PostApi();
    }

    @Override
    public void followUser(String anotherUserId, String type) {
        getView().showLoadingDialog();
        // type goes to followUser unchanged. Unlike CommentPresenter.onConfirm, success here calls
        // onFollowed, and the BaseEntity is not read.
        model.followUser(anotherUserId,type).compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<BaseEntity>() {
            @Override
            public void onNext(@NotNull BaseEntity baseEntity) {
                getView().onFollowed();
            }
        });
    }
}
