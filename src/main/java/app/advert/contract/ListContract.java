/*
 * Declares a list view that shows progress, a list of M items or an empty state, and a pick
 * callback.
 */
package app.advert.contract;

import app.mvp.contract.ContextProvider;

import java.util.List;

public interface ListContract {
    interface ListView<M> extends ContextProvider {
        void showProgress();

        void showList(List<M> list);

        void showEmpty();

        void hideProgress();
    }

    interface PickCallback {
        void onPicked(String codeOrId, int num, int time);
    }
}
