/*
 * Resolves and creates app storage folders under a lazily cached "core" directory, and offers
 * small helpers for measuring and deleting files. getCoreDir fills the static coreDir on its first
 * call, and every later call returns that cached File, whatever context is passed. getFolder,
 * getFile and newVideoFile build on it. getExternalFolder reads coreDir only as a fallback, so
 * that fallback is null until getCoreDir has run. The path builders create only directories, never
 * the final file.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public class CacheUtils {
    public static final String CORE_DIR_NAME = "core";

    public static File coreDir;

    public static File getCoreDir(Context context) {
        // Resolution order: the external cache dir on API level 8 (FROYO) and up, otherwise the
        // external storage root if it is mounted, then the internal cache dir when the first
        // choice is null.
        if (coreDir == null) {
            File rootDir = null;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                rootDir = context.getExternalCacheDir();
            } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                rootDir = Environment.getExternalStorageDirectory();
            }

            if (rootDir == null) {
                rootDir = context.getCacheDir();
            }

            if (rootDir != null) {
                coreDir = new File(rootDir, CORE_DIR_NAME);
                if (!coreDir.exists()) {
                    coreDir.mkdirs();
                }
            }
        }
        return coreDir;
    }

    /**
     * 获取核心目录的绝对路径
     */
    public static String getCoreDirPath(Context context) {
        return getCoreDir(context).getAbsolutePath();
    }

    /**
     * 判断文件夹是否存在内容
     *
     * @param dir 要判断的文件夹
     * @return true 有 false 无
     */
    public static boolean hasContent(File dir) {
        // list() returns null for a missing path or a non-directory, so a missing folder, a plain
        // file and an empty directory all give false.
        String[] names = dir.list();
        if (!dir.exists() || !dir.isDirectory() || names == null || names.length <= 0) {
            return false;
        }
        return true;
    }

    /**
     * 获取文件夹大小的方法
     */
    public static long getDirSize(File file) {
        if (file == null) {
            return 0;
        }
        if (file.isDirectory() == false) {
            return 0;
        }
        // Sums regular file lengths through the whole tree and also adds each subdirectory entry's
        // own File.length() next to its recursive total; a null or non-directory argument gives 0.
        long dirSize = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return dirSize;
        }
        for (File f : files) {
            if (f.isFile()) {
                dirSize += f.length();
            } else if (f.isDirectory()) {
                dirSize += f.length();
                dirSize += getDirSize(f); // 递归调用继续统计
            }
        }
        return dirSize;
    }

    public static File newVideoFile(Context context) {
        String materialName;
        // The name is the current epoch millisecond count plus ".mp4", so two calls within the
        // same millisecond produce the same name.
        materialName = System.currentTimeMillis() + ".mp4";
        // Prefers the public Movies directory when it exists; otherwise it uses core/sportsVideo,
        // which getFolder creates if needed.
        if (getMoviesDir().exists()) {
            return new File(getMoviesDir().getAbsolutePath(), materialName);
        }
        return new File(getFolder(context, "sportsVideo").getAbsolutePath(), materialName);
    }

    public static File getMoviesDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    }

    public static File getExternalFolder(Context context, String folderName) {
        File rootFolder = null;

        // When external storage is not mounted, the cached coreDir is returned instead.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            rootFolder = new File(Environment.getExternalStorageDirectory(), folderName);
        }
        if (rootFolder != null && !rootFolder.exists()) {
            rootFolder.mkdirs();
        }

        return rootFolder != null ? rootFolder : coreDir;
    }

    public static File getFolder(Context context, String folderName) {
        File folder = null;
        getCoreDir(context);
        if (coreDir != null) {
            // A null or whitespace-only name maps to coreDir itself; for example, "logs" gives
            // core/logs.
            folder = (folderName == null || folderName.trim().length() == 0) ? coreDir
                    : new File(coreDir, folderName);
        }

        if (folder != null && !folder.exists()) {
            // If the folder cannot be created, the method falls back to coreDir rather than
            // returning a missing path.
            if (!folder.mkdirs()) {
                folder = null;
            }
        }

        return folder != null ? folder : coreDir;
    }

    public static File getFile(Context context, String folderName, String fileName) {
        File folder = getFolder(context, folderName);
        File file = null;
        // Returns null when no folder resolved or when fileName is null or blank; otherwise it
        // returns a File under the folder that may not exist yet.
        if (folder != null && fileName != null && fileName.trim().length() != 0) {
            file = new File(folder, fileName);
        }
        return file;
    }

    public static boolean deleteFileByPath(String path) {
        // File.delete removes only a file or an empty directory and returns false in every other
        // case.
        return new File(path).delete();
    }

    /**
     * 递归删除文件夹下的所有文件，文件夹本身保留
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (!fileOrDirectory.exists()) {
            return;
        }
        if (fileOrDirectory.isFile()) {
            fileOrDirectory.delete();
            return;
        }
        // Only regular files are deleted: every directory in the tree, nested ones included, is
        // kept, so the folder structure remains afterwards.
        File[] children = fileOrDirectory.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteRecursively(child);
        }
    }

}
