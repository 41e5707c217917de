/*
 * Pairs a presenter that loads a full-cuts list by id with a loadMore flag, and a view that
 * receives the list, done or failed signals, and a spinner through LoadingView.
 */
package app.ball.goods;

import com.pelnetra.app.ball.entity.FullCutsListBean;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface FullCutsContract {

    interface Presenter extends app.mvp.contract.Presenter<View> {

        void loadFullCuts(String id, boolean loadMore);

    }

    interface View extends ContextProvider, LoadingView {

        void showFullCuts(FullCutsListBean bean, boolean loadMore);

        void showFullCutsDone();

        void showFullCutsFailed();

        void showLoadMoreFailed();

        void showLoadMoreFinished();
    }
}
