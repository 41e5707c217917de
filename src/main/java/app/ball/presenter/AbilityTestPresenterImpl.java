/*
 * Loads ability tests from AbilityRepository and consult data from ConsultApi, and forwards each
 * result to the view on the main thread while a loading dialog is shown. loadData builds both
 * sources, so it must run before either load method, since both dereference them.
 */
package app.ball.presenter;

import com.pelnetra.app.ball.entity.AbilityTestListEntity;
import com.pelnetra.app.ball.entity.ServerConsultEntity;

import app.ball.api2.AbilityRepository;
import app.ball.api2.ConsultApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class AbilityTestPresenterImpl extends BasePresenter<AbilityTestContract.AbilityTestView>
    implements AbilityTestContract.AbilityTestPresenter {

  public AbilityRepository actionModel;
  public ConsultApi consultModel;

  public AbilityTestPresenterImpl(AbilityTestContract.AbilityTestView view) {
    super(view);
  }

  /**
   * The first argument is the id sent to fetchServerConsult; on failure the view is only told to
   * hide the dialog, with no separate error callback.
   */
  @Override
  public void loadConsult(String consultationId, String topic) {
    getView().showLoadingDialog();
    // consultationId and topic pass unchanged to showConsult.
    consultModel.fetchServerConsult(consultationId)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(() -> getView().hideLoadingDialog())
        .doOnError(e -> getView().hideLoadingDialog())
        .subscribe(new QuietObserver<ServerConsultEntity>() {
          @Override
          public void onNext(@NotNull ServerConsultEntity serverConsultEntity) {
            getView().showConsult(serverConsultEntity, consultationId, topic);
          }
        });
  }

  @Override
  public void loadAbilityTest(String abilityId) {
    getView().showLoadingDialog();
    // A loaded test list triggers showAbilityTests and then showTestCompleted; on failure
    // doOnError hides the dialog before onError reports showTestError.
    actionModel.getAbilityTest(abilityId)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(() -> getView().hideLoadingDialog())
        .doOnError(e -> getView().hideLoadingDialog())
        .subscribe(new QuietObserver<AbilityTestListEntity>() {
          @Override
          public void onNext(@NotNull AbilityTestListEntity abilityTestListEntity) {
            getView().showAbilityTests(abilityTestListEntity);
            getView().showTestCompleted();
          }

          @Override
          public void onError(Throwable e) {
            super.onError(e);
            getView().showTestError();
          }
        });
  }

  @Override
  public void loadData() {
    actionModel = new AbilityRepository();
    consultModel = new ConsultApi();
  }

}
