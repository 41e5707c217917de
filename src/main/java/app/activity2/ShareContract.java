/*
 * Declares the share screen contract. The presenter loads homework records, clock homework, share
 * data and the invite poster, opens packets, and submits content built from a video path, action
 * id, homework points, type and a post flag. The view gets upload progress as a double, a failure
 * message, and separate share success and failure callbacks. createPosterBitmap is the one
 * presenter member that returns its result directly instead of through the view.
 */
package app.activity2;

import android.graphics.Bitmap;

import com.pelnetra.app.ball.entity.ActivityShareEntity;
import com.pelnetra.app.ball.entity.ClockHomeworkEntity;
import com.pelnetra.app.ball.entity.HomeworkRecordEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.OpenPacketEntity;

import app.mvp.LoadingView;
import app.mvp.contract.ContextProvider;

public interface ShareContract {
    interface View extends ContextProvider, LoadingView {
        void showClockHomework(ClockHomeworkEntity postHomeworkRecord);

        void onShareSucceeded();

        void onShareFailed();

        void showUploadProgress(double progress);

        void showUploadFailed(String message);

        void showHomeworkRecord(HomeworkRecordEntity entity);

        void showOpenPacket(OpenPacketEntity openPacketEntity);

        void showActivityShare(ActivityShareEntity activityShareEntity);

        void showInvitePoster(InvitePosterEntity invitePosterEntity);

        void onClockSubmitted();
    }

    interface Presenter extends app.mvp.contract.Presenter<View> {
        void loadHomeworkRecord(String homeworkType);

        void openPacket(String id);

        void shareContent(String videoPath, String actionId, String[] homeworkPoints, String homeworkType, boolean homeworkToPost);

        void loadActivityShare();

        void loadInvitePoster();

        void loadClockHomework(String type);

        void cancel(boolean cancel);

        Bitmap createPosterBitmap(String videoPath);
    }
}
