/*
 * Defines a paged follow list: the presenter loads entries from a nextId cursor and follows users,
 * and the view receives the list, the next cursor and the follow result.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.FollowingsEntity;

import app.advert.contract.ListContract;
import app.mvp.LoadingView;

public interface FansContract {

    interface Presenter extends app.mvp.contract.Presenter<View> {

        void followUser(String userId, String type);

        void loadFollowings(String nextId);
    }

    interface View extends ListContract.ListView<FollowingsEntity.ListBean>, LoadingView {

        void showNextId(String nextId);

        void showFollowResult();
    }
}
