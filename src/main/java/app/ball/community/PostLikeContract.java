package app.ball.community;

import com.pelnetra.app.ball.entity.PostBean;

import app.advert.contract.ListContract;
import app.mvp.LoadingView;

/**
 * Contract for a list of posts with like state, toggled through setLiked.
 */
public interface PostLikeContract {
    interface Presenter extends app.mvp.contract.Presenter<View2> {

        void loadReplies(String id,String type, int size);

        void loadLikers(String id);

        /**
         * The result comes back as showLiked or showUnliked.
         */
        void setLiked(String targetId, boolean isFollow);
    }

    interface View2 extends ListContract.ListView<PostBean>, LoadingView {

        void showLiked();

        void showUnliked();
    }
}
