/*
 * Defines the calls between a withdraw screen and its presenter: the presenter requests a
 * withdrawal of a count and loads progress and requirements, and the view receives each result or
 * an error message.
 */
package app.activity2;

import com.pelnetra.app.ball.entity.WithdrawPacketEntity;
import com.pelnetra.app.ball.entity.WithdrawProgressEntity;
import com.pelnetra.app.ball.entity.WithdrawRequireEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface WithdrawContract {

    interface Presenter extends app.mvp.contract.Presenter<View> {

        void requestWithdraw(int count);

        void loadProgress();

        void loadRequirements();
    }

    interface View extends ContextProvider, LoadingView {

        void showPacket(WithdrawPacketEntity packetEntity);

        void showProgress(WithdrawProgressEntity progressEntity);

        void showRequirements(WithdrawRequireEntity requireEntity);

        void showError(String message);
    }
}
