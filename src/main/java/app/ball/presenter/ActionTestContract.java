/*
 * Declares an action-test presenter, which takes ids, a file path, a count and flags from the
 * view, and the view that gets progress, details, results, messages and upload or submit outcomes
 * back.
 */
package app.ball.presenter;

import android.graphics.Bitmap;

import com.pelnetra.app.ball.entity.ActionsTestDetailEntity;
import com.pelnetra.app.ball.entity.CompleteActionEntity;
import com.pelnetra.app.ball.entity.ServerConsultEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface ActionTestContract {
    interface ActionTestContractPresenter extends Presenter<ActionTestContractView> {

        void submitActionTest(String abilityId, String actionId, String path, int count, boolean needsUpload, boolean homeworkToPost);

        void loadServerConsult(String consultationId, String topicId);

        void cancel(boolean send);

        void loadActionDetail(String abilityId, String actionId);

        /**
         * Unlike the other presenter methods, this returns its result directly instead of through
         * a view callback.
         */
        Bitmap createShareBitmap(String url);
    }

    interface ActionTestContractView extends ContextProvider, LoadingView {

        void showProgress(double progress);

        void showActionDetail(ActionsTestDetailEntity actionsTestDetailEntity);

        void showCompleteAction(CompleteActionEntity completeActionEntity);

        void showServerConsultResult(ServerConsultEntity serverConsultEntity, String consultationId, String topicId);

        void showMessage(String msg);

        void onUploadSucceeded();

        void onSubmitFailed();
    }
}
