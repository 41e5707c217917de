package app.ball.presenter3;

import app.advert.contract.ListContract;
import app.mvp.LoadingView;
import com.pelnetra.app.ball.entity.InteractsEntity;

/**
 * Interaction list, paged by page number, with deletion. onInteractActionDone signals that a delete has
 * finished.
 */
public interface InteractContract {
    interface Presenter extends app.mvp.contract.Presenter<View> {
        /**
         * type must not be null. "comment" and the empty string make the presenter rename item
         * types.
         */
        void loadInteracts(int page, String type);

        void deleteInteract(String id);
    }

    interface View extends ListContract.ListView<InteractsEntity.ListBean>, LoadingView {
        void onInteractActionDone();
    }
}
