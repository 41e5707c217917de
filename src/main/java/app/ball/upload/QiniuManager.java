package app.ball.upload;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;

import java.net.URI;

import app.common.ApiUrls;

/**
 * Holds the one Qiniu UploadManager that every upload goes through.
 */
public class QiniuManager {

    private static QiniuManager instance;

    public final UploadManager uploadManager = createUploadManager();

    public static synchronized QiniuManager getInstance() {
        if (instance == null) {
            instance = new QiniuManager();
        }
        return instance;
    }

    public UploadManager getUploadManager() {
        return uploadManager;
    }

    /**
     * Qiniu's own upload hosts by default. When the ApiUrls property names a base URL, uploads go
     * over http to that URL's host and port instead.
     */
    private static UploadManager createUploadManager() {
        String url = System.getProperty(ApiUrls.API_URL_PROPERTY);
        if (url == null || url.isEmpty()) {
            return new UploadManager();
        }
        return new UploadManager(new Configuration.Builder()
                .zone(new FixedZone(new String[]{URI.create(url).getAuthority()}))
                .useHttps(false)
                .build());
    }
}
