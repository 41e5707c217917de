/*
 * Defines a paged followers screen: the presenter loads pages from a nextId cursor and follows
 * users, and the view gets the list, the next cursor and the follow result.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.FollowingsEntity;

import app.advert.contract.ListContract;
import app.mvp.LoadingView;

public interface FollowingsContract {

    interface Presenter extends app.mvp.contract.Presenter<View> {

        void loadFans(String nextId);

        void followUser(String userId, String type);
    }

    interface View extends ListContract.ListView<FollowingsEntity.ListBean>, LoadingView {

        void showNextId(String nextId);

        void showFollowResult();
    }
}
