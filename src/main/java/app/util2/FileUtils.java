/*
 * Collects static file helpers for locating app storage folders, measuring and clearing the app's
 * cache and files areas, creating files and directories, and formatting byte counts. getCacheSize
 * and clearAppCache share one discovery step, which finds the external cache dir, its sibling
 * "files" directory and a "crashsdk" folder in the app's internal data root. Sizes are summed by
 * the getSize variants and formatted by formatSize, while deletion goes through deleteDirectory.
 * Several passes skip entries whose names contain Chinese ideographs, and the Aria variants skip
 * names containing "Aria". coreDir is a static field kept apart from the one in CacheUtils.
 */
package app.util2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文件工具类
 */
public final class FileUtils {
    public static final String CORE_DIR_NAME = "core";
    /**
     * Stays null until getCoreDir resolves a root; getFolder falls back to it.
     */
    public static File coreDir;//核心目录

    /**
     * 获取核心目录下的文件夹，如果不存在将自动创建
     */
    public static File getFolder(Context context, String folderName) {
        File folder = null;
        // Called for its side effect of filling coreDir; a null or whitespace-only folderName maps
        // to coreDir itself.
        getCoreDir(context);
        if (coreDir != null) {
            folder = (folderName == null || folderName.trim().length() == 0) ? coreDir
                    : new File(coreDir, folderName);
        }
        if (folder != null && !folder.exists()) {
            // On a failed mkdirs the method returns coreDir instead of a missing path.
            if (!folder.mkdirs()) {
                folder = null;
            }
        }
        return folder != null ? folder : coreDir;
    }

    /**
     * 获得系统指定的cache目录，如果cache文件夹不存在，将自动创建
     */
    public static File getCoreDir(Context context) {
        if (coreDir == null) {
            File rootDir = null;
            // Same resolution as CacheUtils.getCoreDir: the external cache dir on API level 8 and
            // up, else the mounted external root, then the internal cache dir if the first pick is
            // null.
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
     * 通过folderName创建cache目录,如果目录存在，则只返回目录路径，如果cache文件夹不存在，将自动创建
     */
    public static File getCacheFolder(Context context, String folderName) {
        File rootDir = null;

        // Uses the external cache dir when storage is mounted and the internal cache dir
        // otherwise; the named folder is created if missing and its path is logged.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            rootDir = context.getExternalCacheDir();
        } else {
            rootDir = context.getCacheDir();
        }

        File folder =new File(rootDir, folderName);
        if(!folder.exists()){
            folder.mkdirs();
        }
        Log.i("FileUtils","FileFolderByName===="+folder.getAbsolutePath());
        return folder;
    }

    /**
     * 通过folderName获取files目录下的文件夹，如果不存在将自动创建
     */
    public static File getFilesFolder(Context context, String folderName) {
        File rootDir = null;

        // Same pattern as getCacheFolder, but rooted in the external or internal files directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            rootDir = context.getExternalFilesDir(null);
        } else {
            rootDir = context.getFilesDir();
        }

        File folder =new File(rootDir, folderName);
        if(!folder.exists()){
            folder.mkdirs();
        }
        Log.i("FileUtils","FileFolderByName===="+folder.getAbsolutePath());
        return folder;
    }

    /**
     * 获取文件或文件夹的大小，不包含中文目录
     */
    public static long getSizeExcludingChinese(File file) {
        long size = 0;
        if (file != null) {
            // A plain file passed in yields 0, because listFiles returns null for it; only the
            // children of a directory are counted.
            File[] fileList = file.listFiles();
            if(fileList!=null&&fileList.length>0){
                for (int i = 0; i < fileList.length; i++) {
                    String regex = "[\u4e00-\u9fa5]";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(fileList[i].getName());
                    // An entry whose name holds any character in the Chinese ideograph range is
                    // skipped together with its whole subtree, so a folder with a Chinese name
                    // contributes 0.
                    if (!matcher.find() ) {
                        size = size + (fileList[i].isDirectory() ? getSizeExcludingChinese(fileList[i]) : fileList[i].length());
                    }
                }
            }
        }
        return size;
    }

    /**
     * 获取文件或文件夹的大小
     */
    public static long getSize(File file) {
        long size = 0;
        if (file != null) {
            File[] fileList = file.listFiles();
            if(fileList!=null&&fileList.length>0){
                for (int i = 0; i < fileList.length; i++) {
                    // Sums file lengths recursively with no filtering; like the other size
                    // helpers, a plain file passed directly counts as 0.
                    size = size + (fileList[i].isDirectory() ? getSize(fileList[i]) : fileList[i].length());
                }
            }
        }
        return size;
    }

    /**
     * 清除app缓存文件
     */
    public static void clearAppCache(Context context) {
        File internalFileDir=context.getFilesDir();
        File internalCacheDir=context.getCacheDir();
        // root is the app's internal data directory, the parent of the internal cache dir, where
        // the "crashsdk" folder is looked up.
        File root=internalCacheDir.getParentFile();
        File externalCacheDir = null;
        File externalFileDir=null;
        File crashsdk=null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalCacheDir = context.getExternalCacheDir();
        }

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The external "files" directory is found as the sibling of the external cache dir
            // that is named "files".
            File[] fileList = externalCacheDir != null ? externalCacheDir.getParentFile().listFiles() : null;
            if(fileList!=null&&fileList.length>0){
                for(int i=0;i<fileList.length;i++){
                    if(fileList[i].getName().equals("files")){
                        externalFileDir=fileList[i];
                    }
                }
            }
        }

        File[] fileList = root.listFiles();
        if(fileList!=null&&fileList.length>0){
            for(int i=0;i<fileList.length;i++){
                if(fileList[i].getName().equals("crashsdk")){
                    crashsdk=fileList[i];
                }
            }
        }
        // The cache and files areas, external and internal, are cleared while keeping entries with
        // Chinese names, and crashsdk is removed entirely. deleteDirectory also tries to delete
        // each root itself; that fails while any kept child remains, and the return values are
        // ignored here.
        if(externalCacheDir!=null){
            deleteDirectory(externalCacheDir,true);
        }
        if(externalFileDir!=null){
            deleteDirectory(externalFileDir,true);
        }
        if(crashsdk!=null){
            deleteDirectory(crashsdk,false);
        }
        deleteDirectory(internalCacheDir,true);
        deleteDirectory(internalFileDir,true);
    }

    /**
     * 递归删除目录下的所有文件及子目录下所有文件(不包括Aria)
     *
     * @param dir 将要删除的文件目录
     * @return boolean Returns "true" if all deletions were successful.
     * If a deletion fails, the method stops attempting to
     * delete and returns "false".
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            if (children == null) {
                // list() returns null on an I/O error, and the method then only attempts to delete
                // the directory itself.
                return dir.delete();
            }
            for (int i = 0; i < children.length; i++) {
                // A kept "Aria" child makes this directory's own delete fail, so deleteDir returns
                // false and a parent loop stops at that point, leaving later siblings in place.
                if(children[i].contains("Aria")){
                    continue;
                }
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // A plain file reaches this line directly and is deleted without recursion.
        return dir.delete();
    }

    /**
     * 获取文件或文件夹大小(不包括Aria)
     */
    public static long getSizeExcludingAria(File file) {
        long size = 0;
        if (file != null) {
            File[] fileList = file.listFiles();
            if(fileList!=null&&fileList.length>0){
                for (int i = 0; i < fileList.length; i++) {
                    // Skips any entry whose name contains "Aria", together with its subtree;
                    // otherwise the recursion is the same as in getSize.
                    if(fileList[i].getName().contains("Aria")){
                        continue;
                    }
                    size = size + (fileList[i].isDirectory() ? getSizeExcludingAria(fileList[i]) : fileList[i].length());
                }
            }
        }
        return size;
    }

    /**
     * 获取app缓存文件夹下的某个文件,若文件不存在，创建这个文件
     */
    public static File getCacheFile(Context context, String fileFullName) {
        File rootDir = null;

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            rootDir = context.getExternalCacheDir();
        } else {
            rootDir = context.getCacheDir();
        }

        // The file is created empty when missing, but its parent directory is not. On IOException
        // the stack trace is printed and the File is still returned.
        File cacheFile = new File(rootDir, fileFullName);
        if(!cacheFile.exists()){
            try {
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.e("FileUtils", "FileByName====" + cacheFile.getAbsolutePath());
        return cacheFile;
    }

    /**
     * 获取app缓存大小
     */
    public static String getCacheSize(Context context) {
        File internalFileDir=context.getFilesDir();
        File internalCacheDir=context.getCacheDir();
        File root=internalCacheDir.getParentFile();
        File externalCacheDir = null;
        File externalFileDir=null;
        File crashsdk=null;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            externalCacheDir = context.getExternalCacheDir();
        }

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File[] fileList = externalCacheDir != null ? externalCacheDir.getParentFile().listFiles() : null;
            if(fileList!=null&&fileList.length>0){
                for(int i=0;i<fileList.length;i++){
                    if(fileList[i].getName().equals("files")){
                        externalFileDir=fileList[i];
                    }
                }
            }
        }

        File[] fileList = root.listFiles();
        if(fileList!=null&&fileList.length>0){
            for(int i=0;i<fileList.length;i++){
                if(fileList[i].getName().equals("crashsdk")){
                    crashsdk=fileList[i];
                }
            }
        }
        long size=0;
        // When an external cache dir exists, it is counted while skipping Chinese-named entries,
        // and the internal cache dir is added in full. Without one, only the internal cache dir is
        // counted, skipping Chinese names. The files areas follow the same rule.
        if(externalCacheDir!=null){
            size+=FileUtils.getSizeExcludingChinese(externalCacheDir);
            size+=FileUtils.getSize(internalCacheDir);
        }else{
            size+=FileUtils.getSizeExcludingChinese(internalCacheDir);
        }
        if(externalFileDir!=null){
            size+=FileUtils.getSizeExcludingChinese(externalFileDir);
            size+=FileUtils.getSize(internalFileDir);
        }else{
            size+=FileUtils.getSizeExcludingChinese(internalFileDir);
        }
        if(crashsdk!=null){
            // crashsdk is counted in full, with no name filtering.
            size+=FileUtils.getSize(crashsdk);
        }
        return formatSize(size);
    }


    /**
     * 判断给定字符串是否空白串。 空白串是指由空格、制表符、回车符、换行符组成的字符串 若输入字符串为null或空字符串，返回true
     */
    public static boolean isBlank(String input) {
        if (input == null) {
            return true;
        }
        int length = input.length();
        for (int i = 0; i < length; i++) {
            if (!Character.isWhitespace(input.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static boolean isSdCardWritable() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Requires both a mounted state and a writable external root directory.
            File sdcardDir = new File(Environment.getExternalStorageDirectory().getPath());
            if (sdcardDir.canWrite()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 创建文件
     */
    public static boolean createFileByPath(String filePath) {
        return createFile(toFile(filePath));
    }

    /**
     * 创建文件
     */
    public static boolean createFile(File file) {
        // A null File, for example from toFile on a blank path, returns false.
        if (file == null) {
            return false;
        } else if (file.exists()) {
            // An existing path counts as success only if it is a regular file, so an existing
            // directory returns false.
            return file.isFile();
        } else {
            // Parent directories are created first. For a bare relative name, getParentFile() is
            // null, so createDirectory returns false and nothing is created.
            if (!createDirectory(file.getParentFile())) {
                return false;
            }

            try {
                // createNewFile returns false if the file appeared in the meantime.
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * 递归删除目录
     */
    public static boolean deleteDirectory(File dir, boolean skipChineseNames) {
        // For a plain file this block is skipped and the file is deleted directly.
        if (dir != null && dir.isDirectory()) {
            // 递归删除目录中的子目录下
            String[] children = dir.list();
            if (children == null) {
                return dir.delete();
            }
            for (int i = 0; i < children.length; i++) {
                // skipChineseNames is passed down, so Chinese-named entries are kept at every
                // depth; the pattern is compiled once per child.
                if (skipChineseNames) {
                    //excluding Chinese directory
                    String regex = "[\u4e00-\u9fa5]";
                    Pattern pattern = Pattern.compile(regex);
                    Matcher matcher = pattern.matcher(children[i]);
                    if (matcher.find()) {
                        // skip files or folders with Chinese names
                        continue;
                    } else {
                        // current file is no chinese
                        if (deleteDirectory(new File(dir, children[i]), true)) {
                            continue;
                        } else {
                            return false;
                        }
                    }
                } else {
                    // Stops at the first child that fails to delete and returns false without
                    // trying the rest.
                    boolean success = deleteDirectory(new File(dir, children[i]), false);
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        // Returns false while the directory still holds any skipped child, since only empty
        // directories can be deleted.
        return dir.delete();
    }

    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        // The result is always at least in MB: 1572864 bytes is 1.5 MB and shows "1.50MB", while
        // 512 bytes is about 0.00049 MB and shows "0.00MB".
        double megaByte = size / 1024 / 1024;
        double gigaByte = megaByte / 1024;
        // The unit is chosen before half-up rounding to two places. So 2147483648 bytes shows
        // "2.00GB", but 1023.999 MB stays below 1 GB and shows "1024.00MB".
        if (gigaByte < 1) {
            BigDecimal mbValue = new BigDecimal(Double.toString(megaByte));
            return mbValue.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal gbValue = new BigDecimal(Double.toString(gigaByte));
            return gbValue.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }

        BigDecimal tbValue = BigDecimal.valueOf(teraBytes);

        return tbValue.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

    public static File toFile(String filePath) {
        return isBlank(filePath) ? null : new File(filePath);
    }

    /**
     * 获取存储根目录
     */
    public static File getRootDir() {
        // Falls back to the system data directory when external storage is not writable.
        return isSdCardWritable() ? Environment.getExternalStorageDirectory() : Environment.getDataDirectory();
    }

    public static boolean createDirByPath(String dirPath) {
        return createDirectory(toFile(dirPath));
    }

    /**
     * 创建文件目录
     */
    public static boolean createDirectory(File directory) {
        // An existing path succeeds only if it is a directory; otherwise mkdirs creates it along
        // with any missing parents.
        return directory != null && (directory.exists() ? directory.isDirectory() : directory.mkdirs());
    }

    /**
     * 关闭输入流与输出流
     */
    public static void closeQuietly(Closeable... closeables) {
        if (closeables == null) {
            return;
        }

        // Null entries are skipped, and only IOException is caught, one stream at a time, so a
        // failing close does not stop the later ones from closing.
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
