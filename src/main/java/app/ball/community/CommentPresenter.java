/*
 * Turns comment-screen actions on a post and its comments into PostApi requests, and sends each
 * reply to one view callback. loadData must run before any other method, because every request
 * reads the model field that it sets. Every other method builds the same chain: the request is
 * bound to the view lifecycle with bindToLifecycle, loading hooks are attached, and a
 * QuietObserver is subscribed whose onNext picks the view method. Only loadComments and loadPost
 * override onError. The rest leave failures to QuietObserver.
 */
package app.ball.community;

import com.veldatra.library.net.ExceptionHandler;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CommentBackEntity;
import com.pelnetra.app.ball.entity.CommentEntity;
import com.pelnetra.app.ball.entity.PostBean;

import app.ball.api2.PostApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

/**
 * Presenter for the comment screen. Each request shows showLoadingDialog before it starts and hides it
 * on completion or error. Results reach the view on the main thread.
 */
public class CommentPresenter extends BasePresenter<CommentContract.CommentViewContract> implements CommentContract.CommentPresenterContract {
    /**
     * Stays null until loadData assigns a new PostApi. Any request method called before that
     * dereferences null.
     */
    public PostApi model;
    /**
     * The view is handed to BasePresenter, and every callback here reaches it through getView().
     */
    public CommentPresenter(CommentContract.CommentViewContract view) {
        super(view);
    }

    /**
     * Fetches comments for topicId at timeStamp and page, and passes the CommentEntity to
     * showReplies. On failure, QuietObserver's own onError runs first and then showEmpty, so the
     * screen ends in its empty state after any error.
     */
    @Override
    public void loadComments(String topicId, long timeStamp, int page) {
        getView().showLoadingDialog();
        Observable<CommentEntity> observable = model.fetchComments(topicId, timeStamp, page);
        observable.compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<CommentEntity>() {
            @Override
            public void onNext(@NotNull CommentEntity commentEntity) {
                getView().showReplies(commentEntity);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                getView().showEmpty();
            }
        });
    }


    /**
     * interactKey must not be null, because onNext calls equals on it. Only the exact string
     * "favourite" leads to hideLoading (the favourite toggle). Any other value, including other
     * casing, leads to showError (the like toggle).
     */
    @Override
    public void onConfirmWithFlag(String postId, String interactKey, boolean isLiked) {
        getView().showLoadingDialog();
        // likePost receives all three arguments, but the outcome is chosen from interactKey alone.
        // The returned BaseEntity is never read.
        model.likePost(postId, interactKey, isLiked).compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<BaseEntity>() {
            @Override
            public void onNext(@NotNull BaseEntity baseEntity) {
                if (interactKey.equals("favourite")){
                    getView().hideLoading();
                }else{
                    getView().showError();
                }

            }
        });
    }

    /**
     * Ends in one of two outcomes: showPost for the fetched post, or showPostUnavailable when the post's
     * status or the server's answer rules it out.
     */
    @Override
    public void loadPost(String postId) {
        getView().showLoadingDialog();
        model.fetchPost(postId).compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<PostBean>() {
            @Override
            public void onNext(@NotNull PostBean baseEntity) {
                // The test is strictly below -1. A status of -2 gives showPostUnavailable, while -1 and 0
                // still reach showPost.
                if (baseEntity.getStatus()<-1) {
                    getView().showPostUnavailable();
                } else {
                    getView().showPost(baseEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only APIErrorException is examined. Any other error goes to QuietObserver's
                // handling.
                if (e instanceof ExceptionHandler.APIErrorException) {
                    ExceptionHandler.APIErrorException t = (ExceptionHandler.APIErrorException) e;
                    // For example, code 400 gives showPostUnavailable. Codes such as 404 or 500
                    // fall through to super.onError, as non-API errors do.
                    if (t.code==400){
                        getView().showPostUnavailable();
                    }else{
                        super.onError(e);
                    }
                } else {
                    super.onError(e);
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Replaces model with a new PostApi. Each request method reads whichever instance is
        // current when it is called.
        model = new PostApi();
    }

    @Override
    public void deletePost(String id) {
        // The response body is not read. Any successful emission calls showPostDeleted.
        getView().showLoadingDialog();
        model.deletePost(id).compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<BaseEntity>() {
            @Override
            public void onNext(@NotNull BaseEntity baseEntity) {
                getView().showPostDeleted();
            }
        });
    }

    /**
     * Uses the same chain as loadComments with toCommentId added. The result goes to showComments
     * rather than showReplies, and a failure does not call showEmpty.
     */
    @Override
    public void loadCommentReplies(String topicId, long timeStamp, String toCommentId, int page) {
        getView().showLoadingDialog();
        model.fetchCommentPage(topicId, timeStamp, toCommentId, page).compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<CommentEntity>() {
            @Override
            public void onNext(@NotNull CommentEntity commentEntity) {
                getView().showComments(commentEntity);
            }
        });
    }

    @Override
    public void onConfirm(String anotherUserId, String type) {
        // type is passed to followUser unchanged. Success calls showLoading, not a hide method,
        // and the BaseEntity is not inspected.
        getView().showLoadingDialog();
        model.followUser(anotherUserId,type).compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<BaseEntity>() {
            @Override
            public void onNext(@NotNull BaseEntity baseEntity) {
                getView().showLoading();
            }
        });
    }

    @Override
    public void publishComment(String postId, String content, String toUid, String toCommentId) {
        getView().showLoadingDialog();
        // toUid and toCommentId go to submitComment as given. The returned CommentBackEntity goes
        // straight to showCommentBack.
        model.submitComment(postId, content,toUid,toCommentId).compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<CommentBackEntity>() {
            @Override
            public void onNext(@NotNull CommentBackEntity entity) {
                getView().showCommentBack(entity);
            }
        });
    }

    /**
     * type is not sent with the request. It goes to showCommentLikeToggled unchanged once the call
     * succeeds, so the caller must pass the final value.
     */
    @Override
    public void likeComment(String commentId, int status, int type) {
        getView().showLoadingDialog();
        // Only commentId and status reach the request, and the server's BaseEntity is ignored.
        model.likeComment(commentId,status).compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<BaseEntity>() {
            @Override
            public void onNext(@NotNull BaseEntity baseEntity) {
                getView().showCommentLikeToggled(type);
            }
        });
    }

    /**
     * type is not sent with the request. It goes to showCommentDeleted unchanged once the call
     * succeeds.
     */
    @Override
    public void removeComment(String commentId, int type) {
        getView().showLoadingDialog();
        // The BaseEntity from deleteComment is not examined. Reaching onNext is what counts as
        // success.
        model.deleteComment(commentId).compose(bindToLifecycle())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError(throwable -> getView().hideLoadingDialog())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new QuietObserver<BaseEntity>() {
            @Override
            public void onNext(@NotNull BaseEntity baseEntity) {
                getView().showCommentDeleted(type);
            }
        });
    }
}
