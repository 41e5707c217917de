/*
 * Declares the ability test screen: the view shows test lists, completion, errors and consult
 * results, and the presenter loads a test by ability id or a consult by video id and topic.
 */
package app.ball.presenter;

import com.pelnetra.app.ball.entity.AbilityTestListEntity;
import com.pelnetra.app.ball.entity.ServerConsultEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface AbilityTestContract {

  interface AbilityTestView extends ContextProvider, LoadingView {
    void showAbilityTests(AbilityTestListEntity abilityTestListEntity);
    void showTestCompleted();
    void showTestError();
    void showConsult(ServerConsultEntity serverConsultEntity, String videoId, String topic);
  }

  interface AbilityTestPresenter extends Presenter<AbilityTestView> {
    void loadAbilityTest(String abilityId);
    void loadConsult(String videoId, String topic);
  }

}
