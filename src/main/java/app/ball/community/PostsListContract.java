package app.ball.community;

import com.pelnetra.app.ball.entity.FollowingsEntity;
import com.pelnetra.app.ball.entity.PostBean;

import app.advert.contract.ListContract;
import app.mvp.LoadingView;

import java.util.List;

/**
 * Contract for a user's post feed, which can also show that user's followings.
 */
public interface PostsListContract {

    interface Presenter extends app.mvp.contract.Presenter<View> {

        /**
         * special is the feed's path segment; discussionId and page go to the request unchanged.
         */
        void loadUserPosts(String special, String discussionId, int page);

        void loadFollowingsList(String nextId);
    }

    interface View extends ListContract.ListView<PostBean>, LoadingView {

        void showFollowings(List<FollowingsEntity.ListBean> list);
    }
}
