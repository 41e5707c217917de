package app.ball.community;

import com.pelnetra.app.ball.entity.CommentBackEntity;
import com.pelnetra.app.ball.entity.CommentEntity;
import com.pelnetra.app.ball.entity.PostBean;

import app.advert.contract.SettingsContract;
import app.mvp.LoadingView;
import app.mvp.contract.Presenter;

/**
 * Contract between the comment screen and its presenter.
 */
public interface CommentContract {
    interface CommentViewContract extends SettingsContract.SettingsView , LoadingView{
        void showComments(CommentEntity data);

        void showCommentBack(CommentBackEntity data);

        void updateLikeCount(int likeCount);

        void updateReplyCount(int replyCount);

        void showEmpty();

        void showPost(PostBean data);

        void showReplies(CommentEntity list);
        void dismissLoading();

        void showLoading3();
    }

    interface CommentPresenterContract extends Presenter<CommentViewContract> , SettingsContract.SettingsCallback {

        void publishComment(String postId, String content,String commentToTag,String commentTo);


        /**
         * The delete listeners call this with 1 and a comment id, or with 2 and a reply id.
         */
        void sendComment(String postId, int sort);

        void sendReplyToReply(String postId,long commentId, String content,int type);

        void sendReply(String postId, long commentId,int type);

        /**
         * The post delete listener passes a post id here, not a comment id.
         */
        void deleteComment(String commentId);

        void deletePost(String postId);

        /**
         * No listener shown here calls this method.
         */
        void likeComment(String postId, int type,int sort);
    }
}
