/*
 * Uploads bitmaps to object storage and builds download URLs for stored images. uploadBitmap
 * compresses the bitmap and asks the OSS API for upload authorisation. It then sends the bytes to
 * the URL and content type that authorisation gives, and returns the image id on success.
 * buildImageUrl picks the public test or public online bucket from the delegate's environment
 * flag. It joins bucket, endpoint and image id, and appends a resize query when a size is given.
 */
package com.vallenix.tutor.live.helper;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.data.oss.ImageUploadAuth;
import com.vallenix.tutor.live.network.api.OSSApi;
import com.bramenia.android.common.util.StringUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.Response;

public final class OssImageHelper {
    /**
     * Each constant pairs a bucket name with the endpoint host that is combined with it into the
     * URL host.
     */
    enum BucketEndPoint {
        PUBLIC_TEST("img-pub-test", "oss-cn-beijing.aliyuncs.com"),
        PUBLIC_ONLINE("img-pub", "oss-cn-beijing.aliyuncs.com"),
        PRIVATE_TEST("img-pri-test", "oss-cn-beijing.aliyuncs.com"),
        PRIVATE_ONLINE("img-pri", "oss-cn-beijing.aliyuncs.com");

        private String bucketName;
        private String endPoint;

        BucketEndPoint(String bucketName, String endPoint) {
            this.bucketName = bucketName;
            this.endPoint = endPoint;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getEndPoint() {
            return endPoint;
        }
    }

    @WorkerThread
    public static String uploadBitmap(@NonNull Bitmap bitmap, @NonNull Bitmap.CompressFormat compressFormat)
            throws IOException {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // Quality is 30 on the 0 to 100 scale; Android ignores the quality value for lossless
        // formats such as PNG.
        bitmap.compress(compressFormat, 30, outputStream);
        byte[] byteArray = outputStream.toByteArray();

        OSSApi ossApi = new OSSApi();
        // Authorisation is requested with the extension "jpg" whatever compressFormat is passed.
        // The upload's content type is taken from the authorisation response, not from the format.
        Call<ImageUploadAuth> authCall = ossApi.ossService.getPublicImageUploadAuth("jpg");
        // execute() runs the request synchronously on the calling thread, hence the worker-thread
        // annotation; transport failures surface as the declared IOException.
        Response<ImageUploadAuth> authResponse = authCall.execute();
        ImageUploadAuth uploadAuth = authResponse.body();
        // Returns null when the auth response has no body or when the upload call does not
        // succeed.
        if (uploadAuth == null) {
            return null;
        }
        String url = uploadAuth.getUrl();
        MediaType mediaType = MediaType.parse(uploadAuth.getContentType());
        RequestBody requestBody = RequestBody.create(mediaType, byteArray);
        Response<?> uploadResponse = ossApi.ossService.uploadResource(url, requestBody).execute();
        if (!uploadResponse.isSuccessful()) {
            return null;
        }
        return uploadAuth.getImageId();
    }

    public static String buildImageUrl(String imageId, int width, int height) {
        BucketEndPoint bucketEndPoint;
        if (LiveAndroid.getDelegate().isTestEnv()) {
            bucketEndPoint = BucketEndPoint.PUBLIC_TEST;
        } else {
            bucketEndPoint = BucketEndPoint.PUBLIC_ONLINE;
        }

        String queryStr = "";
        String resizeStr = "";
        // A resize is added when either side is positive. For example, width 200 and height 0 give
        // "?x-oss-process=image/resize,w_200,h_0", while both at zero or below give no query.
        if (width > 0 || height > 0) {
            resizeStr = String.format(Locale.US, "image/resize,w_%d,h_%d", width, height);
        }
        if (!StringUtils.isEmpty(resizeStr)) {
            queryStr = "?x-oss-process=" + resizeStr;
        }

        // The result is https, then bucket.endpoint as the host, then the image id as the path,
        // then the optional query. The image id is inserted as given, without encoding.
        return String.format(Locale.getDefault(), "https://%s.%s/%s%s", bucketEndPoint.getBucketName(),
                bucketEndPoint.getEndPoint(), imageId, queryStr);
    }
}
