/*
 * Qiniu completion callback for the homework video upload started by TokenUploadObserver. On
 * success it posts the homework with the uploaded key in place of the file path, using the fields
 * the observer holds, and hands the result to SubmitResultObserver. On failure it shows a message
 * with the HTTP status code.
 */
package app.ball.presenter.course;

import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import app.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

public class UploadCompleteHandler implements UpCompletionHandler {
    public final TokenUploadObserver observer;

    public UploadCompleteHandler(TokenUploadObserver observer) {
        this.observer = observer;
    }

    @Override
    public void complete(String key, ResponseInfo info, JSONObject timerJson) {
        // A cancelled upload also arrives here, as a ResponseInfo that is not OK.
        if (info.isOK()) {
            // Loading is shown again for the follow-up postHomework request. SubmitResultObserver
            // hides it on error.
            observer.presenter.getView().showLoading();
            FileSubmitPresenter.getRepository(observer.presenter).postHomework(observer.lessonId,
                    key, observer.content, observer.courseId, observer.playSeconds, observer.homeworkToPost)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SubmitResultObserver(this));
            Log.d("QiNiu", "--------------------------------\n上传成功");
        } else {
            observer.presenter.getView().showMessage("上传失败(" + info.statusCode + ")");
            // timerJson is the Qiniu response body. It may be null on failure, hence the check.
            if (timerJson != null) {
                LogUtils.logInfo(timerJson.toString());
            }
            Log.d("QiNiu", info.statusCode + "--------------------------------\n上传失败");
        }
    }
}
