/*
 * Defines the post detail screen: the presenter loads a post, post lists by user or topic and
 * share data, adds comments and deletes posts, and also receives the settings callbacks. The view
 * gets each result, plus signals for refresh, the end of a list load, deletion and unavailable
 * posts.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.CommentBackEntity;
import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.entity.ShareEntity;

import app.advert.contract.SettingsContract;
import app.mvp.LoadingView;

import java.util.List;

public interface PostDetailContract {

    interface Presenter extends app.mvp.contract.Presenter<View>, SettingsContract.SettingsCallback {

        /**
         * The scene given here is passed back with the result in showShare.
         */
        void loadShare(int scene, int type, String id);

        /**
         * loadPostsOfUser narrows by uid, while loadPostsOfTopic selects by special; both take a
         * page and a startId.
         */
        void loadPostsOfUser(String discussionId, int page, String uid, int type, String startId);

        void loadPostsOfTopic(String special, String discussionId, int page, int type, String startId);

        void addComment(String postId, String content, String toUid, String toCommentId);

        void deletePost(String id);

        void loadPostDetail(String id);
    }

    interface View extends SettingsContract.SettingsView, LoadingView {

        void showComment(CommentBackEntity entity);

        void showShare(ShareEntity entity, int scene);

        void showPostDetail(PostBean post);

        void showPosts(List<PostBean> list);

        void stopRefresh();

        void finishLoadingPosts();

        void showDeleteSuccess();

        void showPostUnavailable();
    }
}
