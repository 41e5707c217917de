/*
 * Keeps one shared DownloadHelper that stores the Activity last passed to getInstance. It starts
 * Aria group downloads into the app's cache directory using that Activity.
 */
package app.download;

import android.app.Activity;
import android.util.Log;

import com.arialyy.aria.core.Aria;

import app.util2.FileUtils;

import java.util.List;

public class DownloadHelper {
    public DownloadHelper() {
    }

    /**
     * Holder idiom: the instance is built when InstanceHolder is first initialized.
     */
    public static final class InstanceHolder {
        public static final DownloadHelper instance = new DownloadHelper();

        public static DownloadHelper getInstance() {
            return instance;
        }
    }

    public Activity activity;


    /**
     * Each call replaces the stored activity on the shared instance, so startDownloadGroup uses
     * the most recent caller's Activity.
     */
    public static DownloadHelper getInstance(Activity activity) {
        DownloadHelper helper = InstanceHolder.getInstance();
        helper.setActivity(activity);
        return helper;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Downloads all urls as one Aria group into the directory from FileUtils.getCacheFile and
     * returns the group task id from create(). The activity must be set first, because both calls
     * take it.
     */
    public long startDownloadGroup(List<String> urls) {
        String localPath = FileUtils.getCacheFile(activity, "").getAbsolutePath();
        long groupTaskId = Aria.download(activity)
                .loadGroup(urls)
                .ignoreFilePathOccupy()
                .setDirPath(localPath)
                .unknownSize()
                .create();
        Log.e("Download",localPath+"====="+groupTaskId);
        return groupTaskId;
    }

}
