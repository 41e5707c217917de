/*
 * Pairs a screen with a one-request presenter: loadAreaCodes fetches the codes and the view
 * receives them as a single AreaCodeEntity through showAreaCodes.
 */
package app.ball.presenter.login;

import com.pelnetra.app.ball.entity.AreaCodeEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface AreaCodeContract {
    interface AreaCodeContractPresenter extends Presenter<AreaCodeContractView> {
        void loadAreaCodes();
    }

    interface AreaCodeContractView extends ContextProvider, LoadingView {
        void showAreaCodes(AreaCodeEntity areaCode);
    }
}
