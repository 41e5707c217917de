/*
 * Declares a notice center screen: the presenter loads notices in one request, and the view, a
 * list view of message center items, shows the result and is told when loading ends.
 */
package app.ball.presenter3;

import app.advert.contract.ListContract;
import app.mvp.LoadingView;
import com.pelnetra.app.ball.entity.MessageCenterEntity;
import com.pelnetra.app.ball.entity.NoticeCenterEntity;

public interface NoticeCenterContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
        void loadNotices();
    }

    interface View extends ListContract.ListView<MessageCenterEntity.ListBean>, LoadingView {
        void showNotices(NoticeCenterEntity noticeCenterEntity);

        void finishLoading();
    }
}
