/*
 * Declares the user-ability presenter, which loads or updates ability data, and the view that
 * receives the loaded entity.
 */
package app.ball.presenter;

import com.pelnetra.app.ball.entity.UserAbilityEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface AbilityContract {
    interface AbilityContractPresenter extends Presenter<AbilityContractView> {

        /**
         * The implementation passes all five values to updateUserAbility in this order.
         */
        void completeAction(int height, int weight, int age, String job, String play);

        void loadAbility();
    }

    interface AbilityContractView extends ContextProvider, LoadingView {

        /**
         * AbilityPresenterImpl calls this on the main thread for each item the load returns.
         */
        void showAbility(UserAbilityEntity entity);
    }
}
