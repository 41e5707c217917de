package app.mp3.storage;

import android.content.Context;

public class CacheDirProvider {

    /**
     * A new file for a voice recording, named by the time.
     */
    public static String getRecordFilePath(Context context) {
        return StorageUtils.getFile(context, "record", System.currentTimeMillis() + ".mp3").getAbsolutePath();
    }
}
