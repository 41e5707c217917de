/*
 * Backs the post detail screen with PostApi and CourseRepository requests for the post detail,
 * post lists, comments, deletion, follows, likes and share data, each ending in a view call.
 * loadData has to run before any of them, because it creates both repository fields. Requests that
 * block the screen show the loading dialog and hide it on completion or error. The two post-list
 * loads show no dialog and call finishLoadingPosts on completion. A missing post is reported
 * through showPostUnavailable, either from a status below -1 or from a 400 API error.
 */
package app.ball.community;

import com.veldatra.library.net.ExceptionHandler;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.CommentBackEntity;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.entity.PostsEntity;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.ball.api2.CourseRepository;
import app.ball.api2.PostApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class PostDetailPresenter extends BasePresenter<PostDetailContract.View>
        implements PostDetailContract.Presenter {
    /**
     * Both repository fields are null until loadData assigns them.
     */
    public PostApi communityRepository;
    public CourseRepository courseRepository;

    public PostDetailPresenter(PostDetailContract.View view) {
        super(view);
    }

    @Override
    public void loadShare(int scene, int type, String id) {
        getView().showLoadingDialog();
        // postShare receives scene, type and id; the observer closes over scene, so showShare gets
        // the same value that was passed in.
        courseRepository.postShare(scene, type, id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError((throwable -> getView().hideLoadingDialog()))
                .subscribe(new QuietObserver<ShareEntity>() {
                    @Override
                    public void onNext(@NotNull ShareEntity shareEntity) {
                        getView().showShare(shareEntity,scene);
                    }
                });
    }

    @Override
    public void onConfirmWithFlag(String postId, String interactKey, boolean isLiked) {
        getView().showLoadingDialog();
        // Sends the interaction for postId with interactKey and the isLiked flag. interactKey must
        // be non-null, because equals is called on it after the request succeeds.
        communityRepository.likePost(postId, interactKey, isLiked)
                           .compose(bindToLifecycle())
                           .doOnComplete(() -> getView().hideLoadingDialog())
                           .doOnError(throwable -> getView().hideLoadingDialog())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new QuietObserver<BaseEntity>() {
                               @Override
                               public void onNext(@NotNull BaseEntity baseEntity) {
                                   // After a delivered response, the key "favourite" leads to
                                   // hideLoading and any other key leads to showError.
                                   if (interactKey.equals("favourite")) {
                                       getView().hideLoading();
                                   } else {
                                       getView().showError();
                                   }
                               }
                           });
    }

    @Override
    public void loadPostDetail(String id) {
        getView().showLoadingDialog();
        communityRepository.fetchPost(id)
                           .compose(bindToLifecycle())
                           .doOnComplete(() -> getView().hideLoadingDialog())
                           .doOnError(throwable -> getView().hideLoadingDialog())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new QuietObserver<PostBean>() {
                               @Override
                               public void onNext(@NotNull PostBean postBean) {
                                   // Posts with status -1 or higher are shown. Any lower status,
                                   // for example -2, is reported as unavailable and not displayed.
                                   if (postBean.getStatus() < -1) {
                                       getView().showPostUnavailable();
                                   } else {
                                       getView().showPostDetail(postBean);
                                   }
                               }

                               @Override
                               public void onError(Throwable t) {
                                   // A 400 API error shows the post as unavailable, and every
                                   // other error gets default handling.
                                   if (t instanceof ExceptionHandler.APIErrorException) {
                                       final ExceptionHandler.APIErrorException
                                               exception = ((ExceptionHandler.APIErrorException) t);
                                       if (exception.code == 400) {
                                           getView().showPostUnavailable();
                                           return;
                                       }
                                   }
                                   super.onError(t);
                               }
                           });
    }

    @Override
    public void loadData() {
        courseRepository = new CourseRepository();
        communityRepository = new PostApi();
    }

    @Override
    public void deletePost(String postId) {
        getView().showLoadingDialog();
        // The post id is sent through deletePost. Success is reported as showDeleteSuccess.
        communityRepository.deletePost(postId)
                           .compose(bindToLifecycle())
                           .doOnComplete(() -> getView().hideLoadingDialog())
                           .doOnError(throwable -> getView().hideLoadingDialog())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new QuietObserver<BaseEntity>() {
                               @Override
                               public void onNext(@NotNull BaseEntity baseEntity) {
                                   getView().showDeleteSuccess();
                               }
                           });
    }

    @Override
    public void loadPostsOfUser(String discussionId, int page, String uid, int type, String startId) {
        // No dialog is shown for list pages. finishLoadingPosts runs on completion only, so a
        // failed page never reaches it.
        communityRepository.fetchPostsByFilter(discussionId, page, uid, type, startId)
                           .compose(bindToLifecycle())
                           .doOnComplete(() -> getView().finishLoadingPosts())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new QuietObserver<PostsEntity>() {
                               @Override
                               public void onNext(@NotNull PostsEntity postsEntity) {
                                   getView().showPosts(postsEntity.getList());
                               }
                           });
    }

    @Override
    public void loadPostsOfTopic(String special, String discussionId, int page, int type, String startId) {
        // Works like loadPostsOfUser, but the feed is chosen by special and no uid is sent.
        communityRepository.fetchPostsPage(special, discussionId, page, type, startId)
                           .compose(bindToLifecycle())
                           .doOnComplete(() -> getView().finishLoadingPosts())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new QuietObserver<PostsEntity>() {
                               @Override
                               public void onNext(@NotNull PostsEntity postsEntity) {
                                   getView().showPosts(postsEntity.getList());
                               }
                           });
    }

    @Override
    public void addComment(String postId, String content, String toUid, String toCommentId) {
        getView().showLoadingDialog();
        // toUid and toCommentId go to submitComment unchanged, and the returned comment entity is
        // passed to showComment.
        communityRepository.submitComment(postId, content, toUid, toCommentId)
                           .compose(bindToLifecycle())
                           .doOnComplete(() -> getView().hideLoadingDialog())
                           .doOnError(throwable -> getView().hideLoadingDialog())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new QuietObserver<CommentBackEntity>() {
                               @Override
                               public void onNext(@NotNull CommentBackEntity commentBackEntity) {
                                   getView().showComment(commentBackEntity);
                               }
                           });
    }

    @Override
    public void onConfirm(String id, String type) {
        getView().showLoadingDialog();
        // The settings confirmation follows the user given by id and type; a delivered response
        // calls showLoading on the view.
        communityRepository.followUser(id, type)
                           .compose(bindToLifecycle())
                           .doOnComplete(() -> getView().hideLoadingDialog())
                           .doOnError(throwable -> getView().hideLoadingDialog())
                           .observeOn(AndroidSchedulers.mainThread())
                           .subscribe(new QuietObserver<BaseEntity>() {
                               @Override
                               public void onNext(@NotNull BaseEntity baseEntity) {
                                   getView().showLoading();
                               }
                           });
    }
}
