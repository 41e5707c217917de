package app.ball.community;

import com.pelnetra.app.ball.entity.PostBean;

import app.advert.contract.ListContract;
import app.mvp.LoadingView;

/**
 * Contract for a list of posts with favourite state, toggled through setFavourite.
 */
public interface PostLikeContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {

        void loadPosts(String special,String discussionId, int page);

        void deletePost(String postId);

        /**
         * The result comes back as showPostDeleted or showUnfavourited.
         */
        void setFavourite(String postId, boolean isFavourite);
    }

    interface View extends ListContract.ListView<PostBean>, LoadingView {

        void showPostDeleted();

        void showUnfavourited();
    }
}
