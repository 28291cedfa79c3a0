/*
 * Keeps avatar image files in an "avatar" folder under the app's external cache directory, with
 * fixed names for the camera capture and the crop result, and shows avatars in image views. Every
 * path helper resolves names through getAvatarDir, so the folder is created on demand before any
 * save, delete or path lookup. The display methods turn an avatar id into a URL through ApiUrls
 * and use a round or square default drawable as the placeholder.
 */
package com.bramenia.tutor.infra.avatar;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.ResourceUtils;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.helper.ImageUploadHelper;

import java.io.File;
import java.io.IOException;

/**
 * 头像相关的工具函数
 */
public class AvatarUtils {

    /**
     * 获取头像缓存目录
     */
    public static File getAvatarDir() {
        File file = new File(ApplicationHelper.getContext().getExternalCacheDir(), "avatar");
        // mkdir creates only the last folder, and its result is ignored, so the parent cache
        // directory must already exist.
        if (!file.exists()) {
            file.mkdir();
        }
        return file;
    }

    /**
     * 获取头像路径
     */
    public static String getAvatarPath(String path) {
        return new File(getAvatarDir(), path).getAbsolutePath();
    }

    /**
     * 获取头像拍照缓存路径
     */
    public static String getAvatarCapturePath() {
        // For example, this resolves to <external cache>/avatar/avatar_capture_cache, which is the
        // same name deleteAvatarCapture removes.
        return getAvatarPath("avatar_capture_cache");
    }

    /**
     * 保存位图
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        try {
            File saveFile = new File(AvatarUtils.getAvatarDir(), path);
            // An older file with the same name is removed first, so the saved file holds only the
            // new bitmap. An IOException from the write is printed and reported as false.
            if (saveFile.exists()) {
                saveFile.delete();
            }
            BitmapUtils.saveBitmap(saveFile.getAbsolutePath(), bitmap);
            return true;
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return false;
    }

    /**
     * 删除文件
     */
    public static boolean deleteFile(String path) {
        File file = new File(getAvatarDir(), path);
        if (file.exists()) {
            // True means the file existed, whatever delete itself reports, and a missing file
            // gives false.
            file.delete();
            return true;
        }
        return false;
    }

    /**
     * 保存裁剪剪辑缓存
     *
     * @param bitmap 裁剪后的图片
     */
    public static boolean saveCropCache(Bitmap bitmap) {
        return saveBitmap("crop_cache", bitmap);
    }

    /**
     * 删除裁剪的缓存
     */
    public static boolean deleteCropCache() {
        return deleteFile("crop_cache");
    }

    /**
     * 删除头像拍照的缓存
     */
    public static void deleteAvatarCapture() {
        deleteFile("avatar_capture_cache");
    }

    public static void uploadAvatar(String path, final ImageUploadHelper.UploadCallback callback) {
        ImageUploadHelper.uploadApeImage(path, callback);
    }


    public static void displayAvatarDefault(String avatar, ImageView imageView) {
        boolean round = true;
        boolean isPlaceholderDefaultCenterCrop = true;
        displayAvatar(avatar, imageView, round, isPlaceholderDefaultCenterCrop);
    }

    /**
     * 显示头像
     *
     * @param round                         是否要显示圆角
     * @param isPlaceholderDefaultCenterCrop 是否加载默认图片时使用默认的缩放方式
     */
    public static void displayAvatar(String avatar, ImageView imageView,
                                     boolean round, boolean isPlaceholderDefaultCenterCrop) {
        // With an id, the default drawable serves as the loader placeholder. Without one, the
        // default is set directly only when the flag is true; otherwise the view keeps whatever it
        // showed.
        if (avatar != null) {
            int resId = round ? R.drawable.tutor_my_avatar_default_round : R.drawable.tutor_my_avatar_default;
            ImageLoader.loadImage(ApiUrls.getApeImageUrl(avatar), imageView, resId, round);
        } else if (isPlaceholderDefaultCenterCrop) {
            int resId = (round ? R.drawable.tutor_my_avatar_default_round : R.drawable.tutor_my_avatar_default);
            imageView.setImageDrawable(ResourceUtils.getDrawable2(resId));
        }
    }

    public static void displayAvatarFallback(String avatar, ImageView imageView) {
        if (avatar != null) {
            ImageLoader.loadDirect(ApiUrls.getApeImageUrl(avatar), imageView, R.drawable.tutor_my_avatar_default);
        }
    }
}
