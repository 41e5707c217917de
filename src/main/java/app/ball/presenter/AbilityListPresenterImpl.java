/*
 * Fetches the ability list through HomeApi and hands it to the view while a loading dialog is
 * shown. loadData creates the HomeApi, so it must run before loadAbilityList, which dereferences
 * it.
 */
package app.ball.presenter;

import com.pelnetra.app.ball.entity.AbilityListEntity;

import app.ball.api2.HomeApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class AbilityListPresenterImpl extends BasePresenter<AbilityListContract.AbilityListView>
    implements AbilityListContract.AbilityListPresenter {

  public HomeApi homeApi;

  public AbilityListPresenterImpl(AbilityListContract.AbilityListView view) {
    super(view);
  }

  @Override
  public void loadAbilityList() {
    getView().showLoadingDialog();
    // Results move to the main thread before the view is touched; completion or error hides the
    // dialog, and each emitted list goes to showAbilityList.
    homeApi.fetchAbilities()
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(() -> getView().hideLoadingDialog())
        .doOnError(e -> getView().hideLoadingDialog())
        .subscribe(new QuietObserver<AbilityListEntity>() {
          @Override
          public void onNext(@NotNull AbilityListEntity entity) {
            getView().showAbilityList(entity);
          }
        });
  }

  @Override
  public void loadData() {
    homeApi = new HomeApi();
  }

}
