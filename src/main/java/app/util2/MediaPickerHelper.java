/*
 * Opens the PictureSelector gallery with one shared base setup. That setup uses the shared
 * GlideImageEngine for loading, a four-column grid, multiple selection up to maxSelectNum, a
 * camera entry, and a 1:1 aspect ratio with rotation off. The two video pickers differ only in
 * that one also sets a maximum video length and a recording length. The image picker turns
 * compression on and cropping and scaling off. Every method ends in forResult, so the caller reads
 * the picks in its onActivityResult under the given requestCode.
 */
package app.util2;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * 媒体选择器工具类
 * 封装 PictureSelector 的常用配置和调用
 */
public class MediaPickerHelper {

    /**
     * 视频选择器配置（带录制功能）
     *
     * @param activity Activity
     * @param videoMaxSeconds 视频最大秒数
     * @param recordSeconds 录制最大秒数
     * @param maxSelectNum 最大选择数量
     * @param requestCode 请求码
     */
    public static void openVideoPickerWithRecord(Activity activity, int videoMaxSeconds,
            int recordSeconds, int maxSelectNum, int requestCode) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofVideo())
            .imageEngine(GlideImageEngine.getInstance())
            .maxSelectNum(maxSelectNum)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.MULTIPLE)
            .isPreviewVideo(true)
            .isCamera(true)
            .isZoomAnim(true)
            .videoMaxSecond(videoMaxSeconds)
            .recordVideoSecond(recordSeconds)
            .withAspectRatio(1, 1)
            .rotateEnabled(false)
            .forResult(requestCode);
    }

    /**
     * 视频选择器配置（不带录制功能）
     *
     * @param activity Activity
     * @param maxSelectNum 最大选择数量
     * @param requestCode 请求码
     */
    public static void openVideoPicker(Activity activity, int maxSelectNum, int requestCode) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofVideo())
            .imageEngine(GlideImageEngine.getInstance())
            .maxSelectNum(maxSelectNum)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.MULTIPLE)
            .isPreviewVideo(true)
            .isCamera(true)
            .isZoomAnim(true)
            .withAspectRatio(1, 1)
            .rotateEnabled(false)
            .forResult(requestCode);
    }

    /**
     * 图片选择器配置（带压缩）
     *
     * @param activity Activity
     * @param maxSelectNum 最大选择数量
     * @param requestCode 请求码
     */
    public static void openImagePicker(Activity activity, int maxSelectNum, int requestCode) {
        PictureSelector.create(activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideImageEngine.getInstance())
            .maxSelectNum(maxSelectNum)
            .imageSpanCount(4)
            .selectionMode(PictureConfig.MULTIPLE)
            .isPreviewImage(true)
            .isCamera(true)
            .isZoomAnim(true)
            .isEnableCrop(false)
            .isCompress(true)
            .withAspectRatio(1, 1)
            .rotateEnabled(false)
            .scaleEnabled(false)
            .forResult(requestCode);
    }
}
