/*
 * Finds and caches a root cache directory, hands out subdirectories and file paths beneath it, and
 * measures or deletes the contents of directories. cacheDir is a static field shared by the
 * methods here. getCacheDir fills it once. getExternalDir uses it as a fallback, so there it is
 * null until getCacheDir or getCacheSubDir has run. Only directories are created here, never
 * files.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /**
     * Set once by getCacheDir and reused after that, so later calls ignore the context they pass.
     */
    public static File cacheDir;

    public static final String CORE_DIR_NAME = "core";

    /**
     * 初始化缓存文件夹
     * @param context android context
     * @return
     */
    public static File getCacheDir(Context context) {
        if(cacheDir == null) {
            File dir = null;
            // FROYO is API 8. From that level on, the app-specific external cache is used; it is
            // null when external storage is unavailable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                dir = context.getExternalCacheDir(); //返回/sdcard/Android/data/<application package>/cache
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                    dir = Environment.getExternalStorageDirectory();
            }

            // Falls back on internal cache storage. The "core" subdirectory is then added under
            // whichever root was found.
            if (dir == null) {
                dir = context.getCacheDir();
            }
            if (dir != null){
                cacheDir = new File(dir, CORE_DIR_NAME);
                if(!cacheDir.exists())
                    cacheDir.mkdirs();
            }
        }
        return cacheDir;
    }

    /**
     * 获取文件夹所在的尺寸
     * @param path 文件夹地址
     * @return 如果是文件夹则返回文件尺寸，否则返回0
     */
    public static long getDirSize(File path)
    {
        if (path == null) {
            return 0;
        }

        if (!path.isDirectory()) {
            return 0;
        }

        long dirSize = 0;
        File[] files = path.listFiles();
        if (files == null) {
            return dirSize;
        }
        // Sums file lengths recursively and also adds each subdirectory's own length() value. For
        // example, a folder holding a 100-byte file and a subfolder with a 50-byte file gives 150
        // plus the subfolder entry's length.
        for (File file : files) {
            if (file.isFile()) {
                dirSize += file.length();
            } else if (file.isDirectory()) {
                dirSize += file.length();
                dirSize += getDirSize(file);
            }
        }


        return dirSize;
    }

    public static File getExternalDir(Context context, String name) {
        File dir = null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File rootDir = Environment.getExternalStorageDirectory();
            dir = new File(rootDir, name);
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
        }

        // When storage is not mounted, dir stays null and the shared cacheDir is returned, which
        // is null if getCacheDir has not run yet.
        if (dir == null) {
            dir = cacheDir;
        }

        return dir;
    }

    public static File getCacheSubDir(Context context, String subdir) {

        File dir = null;
        cacheDir = StorageUtils.getCacheDir(context);
        if(cacheDir != null) {
            dir =  cacheDir;
            // A null or blank subdir returns the cache root itself.
            if(subdir != null && subdir.trim().length() != 0) {
                dir = new File(cacheDir, subdir);
            }
        }

        if(dir != null && !dir.exists()) {
            // If the subdirectory cannot be created, the cache root is returned instead.
            if(!dir.mkdirs())
                dir = null;
        }

        return dir == null ? cacheDir : dir;
    }

    public static File getCacheFile(Context context, String subdir, String fileName) {
        File subdirFile = getCacheSubDir(context, subdir);
        // Returns only a path and creates no file. A null or blank name, or no directory at all,
        // gives null.
        if(subdirFile != null && fileName != null && fileName.trim().length() != 0) {
            return new File(subdirFile, fileName);
        }

        return null;
    }

    /**
     * 根据路径删除指定的目录或文件
     * @param filePath
     * @return  删除成功返回true，否则返回false。
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // File.delete removes only a file or an empty directory; for a directory that still has
        // contents it returns false.
        return file.delete();
    }

    /** 递归删除文件夹下的文件，文件夹本身保留 */
    public static void deleteRecursively(File fileOrDirectory) {
        if(!fileOrDirectory.exists())
            return;

        // Files are deleted at every depth but no directory is, so the subfolders remain, empty.
        if(fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
        } else {
            File[] files = fileOrDirectory.listFiles();
            if(files == null)
                return;
            for(File f : files) {
                deleteRecursively(f);
            }
        }
    }

}
