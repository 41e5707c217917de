/*
 * Loads pages of action records and a calendar for an action from AbilityRepository, and delivers
 * them to the view on the main thread. The isFirstPage flag given to loadRecords is captured by
 * the observer and picks which success or failure callback runs. loadData creates the repository,
 * so it must run before either load method.
 */
package app.ball.presenter;

import com.pelnetra.app.ball.entity.ActionCalendarEntity;
import com.pelnetra.app.ball.entity.ActionRecordsEntity;

import app.ball.api2.AbilityRepository;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

/**
 * 动作记录记录Presenter
 */
public class ActionRecordsPresenterImpl extends BasePresenter<ActionRecordsContract.ActionRecordsView>
    implements ActionRecordsContract.ActionRecordsPresenter {

  public AbilityRepository actionModel;

  public ActionRecordsPresenterImpl(ActionRecordsContract.ActionRecordsView view) {
    super(view);
  }

  @Override
  public void loadRecords(String actionId, String nextId, boolean isFirstPage) {
    getView().showLoadingDialog();
    // actionId and nextId go to the repository unchanged; there is no doOnComplete here, so the
    // dialog is hidden from onNext on success and from doOnError on failure.
    actionModel.getActionRecords(actionId, nextId)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnError(e -> getView().hideLoadingDialog())
        .subscribe(new QuietObserver<ActionRecordsEntity>() {
          @Override
          public void onNext(@NotNull ActionRecordsEntity recordsEntity) {
            getView().showRecords(recordsEntity);
            // Records are shown first, then the first-page or more-pages callback runs, and the
            // loading view is hidden last.
            if (isFirstPage)
              getView().onFirstPageLoaded();
            else
              getView().onMorePagesLoaded();
            getView().hideLoadingDialog();
          }
          @Override
          public void onError(Throwable e) {
            super.onError(e);
            // The error callback follows the same first-page or more-pages choice as success.
            if (isFirstPage)
              getView().onFirstPageFailed();
            else
              getView().onMorePagesFailed();
          }
        });
  }

  @Override
  public void loadCalendar(String actionId) {
    // The calendar loads without a loading dialog, and on error only QuietObserver's own onError
    // runs, so the view is not told.
    actionModel.getActionCalendar(actionId)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new QuietObserver<ActionCalendarEntity>() {
          @Override
          public void onNext(ActionCalendarEntity calendarEntity) {
            getView().showCalendar(calendarEntity);
          }
          @Override
          public void onError(Throwable e) {
            super.onError(e);
          }
        });
  }

  @Override
  public void loadData() {
    actionModel = new AbilityRepository();
  }

}
