/*
 * Builds the URLs and Retrofit calls used to upload and fetch public images and resources on the
 * gallery host. Every URL starts from getRootUrl, which reads the "gallery" host from this class's
 * HostSets at call time, so the results follow whichever host set is active. The static block
 * fills that HostSets once, at class initialization, which happens before any static method body
 * here runs. The upload and download calls come from the Service interface and are wrapped in
 * ApiCall objects.
 */
package com.zensazo.android.common.ape.api;

import com.zensazo.android.common.ape.config.ApeUrlConfig;
import com.zensazo.android.common.ape.data.ImageMeta;
import com.zensazo.android.common.ape.data.ResourceMeta;
import com.zensazo.android.common.ape.network.host.ApeHostSetsBuilder;
import com.zensazo.android.common.network.NetworkCenter;
import com.zensazo.android.common.network.api.BaseApi;
import com.zensazo.android.common.network.data.ApiCall;
import com.zensazo.android.common.network.host.HostSets;
import com.zensazo.android.common.network.util.ImageUrlUtils;
import com.zensazo.android.common.network.util.MediaTypeUtils;

import java.io.File;
import java.io.InputStream;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Streaming;

public class ApeGalleryApi implements BaseApi {

    private static HostSets hostSets;

    static Service service;

    /**
     * The host is looked up again on every call and never cached, so a switch of the active host
     * set changes every URL built after it.
     */
    public static String getRootUrl() {
        return ApeUrlConfig.scheme + hostSets.getCurrentHosts().getHost("gallery");
    }

    public static String getPrefix() {
        return getRootUrl() + "/android/ape/";
    }

    public static String getPublicImagePrefix() {
        return getPrefix() + "images";
    }

    /**
     * For imageId "abc" this yields the root URL followed by "/android/ape/images/abc".
     */
    public static String getPublicImageUrl(String imageId) {
        return String.format("%s/%s", getPublicImagePrefix(), imageId);
    }

    public static String getPublicImageUrl(String imageId, int maxWidthAndHeight, boolean isWebp) {
        return getPublicImageUrl(imageId, maxWidthAndHeight, maxWidthAndHeight, isWebp);
    }

    /**
     * The plain image URL goes to ImageUrlUtils with the size limits and the webp flag. The
     * two-size overload passes its one limit as both width and height.
     */
    public static String getPublicImageUrl(
            String imageId, int maxWidth, int maxHeight, boolean isWebp) {
        return ImageUrlUtils
                .buildImageUrl(getPublicImageUrl(imageId), maxWidth, maxHeight, isWebp);
    }

    public static String getPublicResourcePrefix() {
        return getPrefix() + "resources";
    }

    public static String getPublicResourceUrl(String resourceId) {
        return getPublicResourcePrefix() + "/" + resourceId;
    }

    public static String uploadPublicResourceUrl() {
        return getPublicResourcePrefix();
    }

    /**
     * The file is sent as a multipart part named "image", with the file's own name as its filename
     * and the upload media type from MediaTypeUtils.
     */
    public static ApiCall<ImageMeta> buildUploadPublicImageCall(File file) {
        RequestBody body = RequestBody.create(MediaTypeUtils.UPLOAD_FILE, file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), body);
        return new ApiCall<ImageMeta>(service.uploadPublicImage(part));
    }

    /**
     * A stream carries no name, so the part gets the fixed filename "image". The stream is wrapped
     * in InputStreamRequestBody and is not read here.
     */
    public static ApiCall<ImageMeta> buildUploadPublicImageCall(InputStream inputStream) {
        MultipartBody.Part part = MultipartBody.Part.createFormData(
                "image", "image", new InputStreamRequestBody(inputStream));
        return new ApiCall<ImageMeta>(service.uploadPublicImage(part));
    }

    public static ApiCall<ResponseBody> buildGetPublicResourceCall(String resourceId) {
        return new ApiCall<ResponseBody>(service.getPublicResource(resourceId));
    }

    /**
     * This has the same shape as the file image upload, but the part is named "resource" and the
     * response is a ResourceMeta.
     */
    public static ApiCall<ResourceMeta> buildUploadPublicResourceCall(File file) {
        RequestBody body = RequestBody.create(MediaTypeUtils.UPLOAD_FILE, file);
        MultipartBody.Part part =
                MultipartBody.Part.createFormData("resource", file.getName(), body);
        return new ApiCall<ResourceMeta>(service.uploadPublicResource(part));
    }

    interface Service {
        @Multipart
        @POST("images")
        Call<ImageMeta> uploadPublicImage(@Part MultipartBody.Part image);

        @GET("resources/{resourceId}")
        @Streaming
        Call<ResponseBody> getPublicResource(@Path("resourceId") String resourceId);

        @Multipart
        @POST("resources")
        Call<ResourceMeta> uploadPublicResource(@Part MultipartBody.Part resource);
    }

    static {
        // Each of DEV, TST, PRE and OL gets a "gallery" host. getRootUrl needs that key in
        // whichever set is current.
        ApeHostSetsBuilder builder = new ApeHostSetsBuilder();

        builder.hosts.get(HostSets.Type.DEV.getName()).addHost("gallery", "gallery-test.example", true);
        builder.hosts.get(HostSets.Type.TST.getName()).addHost("gallery", "gallery-test.example", true);
        builder.hosts.get(HostSets.Type.PRE.getName()).addHost("gallery", "gallery.example", true);
        builder.hosts.get(HostSets.Type.OL.getName()).addHost("gallery", "gallery.example", true);

        hostSets = builder.build();
        hostSets.hostChangeListener = new GalleryHostListener();

        // The HostSets is registered only after it is built and its listener is attached.
        NetworkCenter.getInstance().getHostSetsRegistry().register(hostSets);
    }
}
