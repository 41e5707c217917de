/*
 * Declares the discussion list contract. The view shows DiscussionBean lists and stores a next id,
 * and the presenter loads discussions.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.DiscussionBean;

import app.advert.contract.ListContract;
import app.mvp.LoadingView;

public interface DiscussionContract {
    interface View extends ListContract.ListView<DiscussionBean>, LoadingView {
        void setNextId(String nextId);
    } interface Presenter extends app.mvp.contract.Presenter<DiscussionContract.View> {
        void loadDiscussions();
    }
}
