/*
 * Publishes a video post with two uploads to Qiniu. uploadCover gets an image token, stores the
 * cover file and hands its key to the view. uploadVideo gets a video token and passes control to
 * VideoTokenSubscriber, which uploads the file and then publishes. Both paths use tokenModel and
 * the video path publishes through postModel, so loadData must run first. Each upload call shows
 * the loading dialog at its start, and the dialog is hidden on any failure or once publishing
 * ends.
 */
package app.ball.community;

import android.util.Log;

import com.qiniu.android.storage.UploadOptions;
import com.pelnetra.app.ball.entity.QiNiuTokenEntity;

import app.ball.api2.CourseRepository;
import app.ball.api2.PostApi;
import app.ball.upload.QiniuManager;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import app.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

public class VideoUploadPresenter extends BasePresenter<VideoPublishContract.VideoViewContract> implements VideoPublishContract.VideoPresenterContract {

    public CourseRepository tokenModel;
    public PostApi postModel;

    public VideoUploadPresenter(VideoPublishContract.VideoViewContract view) {
        super(view);
    }

    /**
     * Static accessor that VideoUploadHandler uses to reach postModel.
     */
    public static PostApi getPostModel(VideoUploadPresenter presenter) {
        return presenter.postModel;
    }

    @Override
    public void loadData() {
        tokenModel = new CourseRepository();
        postModel = new PostApi();
    }

    @Override
    public void uploadCover(String filePath, String title, String content, String[] topicIds, int height, int width) {
        // On success the indicator stays up for uploadVideo; a failure hides it.
        getView().showLoadingDialog();
        tokenModel.getQiniuToken("image")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new QuietObserver<QiNiuTokenEntity>() {
                    @Override
                    public void onNext(@NotNull QiNiuTokenEntity data) {
                        // The cover upload uses inline handlers, and its options match the image
                        // path: CRC checking on, progress only logged and no cancellation signal.
                        QiniuManager.getInstance().getUploadManager().put(
                                filePath,
                                data.getKey(),
                                data.getToken(),
                                (key, info, response)->{
                                    // On success only the key is passed on. On failure the view
                                    // hides the indicator and shows the error.
                                    if(info.isOK()) {
                                        // The view receives the key that Qiniu returns, not the
                                        // local path.
                                        getView().showCoverUploaded(key);
                                        Log.d("QiNiu", "上传七牛成功");
                                    }else{
                                        getView().hideLoadingDialog();
                                        // Uses the same message form as the video path, with the
                                        // status code in parentheses after the failure text.
                                        getView().showError("上传失败("+ info.statusCode+")");
                                        LogUtils.logInfo(info.toString());
                                        if(response != null){
                                            LogUtils.logInfo(response.toString());
                                        }
                                        Log.d("QiNiu", "上传七牛失败");
                                    }
                                },
                                new UploadOptions(null,
                                        null,
                                        true,
                                        (key,percent)->Log.d("QiNiu:", "上传进度：" + percent),
                                        null
                                )
                        );
                    }

                    // The base observer shows a token failure; the indicator is hidden here.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        getView().hideLoadingDialog();
                    }
                });
    }

    @Override
    public void uploadVideo(String cover, String filePath, String title, String content, String[] topicIds, int height, int width) {
        getView().showLoadingDialog();
        // Requests a video token rather than an image one, and cover and filePath swap places when
        // passed to the subscriber's constructor.
        tokenModel.getQiniuToken("video")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoTokenSubscriber(this, filePath, cover, title, content, topicIds, height, width));
    }
}
