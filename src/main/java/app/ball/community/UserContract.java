/*
 * Declares the user page contract. The view shows a user's posts, profile extras and a followed
 * signal, and the presenter loads each of these and follows another user.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.PostBean;
import com.pelnetra.app.ball.entity.UsersExtraEntity;

import app.advert.contract.ListContract;
import app.mvp.LoadingView;

public interface UserContract {
    interface View extends ListContract.ListView<PostBean>, LoadingView {
        void showUserInfo(UsersExtraEntity userExtraEntity);

        /**
         * Called with no data once a follow request succeeds.
         */
        void onFollowed();

    } interface Presenter extends app.mvp.contract.Presenter<UserContract.View> {
        /**
         * discussionId, uid and page are passed to the request unchanged.
         */
        void loadUserPosts(String discussionId, String uid, int page);

        void loadUserInfo(String userId);

        void followUser(String anotherUserId, String type);

    }
}
