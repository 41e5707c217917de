/*
 * Declares the clock screen contract. The presenter opens packets, loads the invite poster, share
 * data and a calendar for one homework type, and pages through homework records. The view gets
 * each entity, plus separate loaded and failed callbacks for the first page and later pages.
 */
package app.activity2;

import com.pelnetra.app.ball.entity.ActivityShareEntity;
import com.pelnetra.app.ball.entity.ClockCalendarEntity;
import com.pelnetra.app.ball.entity.HomeworkRecordListEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.OpenPacketEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface ClockContract {

    interface Presenter extends app.mvp.contract.Presenter<View> {
        void openPacket(String id);

        void loadInvitePoster();

        void loadActivityShare();

        /**
         * isFirstPage chooses between onFirstPageLoaded or onFirstPageFailed and the MorePages
         * variants, as ClockPresenter shows; nextId and type go to the repository.
         */
        void loadHomeworkRecordList(String nextId, String type, boolean isFirstPage);

        /**
         * homeworkType is passed to the repository unchanged.
         */
        void loadClockCalendar(String homeworkType);
    }

    interface View extends ContextProvider, LoadingView {
        void showOpenPacket(OpenPacketEntity openPacketEntity);

        void showInvitePoster(InvitePosterEntity posterEntity);

        void onFirstPageFailed();

        void showActivityShare(ActivityShareEntity shareEntity);

        void showHomeworkRecordList(HomeworkRecordListEntity recordListEntity);

        void onMorePagesFailed();

        void showClockCalendar(ClockCalendarEntity clockCalendarEntity);

        void onFirstPageLoaded();

        void onMorePagesLoaded();
    }
}
