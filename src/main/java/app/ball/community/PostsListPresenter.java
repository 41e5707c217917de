/*
 * Loads a post feed and the user's followings into a PostsListContract view through PostApi.
 * loadData must run first, because it creates communityRepository. The feed request shows no
 * dialog and calls showProgress whether it completes or fails. The followings request shows the
 * loading dialog and hides it on completion or error.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.FollowingsEntity;
import com.pelnetra.app.ball.entity.PostsEntity;

import app.ball.api2.PostApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class PostsListPresenter extends BasePresenter<PostsListContract.View>
        implements PostsListContract.Presenter {

    public PostApi communityRepository;

    public PostsListPresenter(PostsListContract.View view) {
        super(view);
    }

    @Override
    public void loadUserPosts(String special, String discussionId, int page) {
        // Only the list from each PostsEntity is passed to showList.
        communityRepository.fetchPostsFeed(special, discussionId, page)
                           .compose(bindToLifecycle())
                           .doOnComplete(() -> getView().showProgress())
                           .doOnError((throwable -> getView().showProgress()))
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new QuietObserver<PostsEntity>() {
                               @Override
                               public void onNext(@NotNull PostsEntity postsEntity) {
                                   getView().showList(postsEntity.getList());
                               }
                           });

    }

    @Override
    public void loadFollowingsList(String nextId) {
        getView().showLoadingDialog();
        // Only the list from the followings response reaches showFollowings; its nextId is not
        // passed to the view.
        communityRepository.fetchFollowings(nextId)
                           .compose(bindToLifecycle())
                           .doOnComplete(() -> getView().hideLoadingDialog())
                           .doOnError(throwable -> getView().hideLoadingDialog())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new QuietObserver<FollowingsEntity>() {
                               @Override
                               public void onNext(@NotNull FollowingsEntity followingsEntity) {
                                   getView().showFollowings(followingsEntity.getList());
                               }
                           });
    }

    @Override
    public void loadData() {
        communityRepository = new PostApi();
    }
}
