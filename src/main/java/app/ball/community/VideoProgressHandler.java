/*
 * Forwards Qiniu upload progress for a video to the view as a percentage and logs it, reaching the
 * view through the token subscriber's presenter.
 */
package app.ball.community;

import android.util.Log;

import com.qiniu.android.storage.UpProgressHandler;

public class VideoProgressHandler implements UpProgressHandler {

    public final VideoTokenSubscriber tokenSubscriber;

    public VideoProgressHandler(VideoTokenSubscriber tokenSubscriber) {
        this.tokenSubscriber = tokenSubscriber;
    }

    @Override
    public void progress(String key, double percent) {
        tokenSubscriber.presenter.getView().showProgress(percent);
        Log.d("QiNiu:", "上传进度：" + percent);
    }
}
