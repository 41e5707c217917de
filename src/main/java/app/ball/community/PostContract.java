/*
 * Declares the topic post list contract. The view shows PostBean lists and is told when a post is
 * prepended, and the presenter loads a topic's posts.
 */
package app.ball.community;

import com.pelnetra.app.ball.entity.PostBean;

import app.advert.contract.ListContract;
import app.mvp.LoadingView;

public interface PostContract {
    interface View extends ListContract.ListView<PostBean>, LoadingView {
        void onPostPrepended();
    } interface Presenter extends app.mvp.contract.Presenter<PostContract.View> {
        void loadTopicPosts(String topicId, String uid, int page, PostBean post, boolean loaded);
    }
}
