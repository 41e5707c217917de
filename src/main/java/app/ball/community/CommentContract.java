/*
 * Defines the comment screen contract. The presenter loads a post with its comments and replies,
 * publishes, likes and removes comments, and deletes the post, and the view shows each of these
 * outcomes.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.CommentBackEntity;
import com.pelnetra.app.ball.entity.CommentEntity;
import com.pelnetra.app.ball.entity.PostBean;

import app.advert.contract.SettingsContract;
import app.mvp.LoadingView;
import app.mvp.contract.Presenter;

public interface CommentContract {
    interface CommentViewContract extends SettingsContract.SettingsView , LoadingView{
        void showComments(CommentEntity data);

        void showCommentBack(CommentBackEntity data);

        void showCommentDeleted(int type);

        void showCommentLikeToggled(int type);

        void showEmpty();

        void showPost(PostBean data);

        void showReplies(CommentEntity list);
        void showPostDeleted();

        void showPostUnavailable();
    }

    interface CommentPresenterContract extends Presenter<CommentViewContract> , SettingsContract.SettingsCallback {

        void publishComment(String postId, String content,String toUid,String toCommentId);


        /**
         * In the delete listeners, removeComment receives type 1 from the comment dialog and type
         * 2 from the reply dialog.
         */
        void removeComment(String commentId, int type);

        /**
         * Replies are paged under one parent comment, which toCommentId names.
         */
        void loadCommentReplies(String topicId,long timeStamp, String toCommentId,int page);

        void loadComments(String topicId, long timeStamp,int page);

        /**
         * Deletes the post; the post delete listener passes its id.
         */
        void deletePost(String postId);

        void loadPost(String postId);

        void likeComment(String commentId, int status,int type);
    }
}
