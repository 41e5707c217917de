/*
 * Static helpers that turn video sources, image files and Base64 text into Bitmaps, resize them,
 * report their sizes, and save images to the gallery after a runtime storage-permission request.
 * The two frame methods open a MediaMetadataRetriever, read one frame and release it in finally,
 * returning null on failure. saveBase64Image strips a JPEG data-URI prefix and decodes through
 * decodeBase64Image, then follows the same permission-and-save path as saveBitmap, reporting the
 * outcome in a short toast.
 */
package app.util2;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;

import app.common.BitmapSaver;
import com.yanzhenjie.permission.AndPermission;

public class MediaThumbnails {

    /**
     * 透过视频的 Uri 获取视频第一帧图
     */
    public static Bitmap frameFromUri(Context context, Uri path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            // A bad source makes setDataSource throw a RuntimeException, which the catch turns
            // into a null result; getFrameAtTime with no time lets the retriever pick the frame.
            retriever.setDataSource(context, path);
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            bitmap = null;
            e.printStackTrace();
        } finally {
            try {
                // Release runs in finally so the retriever is freed whether or not a frame was
                // read; a failure here is only printed.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i("lyl", "视频缩略图获取成功：" + bitmap);
        return bitmap;
    }


    /**
     * 透过视频路径获取本地视频第一帧图
     */
    public static Bitmap frameFromPath(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            // Same flow as frameFromUri, but reads from a file path instead of a content Uri.
            retriever.setDataSource(path);
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            bitmap = null;
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.i("lyl", "视频缩略图获取成功：" + bitmap);
        return bitmap;
    }


    /**
     * 获取图片的宽、高尺寸，只解码边界，不生成Bitmap，从options得到宽高
     */
    public static int[] decodeImageSize(String path) {
        int[] sizes = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds, decodeFile allocates no pixels and only fills outWidth and
        // outHeight; if decoding fails, the library sets these to -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        sizes[0] = options.outWidth;
        sizes[1] = options.outHeight;
        return sizes;
    }


    /**
     * 获取视频文件的缩略图
     */
    public static Bitmap videoThumbnail(String videoPath, int width, int height) {
        // FULL_SCREEN_KIND yields a large frame, which extractThumbnail center-crops and scales to
        // width by height, recycling the large input; null means no frame could be made.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Video.Thumbnails.FULL_SCREEN_KIND);
        if (bitmap != null) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }


    /**
     * 반환된 Base64 문자열을 Bitmap 객체
     */
    public static Bitmap decodeBase64Image(String base64String) {
        byte[] bytes; Bitmap bitmap;
        try {
            // Malformed Base64 throws IllegalArgumentException, and bytes that are not an image
            // make decodeByteArray return null, so both cases end as a null result.
            bytes = Base64.decode(base64String, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        } catch (Exception e) {
            bitmap = null; e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 구현 원리： Bitmap의 `사이즈 조정`!!
     *
     * @param old   原始bitmap
     * @return 缩放后bitmap
     */
    public static Bitmap scaleBitmap(Bitmap old, int width, int height) {
        int oldWidth = old.getWidth(); //获取bitmap大小
        int oldHeight = old.getHeight();
        // The two factors are independent, so the aspect ratio is not kept: a 200x100 bitmap
        // scaled to 100x100 uses 0.5 and 1.0.
        float wScaleSize = (float) width / oldWidth; //计算宽高缩放率
        float hScaleSize = (float) height / oldHeight;
        Matrix matrix = new Matrix(); //矩阵缩放bitmap
        matrix.postScale(wScaleSize, hScaleSize);
        // The filter flag smooths the pixels while scaling.
        return Bitmap.createBitmap(old, 0, 0, oldWidth, oldHeight, matrix, true);
    }


    /**
     * Bitmap의 메모리 ALLOCATION 크기
     *
     * @param bitmap： 원본Bitmap
     * @return 분배용량
     */
    public static int allocationSize(Bitmap bitmap) {
        // This can exceed getByteCount when a bitmap reuses a larger buffer.
        return bitmap.getAllocationByteCount();
    }


    //Base64 storage 사진
    public static void saveBase64Image(Context context, String base64Data) {
        // 获取图片
        String base64Image = base64Data.replace("data:image/jpeg;base64,", "");
        // Only the exact JPEG data-URI header is removed; any other header stays in the text, the
        // Base64 decode fails, and image is null.
        Bitmap image = decodeBase64Image(base64Image);

        if (image != null) {
            // Saving happens in the granted callback, so this method returns before the image is
            // written; a denial shows the same failure toast as a decode failure.
            AndPermission.with(context).runtime() // 权限申请
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        boolean success = BitmapSaver.saveToGallery(context, image);
                        ToastUtils.showShortToast(success ? "保存成功" : "保存失败");
                    }).onDenied(permissions -> {
                ToastUtils.showShortToast("保存失败");
            }).start();
        } else {
            ToastUtils.showShortToast("保存失败");
        }
    }

    //Bitmap 保存图片
    public static void saveBitmap(Context context, Bitmap bitmap) {
        // A null bitmap skips the permission request and reports failure at once.
        if (bitmap != null) {
            AndPermission.with(context).runtime() // 权限申请
                    .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted(permissions -> {
                        boolean success = BitmapSaver.saveToGallery(context, bitmap);
                        ToastUtils.showShortToast(success ? "保存成功" : "保存失败");
                    }).onDenied(permissions -> {
                ToastUtils.showShortToast("保存失败");
            }).start();
        } else {
            ToastUtils.showShortToast("保存失败");
        }
    }


}
