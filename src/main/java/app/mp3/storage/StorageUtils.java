/*
 * Resolves and creates a "core" directory under the external or internal cache and keeps it in a
 * shared static field, with helpers for subdirectories, files, sizes and deletion. getCacheDir
 * fills the field, getOrCreateDir and getFile build on it, and getStorageDir falls back to
 * whatever the field holds when external storage is not mounted.
 */
package app.mp3.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /**
     * Set on the first successful getCacheDir; later calls return it without checking the context
     * again.
     */
    public static File cacheDir;
    public static final String CORE_DIR_NAME = "core";

    public static File getCacheDir(final Context context) {
        if (cacheDir == null) {
            File baseDir = null;
            // Tries the app's external cache first, then the external storage root on older
            // versions if mounted, then the internal cache.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                baseDir = context.getExternalCacheDir();
            } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                baseDir = Environment.getExternalStorageDirectory();
            }
            if (baseDir == null) {
                baseDir = context.getCacheDir();
            }
            if (baseDir != null) {
                StorageUtils.cacheDir = new File(baseDir, CORE_DIR_NAME);
                if (!StorageUtils.cacheDir.exists()) StorageUtils.cacheDir.mkdirs();
            }
        }
        return cacheDir;
    }

    public static String getCacheDirPath(final Context context) {
        return getCacheDir(context).getAbsolutePath();
    }

    public static boolean hasFiles(File dir) {
        // True when the directory has at least one entry of any kind.
        return dir.exists() && dir.isDirectory() && dir.list().length > 0;
    }

    public static long getFolderSize(File file) {
        if (file == null) return 0;
        if (!file.isDirectory()) return 0;
        long size = 0;
        File[] files = file.listFiles();
        for (File temp : files) {
            if (temp.isFile()) {
                size += temp.length();
            } else if (temp.isDirectory()) {
                // Adds each subdirectory's own length as well as the sizes of its contents.
                size += temp.length();
                size += getFolderSize(temp);
            }
        }
        return size;
    }

    public static File getStorageDir(final Context context, final String folderName) {
        File rootDir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            rootDir = new File(Environment.getExternalStorageDirectory(), folderName);
        }
        if (rootDir != null && !rootDir.exists()) {
            rootDir.mkdirs();
        }
        return rootDir != null ? rootDir : cacheDir;
    }

    public static File getOrCreateDir(final Context context, final String subDir) {
        cacheDir = getCacheDir(context);
        // A null or blank subDir means the cache directory itself.
        File dir = cacheDir != null ? (subDir == null || subDir.trim().length() == 0) ? cacheDir : new File(cacheDir, subDir) : null;
        if (dir != null && !dir.exists()) {
            if (!dir.mkdirs()) {
                dir = null;
            }
        }
        // If mkdirs fails, the cache directory is returned instead of the subdirectory.
        return dir != null ? dir : cacheDir;
    }

    public static File getFile(final Context context, final String subDir, final String fileName) {
        File parentDir = getOrCreateDir(context, subDir);
        // Returns null for a blank name or when no directory exists; the file is not created.
        return parentDir != null && fileName != null && fileName.trim().length() != 0 ? new File(parentDir, fileName) : null;
    }

    public static boolean deleteFile(final String path) {
        return new File(path).delete();
    }

    // deletes the files below a directory; the directories themselves are kept
    public static void deleteRecursively(final File fileOrDirectory) {
        if (!fileOrDirectory.exists()) return;
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else {
            // Recurses depth-first, removing regular files at every level.
            File[] files = fileOrDirectory.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
        }
    }
}
