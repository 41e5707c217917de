package app.ball.presenter;

import com.pelnetra.app.ball.entity.ActionCalendarEntity;
import com.pelnetra.app.ball.entity.ActionRecordsEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;
import app.mvp.contract.Presenter;

/**
 * View and presenter for action records. The isMonth flag chooses which callbacks report success
 * or error.
 */
public interface ActionRecordsContract {

  interface ActionRecordsView extends ContextProvider, LoadingView {
    void showRecords(ActionRecordsEntity recordsEntity);
    void showMonthRecords();
    void showMonthError();
    void showDayRecords();
    void showDayError();
    void showCalendar(ActionCalendarEntity calendarEntity);
  }

  interface ActionRecordsPresenter extends Presenter<ActionRecordsView> {
    /**
     * isMonth chooses between the month and day callbacks. The implementation names these
     * parameters actionId and calendarDate.
     */
    void loadRecords(String rid, String time, boolean isMonth);
    void loadCalendar(String month);
  }

}
