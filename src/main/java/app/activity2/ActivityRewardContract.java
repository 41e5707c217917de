/*
 * Declares the screen contract for reward activities. The presenter fetches the account,
 * activities, withdraw roll, homework record, prizes, share data and invite poster, opens packets,
 * and exchanges a code. The view receives each entity through its own show method, plus callbacks
 * for activity load success or failure, a refresh request and an error message.
 */
package app.activity2;

import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.ActivitiesEntity;
import com.pelnetra.app.ball.entity.ActivityShareEntity;
import com.pelnetra.app.ball.entity.HomeworkRecordEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.OpenPacketEntity;
import com.pelnetra.app.ball.entity.PrizeListBean;
import com.pelnetra.app.ball.entity.WithdrawRollEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface ActivityRewardContract {

    interface Presenter extends app.mvp.contract.Presenter<View> {
        void loadAccount();

        void openPacket(String packetId);

        void loadActivityShare();

        void loadWithdrawRoll();

        void loadActivities();

        void loadHomeworkRecord(String homeworkType);

        void loadPrizes();

        void loadInvitePoster();

        /**
         * In ClockMoneyPresenter, a success here leads to View.refresh, and a 403 API error leads
         * to showErrorMessage.
         */
        void exchangeCode(String code);
    }

    interface View extends ContextProvider, LoadingView {
        /**
         * ClockMoneyPresenter calls this after showActivities on success; onActivitiesFailed is
         * the failure counterpart.
         */
        void onActivitiesLoaded();

        void showOpenPacket(OpenPacketEntity entity);

        void showHomeworkRecord(HomeworkRecordEntity entity);

        void showWithdrawRoll(WithdrawRollEntity entity);

        void showActivityShare(ActivityShareEntity shareEntity);

        void showActivities(ActivitiesEntity activitiesEntity);

        void showPrizes(PrizeListBean prizeListBean);

        void showAccount(AccountEntity value);

        void showInvitePoster(InvitePosterEntity entity);

        void refresh();

        void onActivitiesFailed();

        void showErrorMessage(String message);

    }
}
