/*
 * Loads a paged feed of posts, deletes a post and sets or clears a favourite through PostApi,
 * reporting each outcome to the view on the main thread. Deletes and favourite changes show a
 * loading dialog that closes when the request completes or fails. Feed pages call showProgress at
 * their end instead.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.PostsEntity;

import app.ball.api2.PostApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for the lists of my posts and favourites. loadData must run before any other call, because model is
 * only created there.
 */
public class PostLikePresenter extends BasePresenter<PostLikeContract.View> implements PostLikeContract.Presenter {

    public PostApi model;

    public PostLikePresenter(PostLikeContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        model = new PostApi();
    }

    @Override
    public void loadPosts(String special, String discussionId, int page) {
        // special and discussionId are passed through unchanged. Each page's list goes to
        // showList, and showProgress runs on both completion and error.
        model.fetchPostsFeed(special, discussionId, page)
                .compose(bindToLifecycle())
                .doOnComplete(() -> getView().showProgress())
                .doOnError(throwable -> getView().showProgress())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<PostsEntity>() {
                    @Override
                    public void onNext(@NotNull PostsEntity data) {
                        getView().showList(data.getList());
                    }
                });

    }

    @Override
    public void deletePost(String postsId) {
        getView().showLoadingDialog();
        // A success only tells the view through showPostDeleted; the presenter keeps no list that
        // needs updating.
        model.deletePost(postsId)
                .compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<BaseEntity>() {
                    @Override
                    public void onNext(@NotNull BaseEntity data) {
                        getView().showPostDeleted();
                    }
                });
    }

    @Override
    public void setFavourite(String postsId, boolean favourite) {
        getView().showLoadingDialog();
        // The kind is fixed to "favourite". The favourite flag chooses the direction, and a success
        // shows the state that matches it.
        model.likePost(postsId, "favourite", favourite)
                .compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<BaseEntity>() {
                    @Override
                    public void onNext(@NotNull BaseEntity data) {
                        // The same request kind serves both directions, so only the flag tells the
                        // two results apart: true ends in showPostDeleted and false in
                        // showUnfavourited.
                        if (favourite) {
                            getView().showPostDeleted();
                        } else {
                            getView().showUnfavourited();
                        }
                    }
                });
    }
}
