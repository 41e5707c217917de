/*
 * Declares a system notice list paged by a next id: the presenter loads from a given id and
 * deletes single notices, and the view shows items, the next id and the completion of a delete.
 */
package app.ball.presenter3;

import app.advert.contract.ListContract;
import app.mvp.LoadingView;
import com.pelnetra.app.ball.entity.SystemNoticeEntity;

public interface SystemNoticeContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
        void loadSystemNotices(String nextId);

        void deleteSystemNotice(String noticeId);
    }

    interface View extends ListContract.ListView<SystemNoticeEntity.ListBean>, LoadingView {
        void showNextId(String nextId);

        void onDeleteDone();
    }
}
