/*
 * Pairs a view that can show a loading dialog and an ability list with a presenter that loads that
 * list.
 */
package app.ball.presenter;

import com.pelnetra.app.ball.entity.AbilityListEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

public interface AbilityListContract {

  interface AbilityListView extends ContextProvider, LoadingView {
    void showAbilityList(AbilityListEntity abilityList);
  }

  interface AbilityListPresenter extends Presenter<AbilityListView> {
    void loadAbilityList();
  }

}
