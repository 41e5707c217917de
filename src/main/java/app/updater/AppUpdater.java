/*
 * Shows an update dialog for a newer app version and carries out the APK download and install
 * behind it. One shared instance lives in a holder class, and each getInstance call rebinds it to
 * the caller's Activity through attach, which also loads the app name and the DownloadManager.
 * showUpdateDialog builds a DownloadDialog and registers EventCenter listeners under GlobalKey
 * keys, so progress, size and stop events posted elsewhere update or close that dialog. APKs are
 * cached as appName_versionName_channel.apk in the "AppUpdateCache" folder, and the download is
 * written to a ".dtmp.apk" variant. When DownloadManager reports completion, that file is renamed
 * to the final name and installed, or deleted on failure.
 */
package app.updater;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.pelnetra.app.ball.application.AppApplication;
import com.pelnetra.app.ball.entity.HomeToastInfo;
import com.pelnetra.app.ball.version.AppUpdateDownloadService;
import com.pelnetra.app.ball.version.GlobalKey;
import com.pelnetra.app.ball.widget.dialog.DownloadDialog;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.umzid.R;

import app.ui.dialog.AdvertDialog;
import app.service.UserSession;
import app.util.AppStorage;
import app.util2.AdvertNavigator;
import app.util2.FileUtils;
import app.util2.IntentUtils;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUpdater {

    /**
     * Replaced on every attach call, so dialogs, services and file lookups all use the Activity
     * most recently passed in.
     */
    private Activity activity;
    private DownloadManager downloadManager;
    /**
     * Starts at -1 and is overwritten by the id that DownloadManager.enqueue returns in
     * enqueueDownload.
     */
    private long downloadId = -1;
    /**
     * Set only in attach; it is used both in the download title and in every cache file name.
     */
    private String appName;
    private UpdateCallback updateCallback;
    private DownloadDialog dialog;

    public static boolean enabled = true;

    /**
     * Because attach runs on every call, the shared instance always points at the Activity from
     * the latest call, including for holders of older references.
     */
    public static AppUpdater getInstance(Activity activity) {
        AppUpdater updater = AppUpdaterHolder.getInstance();
        updater.attach(activity);
        return updater;
    }

    /**
     * Unlike attach, this leaves appName unset.
     */
    public AppUpdater(Activity activity) {
        this.activity = activity;
        this.downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * The instance is created when this class is first loaded, that is on the first getInstance
     * call, and class initialisation guarantees it is created once.
     */
    private static final class AppUpdaterHolder {
        private static final AppUpdater INSTANCE = new AppUpdater();

        public static AppUpdater getInstance() {
            return INSTANCE;
        }
    }

    private AppUpdater() {
    }

    /**
     * Must run before showUpdateDialog or the download methods, since appName and downloadManager
     * come from here.
     */
    public void attach(Activity activity) {
        this.activity = activity;
        appName = this.activity.getString(R.string.app_name);
        this.downloadManager = (DownloadManager) this.activity.getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /**
     * 应用下载更新回调
     */
    public interface UpdateCallback {
        void onConfirm();
    }

    /**
     * 设置回调监听
     */
    public void setUpdateCallback(UpdateCallback updateCallback) {
        this.updateCallback = updateCallback;
    }

    public UpdateCallback getUpdateCallback() {
        return updateCallback;
    }

    /**
     * 显示下载进度框
     */
    public void showUpdateDialog(List<String> dialogText, String versionName, String apkUrl, boolean isStart, boolean isExit) {
        // Closes any visible earlier dialog before the field is replaced, so at most one update
        // dialog is showing.
        if (dialog != null && dialog.isVisible()) {
            dialog.dismiss();
        }
        // A null or empty version name falls back to a fixed label; with appName "App" and version
        // "1.2" the title becomes "App 1.2".
        String versionLabel = TextUtils.isEmpty(versionName) ? "lastest version" : versionName;
        String downloadTitle = this.appName + " " + versionLabel;
        dialog = new DownloadDialog(dialogText, versionName).setListener(new DownloadDialog.DownloadListener() {
            @Override
            public void exit() {
                activity.finish();
            }

            @Override
            public void startDownload() {
                // When isStart is true the button opens an external web page instead of
                // downloading; otherwise the service is started with the temp ".dtmp.apk" path as
                // its target.
                if (isStart) {
                    IntentUtils.openUrl(activity, "https://www.download-site.example/");
                } else {
                    startDownloadService(apkUrl, downloadTitle, getApkPath(AppUpdater.this.appName, versionName));
                }
            }

            @Override
            public void install() {
                // Installs the final ".apk" name for this version, not the temp file.
                installApk(getApkFile(AppUpdater.this.appName, versionName));
            }

            @Override
            public void cancel() {
                // Does nothing unless the dialog is visible; after dismissing it, shows the
                // session's home advert if one exists.
                if (dialog != null && dialog.isVisible()) {
                    dialog.dismiss();
                    if (UserSession.getHomeToast() != null) {
                        showHomeToast(UserSession.getHomeToast());
                    }
                }
            }
        });
        // The label depends only on whether the final ".apk" for this name, version and channel is
        // already cached.
        if (isApkDownloaded(this.appName, versionName)) {
            dialog.setUpdateText("安装");
        } else {
            dialog.setUpdateText("更新");
        }
        dialog.setDownloadStarted(isStart);
        dialog.setForceExit(isExit);
        dialog.show(activity.getFragmentManager(), dialog.getClass().getName());
        // EventCenter keeps one listener per key, so this replaces any listener from an earlier
        // call and binds events to the newest dialog. A progress value of exactly 100 also closes
        // the dialog.
        EventCenter.getInstance().register(GlobalKey.DOWNLOAD_CALL, (EventCenter.EventListener<Integer>) event -> {
            // Events can arrive after the dialog is dismissed or replaced, so each listener checks
            // visibility first.
            if (dialog != null && dialog.isVisible()) {
                dialog.setProgress(event);
                if (event == 100) {
                    dialog.dismiss();
                }
            }
        });
        // Passes each reported size to the visible dialog and logs it.
        EventCenter.getInstance().register(GlobalKey.DOWNLOAD_SIZE, (EventCenter.EventListener<Integer>) event -> {
            Log.i("AppUpdater", "DOWNLOAD_SIZE:" + event);
            if (dialog != null && dialog.isVisible()) {
                dialog.setSize(event);
            }
        });
        // A stop event closes the visible dialog whatever value it carries.
        EventCenter.getInstance().register(GlobalKey.DOWNLOAD_STOP, (EventCenter.EventListener<Integer>) event -> {
            Log.i("AppUpdater", "DOWNLOAD_STOP:" + event);
            if (dialog != null && dialog.isVisible()) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 根据应用名称、版本名称、渠道 获取APK临时文件的Uri
     *
     * @param appName     应用名称
     * @param versionName 版本名称
     * @return APK临时文件的Uri
     */
    private Uri getApkUri(final String appName, String versionName) {
        // Builds a file: URI for the temp ".dtmp.apk" path.
        File apkFile = getTempApkFile(appName, versionName);
        return Uri.fromFile(apkFile);
    }

    /**
     * APK文件是否已经下载成功
     */
    private boolean isApkDownloaded(final String appName, String versionName) {
        // Only the final ".apk" name counts, so a partly downloaded temp file is not treated as
        // downloaded.
        return getApkFile(appName, versionName).exists();
    }

    /**
     * 开启下载服务
     *
     * @param apkUrl   下载apk的路径
     * @param appName  应用名称
     * @param filePath apk存放的路径
     */
    private void startDownloadService(String apkUrl, String appName, String filePath) {
        // Starts the download service with an explicit component and an action. The remote URL,
        // title and local temp path go in as string extras; the appName parameter receives the
        // combined title from showUpdateDialog.
        Intent intent = new Intent(activity, AppUpdateDownloadService.class);
        intent.setAction("com.pelnetra.app.ball.version.AppUpdateDownloadService");
        intent.putExtra("APP_DOWNLOAD_PATH", apkUrl);
        intent.putExtra("APP_DOWNLOAD_TITLE", appName);
        intent.putExtra("APP_LOCAL_PATH", filePath);
        activity.startService(intent);
    }

    /**
     * 加入文件下载队列
     */
    private void enqueueDownload(String url, Uri uri) {
        // Allows Wi-Fi or mobile but not roaming, hides the entry from the downloads UI and writes
        // to the given URI. The MIME type comes from the URL's extension and is null when that
        // extension is unknown.
        Uri downloadUri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(downloadUri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        request.setAllowedOverRoaming(false);
        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        String mimeString = mimeTypeMap.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(url));
        request.setMimeType(mimeString);
        request.setVisibleInDownloadsUi(false);
        request.setDestinationUri(uri);
        request.setTitle("apk downloading...");
        // The returned id identifies this download in the completion broadcast.
        downloadId = downloadManager.enqueue(request);
        // The anonymous receiver hands itself to handleDownloadComplete, which unregisters it, so
        // it handles the first completion broadcast it receives.
        activity.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                handleDownloadComplete(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0), this);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * 获取apk存放的临时路径
     *
     * @param appName     应用名称
     * @param versionName 版本名称
     */
    private String getApkPath(String appName, String versionName) {
        // Returns the temp ".dtmp.apk" path, which is the download target handed to the service.
        return getTempApkFile(appName, versionName).getPath();
    }

    /**
     * 获取缓存目录
     *
     * @return 缓存目录
     */
    private File getCacheDirectory() {
        return FileUtils.getFolder(activity, "AppUpdateCache");
    }

    /**
     * 获取APK的File对象
     *
     * @param appName     应用名称
     * @param versionName 版本名称
     * @return APK的File对象
     */
    private File getApkFile(String appName, String versionName) {
        // With appName "App", version "1.2" and channel "store" this resolves to App_1.2_store.apk
        // inside the cache folder.
        return new File(getCacheDirectory(), File.separator + appName + "_" + versionName + "_" + AnalyticsConfig.getChannel(activity) + ".apk");
    }

    /**
     * 获取APK的临时的File对象 （后缀是dtmp.apk）
     *
     * @param appName     应用名称
     * @param versionName 版本名称
     * @return APK的临时的File对象
     */
    private File getTempApkFile(String appName, String versionName) {
        // Same name as getApkFile with ".dtmp.apk" in place of ".apk", so the two names differ
        // only by that suffix.
        return new File(getCacheDirectory(), File.separator + appName + "_" + versionName + "_" + AnalyticsConfig.getChannel(activity) + ".dtmp.apk");
    }

    /**
     * 处理下载完成
     */
    private void handleDownloadComplete(long downloadId, BroadcastReceiver receiver) {
        // Looks up the id carried by the broadcast, which the parameter name takes over from the
        // field. An empty cursor or any status other than success or failure skips straight to
        // unregistering.
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = downloadManager.query(query);
        if (cursor.moveToFirst()) {
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            switch (status) {
                case DownloadManager.STATUS_SUCCESSFUL: {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // COLUMN_LOCAL_URI is a file: URI string. Any error in parsing, renaming or
                    // installing is caught and printed, so no install starts.
                    String fileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    File tmpFile = null;
                    try {
                        tmpFile = new File(URI.create(fileUri)); // 删除.dtmp.apk的文件
                        // The final path swaps the ".dtmp.apk" suffix for ".apk", matching
                        // getApkFile.
                        File apkFile = new File(URI.create(fileUri.replaceAll(".dtmp.apk", ".apk")));
                        tmpFile.renameTo(apkFile); // dtmp -> apk
                        // After a successful rename the temp path no longer exists, so the delete
                        // only runs if the rename left it in place.
                        if (tmpFile.exists()) {
                            // 1.dtmp.apk文件删除
                            tmpFile.delete();
                        }
                        // 2.新.apk文件安装
                        IntentUtils.installApk(AppApplication.getInstance(), apkFile);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
                // On failure: close the dialog, delete any partial temp file, show a centred toast
                // and remove the entry from DownloadManager by the broadcast's id.
                case DownloadManager.STATUS_FAILED: {

                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    // 删除下载的文件
                    String fileUri = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    try {
                        File tmpFile = new File(URI.create(fileUri)); // 过滤删除.dtmp.apk文件
                        if (tmpFile.exists()) {
                            tmpFile.delete();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast toast = Toast.makeText(activity, "下载失败!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                    downloadManager.remove(downloadId);
                    break;
                }
            }
        }
        // Runs for every outcome, so the receiver never handles a second broadcast.
        activity.unregisterReceiver(receiver);
    }

    /**
     * 安装apk
     */
    private void installApk(File apkFile) {
        // NEW_TASK is set so the installer starts in its own task.
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From Android N a content URI from FileProvider is needed, using an authority that must
        // match a provider declared for the app, plus URI permission grants. Older versions take a
        // plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(activity, "com.pelnetra.app.ball.fileprovider", apkFile);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        activity.startActivity(install);
    }

    private void showHomeToast(HomeToastInfo info) {
        // Stores the is_show_advert flag as true before the advert appears.
        AppStorage.put("is_show_advert", true);
        final AdvertDialog advertDialog = new AdvertDialog(activity, info.getInfo().getImage()
        );
        advertDialog.show();
        advertDialog.setListener(new AdvertDialog.AdvertListener() {
            @Override
            public void onAdvertClick() {
                Map<String, Object> eventobject  = new HashMap<>();
                // For "link" actions the event records link and title; for "page" actions it
                // records the extra-info id and the title when those objects are present.
                if (info.getAction() != null && info.getAction().getType().equals("link")){
                    eventobject.put("link", (info.getAction().getInfo().get("link")));
                    eventobject.put("title", (info.getAction().getInfo().get("title")));
                } else if (info.getAction() != null && info.getAction().getType().equals("page")) {
                    if (info.getExtraInfo() != null) {
                        eventobject.put("itemId", (info.getExtraInfo().getId()));
                    }
                    if (info.getAction() != null && info.getAction().getInfo() != null) {
                        eventobject.put("title", (info.getAction().getInfo().get("title")));
                    }
                }
                // Navigates for the advert, logs the click event with the collected map, then
                // closes the dialog.
                AdvertNavigator.handleAdvertClick(activity, info);
                MobclickAgent.onEventObject(activity, "advertise_home_toast_times", eventobject);
                advertDialog.dismiss();
            }


            // Closing the advert does nothing beyond the dialog's own handling.
            @Override
            public void close() {
            }
        });
    }
}
