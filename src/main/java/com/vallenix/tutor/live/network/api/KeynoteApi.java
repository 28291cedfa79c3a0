/*
 * Describes keynote and preload data and fetches it through the shared Retrofit instance. The
 * preload request returns PreloadInfo, which nests per-episode EpisodePreloadInfo lists of
 * ResourceInfo. The combined-PDF request returns CombinedKeynoteInfo, which maps each page back to
 * its source resource. Keynote files themselves are downloaded as raw bodies from a full URL.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.download.webapp.WebAppBundle;
import com.vallenix.tutor.live.module.foreignvideo.data.TranscodedVideoIds;
import com.vallenix.tutor.live.module.roomresource.data.RoomResource;
import com.vallenix.tutor.live.video.IndexFile;
import com.google.gson.annotations.SerializedName;
import com.bramenia.android.common.helper2.CollectionEmptyChecker;
import com.bramenia.android.common.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Url;

public class KeynoteApi extends BaseApi {
    public static class CombinedKeynotePageInfo extends BaseData {
        // 拼装后, 每页在组合 pdf 中的 index
        public int indexInCombinedPdf = 0;

        // 对应原 pdf 资源 id
        public String resourceId = "";

        // 对应原 pdf 资源页码
        public int resourceIndex = 0;
    }

    public static class CombinedKeynoteInfo extends BaseData {
        // 组合 pdf 文件 resourceId
        public String combinedPdfResourceId = "";

        /**
         * The JSON key differs from the field name, so this annotation is what fills the list.
         */
        @SerializedName("combinedKeynotePdfPageInfos")
        public List<CombinedKeynotePageInfo> combinedKeynotePageInfos;

        /**
         * Needs both a non-blank id and at least one page; the "" default counts as blank.
         */
        public boolean isValid() {
            return StringUtils.isNotBlank(combinedPdfResourceId) && !CollectionEmptyChecker.INSTANCE.isNullOrEmpty(combinedKeynotePageInfos);
        }
    }

    public static class EpisodePreloadInfo extends BaseData {
        public int episodeId;
        private TranscodedVideoIds episodeTranscodedVideoIds;

        public List<ResourceInfo> resources;
        /**
         * transient keeps this list out of serialization, so it starts empty on each parsed object
         * and is filled only through setForeignVideos.
         */
        private transient List<IndexFile> foreignVideos = new ArrayList<>();

        public List<WebAppBundle> webAppBundles;

        public TranscodedVideoIds getEpisodeTranscodedVideoIds() {
            return episodeTranscodedVideoIds;
        }

        public List<IndexFile> getForeignVideos() {
            return foreignVideos;
        }

        /**
         * A null argument leaves the current list unchanged. Otherwise the contents are copied
         * into the existing list, so later changes to the argument are not seen here.
         */
        public void setForeignVideos(List<IndexFile> foreignVideos) {
            if (foreignVideos == null) {
                return;
            }
            this.foreignVideos.clear();
            this.foreignVideos.addAll(foreignVideos);
        }

        /**
         * True only when resources, web app bundles and foreign videos are all null or empty; a
         * single entry in any of them makes it false.
         */
        public boolean isEmpty() {
            return CollectionEmptyChecker.INSTANCE.isNullOrEmpty(resources)
                    && CollectionEmptyChecker.INSTANCE.isNullOrEmpty(webAppBundles)
                    && CollectionEmptyChecker.INSTANCE.isNullOrEmpty(foreignVideos);
        }
    }

    public static class ResourceInfo extends BaseData {
        public String resourceId;
        public long length;
        public String md5;
        /**
         * Kept as the raw int; read it through getResourceType.
         */
        private int resourceType;

        public ResourceType getResourceType() {
            return ResourceType.fromInt(resourceType);
        }
    }

    public static class PreloadInfo extends BaseData {
        public List<EpisodePreloadInfo> episodePreloadInfos;
        public Map<Integer, List<RoomResource>> busiType2DownloadUriReferencesMap;
        public List<WebAppBundle> roomScopeWebAppBundles;
        public long updatedTime;
    }

    public enum ResourceType {
        UNKNOWN(-1),
        LEGACY_PDF(0),
        PDF(1),
        H5(2);

        private int type;

        ResourceType(int type) {
            this.type = type;
        }

        /**
         * Scans the constants for a matching code, so 1 gives PDF and an unlisted code such as 3
         * gives UNKNOWN rather than an exception.
         */
        public static ResourceType fromInt(int type) {
            for (ResourceType resourceType : ResourceType.values()) {
                if (resourceType.type == type) {
                    return resourceType;
                }
            }
            return UNKNOWN;
        }
    }

    private final KeynoteDataService service;

    private interface KeynoteDataService {
        @GET
        Call<ResponseBody> downloadKeynote(@Url String url, @Header("Ignore-Common-Params") boolean b);

        @GET("/tutor-episode-keynote/android/users/current/preload-info")
        Call<PreloadInfo> getPreloadResourceInfo();

        @GET("/tutor-episode-keynote/android/episodes/{episodeId}/keynote/combined-keynote-pdf-info")
        Call<CombinedKeynoteInfo> getCombinedPdfInfo(@Path("episodeId") int episodeId);
    }

    public KeynoteApi() {
        service = ApiClient.getRetrofit().create(KeynoteDataService.class);
    }

    public Call<ResponseBody> downloadKeynote2(String url) {
        // Always sends the Ignore-Common-Params header as true. A full URL replaces the shared
        // base URL instead of being joined to it.
        return service.downloadKeynote(url, true);
    }

    public Call<PreloadInfo> getPreloadInfo() {
        return service.getPreloadResourceInfo();
    }

    public Call<CombinedKeynoteInfo> getCombinedKeynoteInfo(int episodeId) {
        return service.getCombinedPdfInfo(episodeId);
    }
}
