/*
 * Drives an action test screen: it loads action details and server consults, builds a share bitmap
 * from a file path, and submits a test result, uploading a video to Qiniu first when asked. An
 * upload runs as a chain: a token request, VideoUploadObserver putting the file,
 * QiniuUploadHandler submitting the returned key, and CompleteActionObserver reporting the result.
 * The volatile cancelled flag, set by cancel, is read by the upload's cancellation lambda.
 * loadData creates all three repositories and must run before the detail, consult or submit calls.
 */
package app.ball.presenter;

import android.graphics.Bitmap;
import android.util.Log;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadOptions;
import com.pelnetra.app.ball.entity.ActionsTestDetailEntity;
import com.pelnetra.app.ball.entity.CompleteActionEntity;
import com.pelnetra.app.ball.entity.QiNiuTokenEntity;
import com.pelnetra.app.ball.entity.ServerConsultEntity;

import app.ball.api2.AbilityRepository;
import app.ball.api2.ConsultApi;
import app.ball.api2.CourseRepository;
import app.ball.upload.QiniuManager;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import app.util.LogUtils;
import app.util2.MediaThumbnails;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONObject;

import org.jetbrains.annotations.NotNull;

public class ActionVideoPresenter extends BasePresenter<ActionTestContract.ActionTestContractView>
    implements ActionTestContract.ActionTestContractPresenter {

  /**
   * Used only to request the upload token before a video upload.
   */
  public CourseRepository uploadModel;
  /**
   * Serves the action detail request and both submit paths, including the one reached from the
   * upload callback through getActionModel.
   */
  public AbilityRepository actionModel;
  public ConsultApi consultModel;

  //如果中断上传
  public volatile boolean cancelled = false;


  public ActionVideoPresenter(ActionTestContract.ActionTestContractView view) {
    super(view);
  }

  /**
   * Runs synchronously on the caller's thread, so the loading dialog is shown and hidden around
   * the frame extraction and the bitmap is returned directly.
   */
  @Override
  public Bitmap createShareBitmap(String filePath) {
    getView().showLoadingDialog();
    Bitmap bitmap = MediaThumbnails.frameFromPath(filePath);
    getView().hideLoadingDialog();
    return bitmap;
  }

  @Override
  public void loadServerConsult(String consultationId, String topicId) {
    getView().showLoadingDialog();
    // The first argument keys the fetch and, with topicId, is echoed to showServerConsultResult;
    // errors only hide the dialog.
    consultModel.fetchServerConsult(consultationId)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(() -> getView().hideLoadingDialog())
        .doOnError(e -> getView().hideLoadingDialog())
        .subscribe(new QuietObserver<ServerConsultEntity>() {
          @Override
          public void onNext(@NotNull ServerConsultEntity serverConsultEntity) {
            getView().showServerConsultResult(serverConsultEntity, consultationId, topicId);
          }
        });
  }

  /**
   * Only this method writes cancelled, and a new upload does not reset it, so a true value stays
   * in force for later uploads until cancel(false) is called.
   */
  @Override
  public void cancel(boolean cancelled) {
    this.cancelled = cancelled;
  }


  @Override
  public void loadActionDetail(String abilityId, String actionId) {
    getView().showLoadingDialog();
    // Same pattern as the consult load: dialog shown before subscribing, hidden on completion or
    // error, and each detail passed to showActionDetail.
    actionModel.getActionTestDetail(abilityId, actionId)
        .compose(bindToLifecycle())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(() -> getView().hideLoadingDialog())
        .doOnError(e -> getView().hideLoadingDialog())
        .subscribe(new QuietObserver<ActionsTestDetailEntity>() {
          @Override
          public void onNext(@NotNull ActionsTestDetailEntity actionsTestDetailEntity) {
            getView().showActionDetail(actionsTestDetailEntity);
          }
        });
  }

  @Override
  public void loadData() {
    uploadModel = new CourseRepository();
    actionModel = new AbilityRepository();
    consultModel = new ConsultApi();
  }

  /**
   * Neither submit path shows the loading dialog or composes bindToLifecycle; the upload path
   * reports progress through showProgress instead.
   */
  @Override
  public void submitActionTest(String abilityId, String actionId, String path, int count, boolean needsUpload, boolean homeworkToPost) {
    //判断是否需要上传
    if (needsUpload) {
      // When needsUpload is true, path is a local file that is uploaded first, and the returned
      // storage key takes its place in the submit. Otherwise path is submitted as given.
      uploadModel.getQiniuToken("video")
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new VideoUploadObserver(this,path,abilityId,actionId,count,homeworkToPost));
    } else {
      // Direct submit: success goes to showCompleteAction and any failure to onSubmitFailed.
      actionModel.postActionRecords(abilityId, actionId, path, count, homeworkToPost)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new QuietObserver<CompleteActionEntity>() {
            @Override
            public void onNext(@NotNull CompleteActionEntity completeActionEntity) {
              getView().showCompleteAction(completeActionEntity);
            }
            @Override
            public void onError(Throwable e) {
              super.onError(e);
              // A failed submit is reported to the view.
              getView().onSubmitFailed();
            }
          });
    }
  }

  /**
   * Holds the submit arguments across the asynchronous token request and upload, since they are
   * needed again when the upload completes and the record is posted.
   */
  public class VideoUploadObserver extends QuietObserver<QiNiuTokenEntity>{

    private final ActionVideoPresenter presenter;
    private final String filePath;
    private final String abilityId;
    private final String actionId;
    private final int count;
    private final boolean homeworkToPost;
    
    public VideoUploadObserver(ActionVideoPresenter presenter, String path, String abilityId, String actionId, int count, boolean homeworkToPost) {
      this.presenter = presenter;
      this.filePath = path;
      this.abilityId = abilityId;
      this.actionId = actionId;
      this.count = count;
      this.homeworkToPost = homeworkToPost;
    }
    
    @Override
    public void onNext(@NotNull QiNiuTokenEntity qiNiuTokenEntity) {
      // The file is uploaded under the key named in the token response, and the key passed back to
      // complete is what gets submitted; the progress lambda forwards each percent to
      // showProgress, and the cancellation lambda reads the presenter's cancelled flag.
      QiniuManager.getInstance().getUploadManager().put(filePath, qiNiuTokenEntity.getKey(), qiNiuTokenEntity.getToken(),
          new QiniuUploadHandler(this), new UploadOptions(null, null, false, (key, percent) -> {
            Log.d("QiNiu：", "上传进度：" + percent);
            getView().showProgress(percent);
          }, () -> cancelled));
    }
    
    @Override
    public void onError(Throwable e) {
      super.onError(e);
      presenter.getView().onSubmitFailed();
    }

    /**
     * Receives the upload outcome and reaches the presenter and submit arguments through the
     * enclosing observer it is given.
     */
    public class QiniuUploadHandler implements UpCompletionHandler {
      private final VideoUploadObserver observer;

      public QiniuUploadHandler(VideoUploadObserver observer) {
        this.observer = observer;
      }
      
      @Override
      public void complete(String key, ResponseInfo info, JSONObject response) {
        // On success the storage key, not the local path, is submitted. onUploadSucceeded is
        // called before the submit request.
        if (info.isOK()) {
          observer.presenter.getView().onUploadSucceeded();
          getActionModel(observer.presenter).postActionRecords(observer.abilityId, observer.actionId, key, observer.count, observer.homeworkToPost)
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new CompleteActionObserver(QiniuUploadHandler.this));
          Log.d("QiNiu", "上传成功");
        } else {
          // A failed upload shows the status code to the user and logs any response body, but it
          // neither calls onSubmitFailed nor submits anything.
          observer.presenter.getView().showMessage("上传失败("+info.statusCode+")");
          if (response != null) {
            LogUtils.logInfo(response.toString());
          }
          Log.d("QiNiu", "上传失败：" + info.statusCode);
        }
      }

      /**
       * This is the last step of the upload chain. It shows the result, or reports the failed
       * submit on error.
       */
      public class CompleteActionObserver extends QuietObserver<CompleteActionEntity>{
        private final QiniuUploadHandler handler;
        public CompleteActionObserver(QiniuUploadHandler handler) {
          this.handler = handler;
        }

        @Override
        public void onNext(@NotNull CompleteActionEntity completeActionEntity) {
          handler.observer.presenter.getView().showCompleteAction(completeActionEntity);
        }

        @Override
        public void onError(Throwable e) {
          super.onError(e);
          handler.observer.presenter.getView().onSubmitFailed();
        }
      }
    }
  }

  // Accessors used by the upload callbacks
  public static AbilityRepository getActionModel(ActionVideoPresenter presenter) {
    return presenter.actionModel;
  }

  /**
   * Returns the same flag the upload's cancellation lambda reads.
   */
  public static boolean isCancelled(ActionVideoPresenter presenter) {
    return presenter.cancelled;
  }

}
