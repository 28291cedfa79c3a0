/*
 * Uploads local image files as multipart form posts to one of three upload endpoints, and builds
 * the URLs under which images are later shown. Each public upload method picks an endpoint under
 * the supervise base and hands off to upload. upload guesses the MIME type, wraps the file, posts
 * it through FileUploadApi, and passes the parsed ImageMeta or the error to the caller's optional
 * callback. The nested types are the JSON shape of the upload response.
 */
package com.bramenia.tutor.infra.api.helper;

import android.content.ContentResolver;
import android.net.Uri;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.tutor.infra.api.base.ApiUrls;
import com.bramenia.tutor.infra.api.retrofit.ApiCallback;
import com.bramenia.tutor.infra.api.retrofit.ApiError2;
import com.bramenia.tutor.infra.api.retrofit.FileUploadApi;
import com.zensazo.android.common.app.env.Logger2;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Image upload util
 *
 */
public class ImageUploadHelper {
    /**
     * Uploads go to the supervise (gallery pool) base. The display URLs built by buildImageUrl use
     * the wechat (gallery CDN) base instead.
     */
    private static String getShareImageBase() {
        return ApiUrls.getSuperviseBaseUrl()
                +  "/android/tutor/user-images/share";
    }
    private static String getApeImageBase() {
        return ApiUrls.getSuperviseBaseUrl()
                + "/android/ape/images/";
    }

    private static String getTutorImageBase(){
        return ApiUrls.getSuperviseBaseUrl() + "/android/tutor/images";
    }

    /**
     * 分享图片到web
     */
    public static void uploadShareImage(String localImg, UploadCallback callback) {
        upload(localImg, getShareImageBase(), callback);
    }

    public static void uploadApeImage(String localImg, UploadCallback callback) {
        upload(localImg, getApeImageBase(), callback);
    }

    /**
     * 上传图片到通用的Tutor图片空间中
     */
    public static void uploadTutorImage(String localImg, UploadCallback callback){
        upload(localImg, getTutorImageBase(), callback);
    }

    private static void upload(String localImg, String url, final UploadCallback callback) {
        Logger2.debug(ImageUploadHelper.class, "upload image to : " + url);

        // The file is not checked here. A missing file surfaces when the request body is read, as
        // an error passed to onError.
        File file = new File(localImg);
        Uri image = Uri.fromFile(file);
        ContentResolver contentResolver =  ApplicationHelper.getContext().getContentResolver();
        String type = contentResolver.getType(image);
        if (type == null){
            type = "image/*";
        }
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(type),
                        file
                );
        // The server receives the file in the form field "image" under its local file name.
        MultipartBody.Part body =
                MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        FileUploadApi api = new FileUploadApi();
        // Both outcomes reach the caller only when a callback was given. Errors are logged in
        // either case.
        api.upload(url, body, new ApiCallback<ImageMeta>() {
            @Override
            public void onSuccess(ImageMeta image) {
                if (callback != null) {
                    callback.onSuccess(image);
                }
            }

            @Override
            public void onError(ApiError2 error) {
                Logger2.error(ImageUploadHelper.class, error.getMessage(), error.getThrowable());
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });

    }

    /**
     * 转化分享到web的图片的url
     */
    public static String formatShareUrl(String imageId) {
        // An image id "abc" gives "<share image base>/abc".
        return String.format("%s/%s", getShareImageBase(), imageId);
    }

    public static String buildImageUrl(String imagePath, int width, int height) {
        StringBuilder sb = new StringBuilder(ApiUrls.getWechatBaseUrl());

        sb.append("/android/tutor/images/").append(imagePath);
        // The query is added only when a size is positive: width 100, height 50 gives
        // "?width=100&height=50", and 0 and 0 give the bare image URL.
        boolean hasQueryParams = (width > 0 || height > 0);
        if(hasQueryParams){
            sb.append("?");
        }
        if (width > 0){
            sb.append("width=").append(width);
            sb.append("&");
        }
        if (height > 0){
            sb.append("height=").append(height);
        }

        return sb.toString();
    }

    public static String buildWidthImageUrl(String imagePath, int width){
        // Height 0 leaves the height parameter out.
        return  buildImageUrl(imagePath, width, 0);
    }

    /**
     * Shared image fields, filled from the upload response JSON by the parser behind
     * FileUploadApi.
     */
    public static class Image extends BaseData {
        private String imageId;
        private int height;
        private int width;
        private long size;

        /**
         * Not set by upload; callers may use it to keep the local file path alongside the server
         * data.
         */
        public String localPath;

        public String getImageId() {
            return imageId;
        }

        public void setImageId(String imageId) {
            this.imageId = imageId;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }

    /**
     * The full upload response: the image fields plus share data, a creation time and a format.
     */
    public static class ImageMeta extends Image {

        public ShareInfo shareInfo;
        public long createdTime;
        public String format;
    }

    public static class ShareInfo extends BaseData {
        public String imageId;
    }


    public interface UploadCallback {
        void onSuccess(ImageUploadHelper.ImageMeta image);

        void onError(ApiError2 error);
    }


}
