/*
 * Drives a share screen: it loads share, homework, red-packet and poster data into the view, takes
 * a frame from a video as a poster image, and uploads a recorded file to Qiniu. loadData must run
 * first, because it creates the three repository fields that every request uses. shareContent
 * starts a chain of nested helpers. The token observer starts the upload, the completion handler
 * posts the uploaded key with the homework details, and the confirm observer reports the final
 * result. The volatile cancelled flag is shared between cancel and the running upload, which reads
 * it through its cancellation signal.
 */
package app.activity2;

import android.graphics.Bitmap;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;
import com.pelnetra.app.ball.entity.ActivityShareEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.ClockHomeworkEntity;
import com.pelnetra.app.ball.entity.HomeworkRecordEntity;
import com.pelnetra.app.ball.entity.InvitePosterEntity;
import com.pelnetra.app.ball.entity.OpenPacketEntity;
import com.pelnetra.app.ball.entity.QiNiuTokenEntity;

import app.ball.api2.ClockRepository;
import app.ball.api2.CourseRepository;
import app.ball.api2.UserApi;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import app.ball.upload.QiniuManager;
import app.util.LogUtils;
import app.util2.MediaThumbnails;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class SharePresenter extends BasePresenter<ShareContract.View>
        implements ShareContract.Presenter {
    /**
     * All three repository fields stay null until loadData assigns them, so any load or share call
     * made before it throws a NullPointerException.
     */
    public CourseRepository courseRepository;
    public ClockRepository clockRepository;
    public UserApi userApi;
    /**
     * Read by the upload's cancellation signal lambda; volatile makes a write from cancel visible
     * to whichever thread polls it. shareContent never resets it, so once it is set to true, later
     * uploads also see it as true until cancel(false) is called.
     */
    public volatile boolean cancelled = false;

    public SharePresenter(ShareContract.View view2) {
        super(view2);
    }

    /**
     * The frame is extracted synchronously, so the loading dialog is shown and hidden within this
     * one call and the caller blocks until MediaThumbnails returns. The bitmap goes back to the
     * caller, not to the view.
     */
    @Override
    public Bitmap createPosterBitmap(String videoPath) {
        getView().showLoadingDialog();
        Bitmap bitmap = MediaThumbnails.frameFromPath(videoPath);
        getView().hideLoadingDialog();
        return bitmap;
    }

    @Override
    public void cancel(boolean cancel) {
        this.cancelled = cancel;
    }

    @Override
    public void loadActivityShare() {
        getView().showLoadingDialog();
        // Both hideLoadingDialog callbacks come after observeOn, so they run on the main thread however
        // the request ends.
        clockRepository.postActivityShare()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError((throwable -> getView().hideLoadingDialog()))
                .subscribe(new QuietObserver<ActivityShareEntity>() {
                    @Override
                    public void onNext(@NotNull ActivityShareEntity activityShareEntity) {
                        getView().showActivityShare(activityShareEntity);
                    }
                });
    }

    @Override
    public void loadHomeworkRecord(String homeworkType) {
        // No loading dialog is shown for this request, and errors get QuietObserver's default
        // handling, since the onError override only calls super.
        clockRepository.getHomeworkRecord(homeworkType)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<HomeworkRecordEntity>() {
                    @Override
                    public void onNext(@NotNull HomeworkRecordEntity entity) {
                        getView().showHomeworkRecord(entity);
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    @Override
    public void loadData() {
        // Creates new repositories on each call; it has to run before any other method here,
        // because every request dereferences these fields.
        courseRepository = new CourseRepository();
        clockRepository = new ClockRepository();
        userApi = new UserApi();
    }

    @Override
    public void loadClockHomework(String type) {
        getView().showLoadingDialog();
        clockRepository.getClockHomework(type)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError((throwable -> getView().hideLoadingDialog()))
                .subscribe(new QuietObserver<ClockHomeworkEntity>() {
                    @Override
                    public void onNext(@NotNull ClockHomeworkEntity clockHomeworkEntity) {
                        getView().showClockHomework(clockHomeworkEntity);
                    }
                });
    }

    @Override
    public void openPacket(String id) {
        getView().showLoadingDialog();
        // The packet id is passed to UserApi.openPacket unchanged; the dialog is hidden on
        // completion or error, and only a delivered entity reaches showOpenPacket.
        userApi.openPacket(id)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError((throwable -> getView().hideLoadingDialog()))
                .subscribe(new QuietObserver<OpenPacketEntity>() {
                    @Override
                    public void onNext(@NotNull OpenPacketEntity openPacketEntity) {
                        getView().showOpenPacket(openPacketEntity);
                    }
                });
    }

    @Override
    public void shareContent(String filePath, String actionId, String[] homeworkPoints, String homeworkType, boolean
            homeworkToPost) {
        // Requests an upload token of type "video" with no bindToLifecycle and no loading dialog,
        // so neither the token request nor the steps that follow it are bound to the view's
        // lifecycle. Upload progress reaches the view only through showUploadProgress.
        courseRepository.getQiniuToken("video")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadTokenObserver(this, filePath, actionId, homeworkPoints, homeworkType, homeworkToPost));
    }

    @Override
    public void loadInvitePoster() {
        getView().showLoadingDialog();
        clockRepository.getInvitePoster()
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> getView().hideLoadingDialog())
                .doOnError((throwable -> getView().hideLoadingDialog()))
                .subscribe(new QuietObserver<InvitePosterEntity>() {
                    @Override
                    public void onNext(@NotNull InvitePosterEntity invitePosterEntity) {
                        getView().showInvitePoster(invitePosterEntity);
                    }
                });
    }

    /**
     * Carries the arguments of shareContent to the upload step; the completion handler later reads
     * actionId, homeworkPoints, homeworkType and homeworkToPost back from this object.
     */
    private class UploadTokenObserver extends QuietObserver<QiNiuTokenEntity> {
        private final SharePresenter presenter;
        private final String filePath;
        private final String actionId;
        private final String[] homeworkPoints;
        private final String homeworkType;
        private final boolean homeworkToPost;

        UploadTokenObserver(
                SharePresenter presenter, String filePath, String actionId, String[] homeworkPoints,
                String homeworkType, boolean homeworkToPost) {
            this.presenter = presenter;
            this.filePath = filePath;
            this.actionId = actionId;
            this.homeworkPoints = homeworkPoints;
            this.homeworkType = homeworkType;
            this.homeworkToPost = homeworkToPost;
        }

        @Override
        public void onNext(@NotNull QiNiuTokenEntity entity) {
            // Uploads the local file under the key and token the server returned. The
            // UploadOptions send no extra params or mime type and skip the CRC check. They forward
            // each progress percent to the view and report cancellation by reading the presenter's
            // cancelled flag.
            QiniuManager.getInstance()
                        .getUploadManager()
                        .put(filePath, entity.getKey(),
                                entity.getToken(),
                                new UploadCompletionHandler(this),
                                new UploadOptions(null, null, false,
                                        (key, percent) -> getView().showUploadProgress(percent),
                                        () -> cancelled));
        }

        @Override
        public void onError(Throwable t) {
            // When the token request fails, default handling runs first and then onShareFailed; no
            // upload is started.
            super.onError(t);
            presenter.getView().onShareFailed();
        }
    }

    /**
     * Called by the Qiniu upload manager when an upload ends, whether it succeeded or failed, and
     * turns that result into view calls and the homework post.
     */
    private class UploadCompletionHandler implements UpCompletionHandler {
        private final UploadTokenObserver tokenObserver;

        UploadCompletionHandler(UploadTokenObserver tokenObserver) {
            this.tokenObserver = tokenObserver;
        }

        @Override
        public void complete(String key, ResponseInfo info, JSONObject response) {
            // On success the view gets onShareSucceeded before the homework record is posted. If
            // that post later fails, onShareFailed follows the success call.
            if (info.isOK()) {
                getView().onShareSucceeded();
                // The key the upload finished under is posted as the homework file, together with
                // the details held by the token observer.
                clockRepository.postActivityHomework(key, tokenObserver.actionId, tokenObserver.homeworkPoints,
                        tokenObserver.homeworkType, tokenObserver.homeworkToPost)
                                  .observeOn(AndroidSchedulers.mainThread())
                                  .subscribe(new UploadConfirmObserver(this));
            } else {
                // A failed upload shows the fixed message with the HTTP status in parentheses; for
                // example, status 401 gives the prefix followed by "(401)". The response body is
                // logged only when one came back, and no homework post is made.
                getView().showUploadFailed("上传失败(" + info.statusCode + ")");
                if ((response != null)) {
                    LogUtils.logInfo(response.toString());
                }
            }
        }
    }

    /**
     * Last step of the share chain; it reaches the view through handler.tokenObserver.presenter,
     * so it depends on both of the helpers before it.
     */
    private class UploadConfirmObserver extends QuietObserver<BaseEntity> {
        private final UploadCompletionHandler handler;

        UploadConfirmObserver(UploadCompletionHandler handler) {
            this.handler = handler;
        }

        @Override
        public void onNext(@NotNull BaseEntity baseEntity) {
            // Reached only after the upload succeeded and the homework post delivered a response.
            handler.tokenObserver.presenter.getView().onClockSubmitted();
        }

        @Override
        public void onError(Throwable t) {
            super.onError(t);
            // Default handling runs before onShareFailed, in the same order as for a failed token
            // request.
            handler.tokenObserver.presenter.getView().onShareFailed();
        }
    }
}
