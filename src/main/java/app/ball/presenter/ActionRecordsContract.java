package app.ball.presenter;

import com.pelnetra.app.ball.entity.ActionCalendarEntity;
import com.pelnetra.app.ball.entity.ActionRecordsEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

/**
 * View and presenter for action records. The isFirstPage flag chooses which callbacks report
 * success or error.
 */
public interface ActionRecordsContract {

  interface ActionRecordsView extends ContextProvider, LoadingView {
    void showRecords(ActionRecordsEntity recordsEntity);
    void onFirstPageLoaded();
    void onFirstPageFailed();
    void onMorePagesLoaded();
    void onMorePagesFailed();
    void showCalendar(ActionCalendarEntity calendarEntity);
  }

  interface ActionRecordsPresenter extends Presenter<ActionRecordsView> {
    /**
     * isFirstPage chooses between the first-page and more-pages callbacks.
     */
    void loadRecords(String actionId, String nextId, boolean isFirstPage);
    void loadCalendar(String actionId);
  }

}
