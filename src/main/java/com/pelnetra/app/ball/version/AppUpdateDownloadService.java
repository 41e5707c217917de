package com.pelnetra.app.ball.version;

import android.app.IntentService;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.updater.EventCenter;
import app.util2.IntentUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the new APK for AppUpdater: extras APP_DOWNLOAD_PATH (the APK URL), APP_DOWNLOAD_TITLE
 * and APP_LOCAL_PATH (the ".dtmp.apk" temp file). The size, the progress (0-100) and a failure go
 * to AppUpdater's dialog through EventCenter; the finished file is renamed to ".apk" and installed.
 */
public class AppUpdateDownloadService extends IntentService {

    public AppUpdateDownloadService() {
        super("AppUpdateDownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        File tmpFile = new File(intent.getStringExtra("APP_LOCAL_PATH"));
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(intent.getStringExtra("APP_DOWNLOAD_PATH")).openConnection();
            int total = connection.getContentLength();
            notify(GlobalKey.DOWNLOAD_SIZE, total);
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(tmpFile)) {
                byte[] buffer = new byte[8192];
                long done = 0;
                int lastProgress = -1;
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    done += count;
                    // 100 is sent only once the file is complete, since it closes the dialog.
                    int progress = total > 0 ? (int) Math.min(99, done * 100 / total) : 0;
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        notify(GlobalKey.DOWNLOAD_CALL, progress);
                    }
                }
            }
            File apkFile = new File(tmpFile.getPath().replace(".dtmp.apk", ".apk"));
            tmpFile.renameTo(apkFile);
            notify(GlobalKey.DOWNLOAD_CALL, 100);
            IntentUtils.installApk(this, apkFile);
        } catch (IOException e) {
            e.printStackTrace();
            tmpFile.delete();
            notify(GlobalKey.DOWNLOAD_STOP, -1);
        }
    }

    /**
     * The listeners touch the dialog, so they run on the main thread.
     */
    @SuppressWarnings("unchecked")
    private void notify(GlobalKey key, int value) {
        new Handler(Looper.getMainLooper()).post(() -> {
            EventCenter.EventListener<Integer> listener = EventCenter.getInstance().getListener(key);
            if (listener != null) {
                listener.onCall(value);
            }
        });
    }
}
