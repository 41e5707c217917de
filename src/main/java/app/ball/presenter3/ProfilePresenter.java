/*
 * Saves profile fields through UserApi.modifyInfo and loads the account through fetchAccount, with
 * a loading dialog around each. When isModify is set, saving first gets a Qiniu upload token from
 * CourseRepository and uploads the file at filePath with the Qiniu upload manager. Only after a
 * successful upload does it call modifyInfo with the upload's key; otherwise modifyInfo is called
 * directly. loadData creates both APIs and must run before either method.
 */
package app.ball.presenter3;

import android.util.Log;

import app.ball.api2.CourseRepository;
import app.ball.api2.UserApi;
import app.ball.upload.QiniuManager;
import app.mvp.observer.QuietObserver;
import app.mvp.presenter.BasePresenter;
import app.util.LogUtils;
import app.util2.ToastUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadOptions;
import com.pelnetra.app.ball.entity.AccountEntity;
import com.pelnetra.app.ball.entity.BaseEntity;
import com.pelnetra.app.ball.entity.QiNiuTokenEntity;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfilePresenter extends BasePresenter<ProfileContract.View> implements ProfileContract.Presenter {

    public UserApi accountApi;
    public CourseRepository uploadApi;

    public ProfilePresenter(ProfileContract.View view) {
        super(view);
    }

    @Override
    public void loadData() {
        accountApi = new UserApi();
        // uploadApi is needed only for the token on the image-upload path.
        uploadApi = new CourseRepository();
    }

    @Override
    public void saveProfile(String filePath, String nickname, int age, int sex, String mobile, String city, String identity, boolean isModify) {
        getView().showLoadingDialog();
        // isModify picks the path: true uploads the image before saving, and false saves the text
        // fields with no upload.
        if (isModify) {
            // The token is requested for the "image" kind, and the returned entity supplies both
            // the upload key and the token used by put.
            uploadApi.getQiniuToken("image")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QuietObserver<QiNiuTokenEntity>() {
                        @Override
                        public void onNext(QiNiuTokenEntity qiNiuTokenEntity) {
                            // put uploads the local file under the token's key. The completion
                            // handler below drives the rest of the save, and the progress handler
                            // only logs the percent.
                            QiniuManager.getInstance().getUploadManager().put(filePath, qiNiuTokenEntity.getKey(), qiNiuTokenEntity.getToken(),
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            //res包含hash、key等信息
                                            long time = System.currentTimeMillis();
                                            // A failed upload hides the dialog, toasts info.error
                                            // and logs the response info, plus res when it is not
                                            // null; modifyInfo is not called.
                                            if (info.isOK()) {
                                                try {
                                                    Log.d("QiNiu", res.toString() + info.toString());
                                                    // If res lacks either key or hash, reading them
                                                    // throws JSONException, which skips modifyInfo and
                                                    // goes to the catch, where the failure is logged and
                                                    // the dialog is hidden.
                                                    String uploadedKey = res.getString("key");
                                                    String hash = res.getString("hash");
                                                    // The save uses the key passed to complete, not the
                                                    // one read from res, together with the profile
                                                    // fields from saveProfile; its result handling
                                                    // matches the path with no upload.
                                                    accountApi.modifyInfo(key, nickname, age, sex, mobile, city, identity)
                                                            .observeOn(AndroidSchedulers.mainThread())
                                                            .subscribe(new QuietObserver<BaseEntity>() {
                                                                @Override
                                                                public void onNext(BaseEntity baseEntity) {
                                                                    // The dialog is hidden before the result is shown,
                                                                    // so the view handles the result with no dialog up.
                                                                    getView().hideLoadingDialog();
                                                                    getView().showSaveResult(baseEntity);
                                                                }

                                                                @Override
                                                                public void onError(Throwable throwable) {
                                                                    getView().hideLoadingDialog();
                                                                    ToastUtils.showShortToast(throwable.getMessage());
                                                                }
                                                            });
                                                    // This log runs right after subscribing and does not
                                                    // wait for the outcome of the save.
                                                    Log.d("QiNiu", "--------------------------------" + "\n" + "上传成功");
                                                } catch (JSONException e) {
                                                    // Only the dialog is hidden here; no toast tells the
                                                    // user about a malformed upload response.
                                                    Log.d("QiNiu", "--------------------------------" + "\n" + "上传失败");
                                                    getView().hideLoadingDialog();
                                                }
                                            } else {
                                                getView().hideLoadingDialog();
                                                ToastUtils.showShortToast(info.error);
                                                LogUtils.logInfo(info.toString());
                                                if (res != null) {
                                                    LogUtils.logInfo(res.toString());
                                                }
                                                Log.d("QiNiu", "--------------------------------" + "\n" + "上传失败");
                                            }
                                        }
                                    }, new UploadOptions(null, null, true, new UpProgressHandler() {
                                @Override
                                public void progress(String key, double percent) {
                                    Log.d("QiNiu:", percent + "");
                                }
                            }, null));
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Token fetch errors get the base observer's handling and end loading.
                            super.onError(throwable);
                            getView().hideLoadingDialog();
                        }
                    });
        } else {
            // The save with no upload passes an empty string in the key position and skips the
            // token request and the upload.
            accountApi.modifyInfo("", nickname, age, sex, mobile, city, identity)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QuietObserver<BaseEntity>() {
                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            getView().hideLoadingDialog();
                            getView().showSaveResult(baseEntity);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Errors toast the throwable's message, and nothing is passed to
                            // showSaveResult.
                            getView().hideLoadingDialog();
                            ToastUtils.showShortToast(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public void loadAccount() {
        getView().showLoadingDialog();
        // A failure hides the dialog twice, once in doOnError and again in onError, and no message
        // is shown.
        accountApi.fetchAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> {
                    getView().hideLoadingDialog();
                })
                .subscribe(new QuietObserver<AccountEntity>() {
                    @Override
                    public void onNext(AccountEntity accountEntity) {
                        // The account is shown before the dialog is hidden.
                        getView().showAccount(accountEntity);
                        getView().hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getView().hideLoadingDialog();
                    }
                });
    }
}
