/*
 * Downloads replay chunks from OSS storage. Each request builds an object path, has the OSS client
 * presign it with the current STS credentials, appends the vallenixToken and fetches the URL
 * through ResourceApi. If the first attempt gets a 403 or the credentials have expired, it
 * requests a new token from ReplayApi once, rebuilds the client and tries again. ossToken and
 * ossService are shared state and are always replaced together through applyToken.
 */
package com.vallenix.tutor.live.replay;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.vallenix.tutor.live.LiveAndroid;
import com.vallenix.tutor.live.common.data.episode.ReplayDataType;
import com.vallenix.tutor.live.data.replay.OSSCredential;
import com.vallenix.tutor.live.data.replay.OSSToken;
import com.vallenix.tutor.live.frog.FrogLog;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.network.api.ReplayApi;
import com.bramenia.android.oss.OssUploader;
import com.bramenia.android.oss.api.ResourceApi;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class OssDownloader {
    private static IDebugLog LOGGER = FrogLog.createLog("OSSHelper");
    private OSSToken ossToken;
    private OSS ossService;
    /**
     * The HTTP interface that fetches the signed URLs built by buildChunkUrl.
     */
    private final ResourceApi ossApi = OssUploader.requireInstance();
    private ReplayApi replayApi;

    /**
     * Throws IllegalArgumentException for a null or invalid token; exceptions from building the
     * OSS client also reach the caller.
     */
    public OssDownloader(OSSToken token) throws Exception {
        this.replayApi = new ReplayApi();

        if (token == null || !token.isValid()) {
            throw new IllegalArgumentException("Invalid OSS token");
        }
        this.ossToken = token;

        // setup stream downloader (OSS)
        createOssService(ossToken);
    }

    /**
     * Validates the token before assigning it, so a rejected token leaves the previous token and
     * client in place.
     */
    private void applyToken(OSSToken token) throws Exception {
        if (token == null || !token.isValid()) {
            throw new IllegalArgumentException("Invalid OSS token");
        }
        this.ossToken = token;
        this.createOssService(ossToken);
    }

    private void createOssService(OSSToken token) throws Exception {
        ossService = createClient(
                token.getOssCredential(),
                token.getOssEndpoint());
    }

    /**
     * A missing or invalid token counts as expired; otherwise server time is compared with the
     * credential's expiry time.
     */
    private boolean isTokenExpired() {
        if (ossToken == null || !ossToken.isValid()) {
            return true;
        }
        long expTime = ossToken.getOssCredential().getExpireTime();
        return com.vallenix.tutor.live.common.util.TimeUtils.getServerTime() > expTime;
    }

    /**
     * The STS provider takes the access key id, secret and security token; the client is bound to
     * the application context and the token's endpoint.
     */
    private static OSS createClient(OSSCredential credential, String endpoint) throws Exception {
        OSSStsTokenCredentialProvider ossCredential = new OSSStsTokenCredentialProvider(
                credential.getOssAccessKeyId(),
                credential.getOssAccessKeySecret(),
                credential.getOssSecurityToken());
        try {
            return new OSSClient(
                    LiveAndroid.getApplication(),
                    endpoint,
                    ossCredential);
        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 从OSS中下载chunk
     * <p>
     * 逻辑:
     * - 使用 OSS API 下载
     * - 如果返回 403 或凭证已过期, 则重新请求一个新的 token 后再下载一次
     *
     * @return Response<ResponseBody> 或者 null
     */
    public Response<ResponseBody> downloadChunk(
            int episodeId, int episodeRevision,long livecastTimestamp,
            ReplayDataType dataType,int index)
            throws IOException {
        Response<ResponseBody> response = null;
        // Without a usable token or client, returns null and makes no network request.
        if (ossToken == null || !ossToken.isValid() || ossService == null) {
            return response;
        }

        // When the credentials are already expired, the first request is skipped and response
        // stays null, so the retry branch below is taken.
        if (!isTokenExpired()) {
            String objectPath = buildChunkUrl(episodeId, episodeRevision, livecastTimestamp, dataType, index);
            Call<ResponseBody> call = ossApi.downloadResource(objectPath);
            response = call.execute();
        } else {
            LOGGER.warn("OSS credential is expired");
        }

        boolean ossApiFail = false;
        // Only a 403 or expired credentials lead to a token refresh; other failures are logged and
        // not retried.
        if ((response != null && response.code() == 403) || isTokenExpired()) {
            ossApiFail = true;
            if (response != null) {
                LOGGER.info("OSS api error, code: 403, message: " + response.message()
                        + ", errorBody: " + response.errorBody());
            }
        } else if (response == null || !response.isSuccessful()) {
            if (response != null) {
                LOGGER.info("OSS api error, code: " + response.code()
                        + ", message: " + response.message()
                        + ", errorBody: " + response.errorBody());
            }
        }

        // 某些原因下OSS API可能失败，则尝试重新发送请求产生一个新的token再请求一次
        if (ossApiFail) {
            // The token request is synchronous; an IOException from it propagates to the caller
            // instead of being logged.
            Response<OSSToken> ossTokenResponse = replayApi.getOssToken(episodeId).execute();
            if (ossTokenResponse != null && ossTokenResponse.isSuccessful()
                    && ossTokenResponse.body() != null) {
                try {
                    OSSToken ossToken = ossTokenResponse.body();
                    // The token and client are replaced before the URL is rebuilt, so the retry is
                    // signed with the new credentials.
                    applyToken(ossToken);
                    String objectPath = buildChunkUrl(episodeId, episodeRevision, livecastTimestamp, dataType, index);
                    Call<ResponseBody> call = ossApi.downloadResource(objectPath);
                    response = call.execute();
                    if (response != null && response.isSuccessful()) {
                        LOGGER.warn("OSS api retry success");
                    } else {
                        if (response != null) {
                            LOGGER.info("OSS api retry error, code: " + response.code()
                                    + ", message: " + response.message()
                                    + ", errorBody: " + response.errorBody());
                        } else {
                            LOGGER.info("OSS api retry error, response is null");
                        }
                    }
                } catch (Exception e) {
                    // An invalid new token, a client build error or an I/O error during the retry
                    // is only logged; response keeps its earlier value and is filtered below.
                    LOGGER.info(e.toString());
                }
            } else {
                if (ossTokenResponse != null) {
                    LOGGER.info("OSSToken api error, code: " + ossTokenResponse.code()
                            + ", message: " + ossTokenResponse.message()
                            + ", errorBody: " + ossTokenResponse.errorBody());
                } else {
                    LOGGER.info("OSSToken api error, response is null");
                }
            }
        }


        // Return null when the request failed or has no body
        if (response == null || !response.isSuccessful() || response.body() == null) {
            response = null;
        }

        return response;
    }

    /**
     * 构建对应chunk的 object path
     * <eid>/<revision>/<timestamp>/<data-type-url-key>/<index>
     *
     * @param episodeId       上课id
     * @param episodeRevision 上课版本
     * @param livecastTs      livecast timestamp
     * @param index           分片索引
     */
    private static String buildObjectPath(int episodeId, int episodeRevision,long livecastTs, ReplayDataType dataType, int index) {
        // For episode 12, revision 3, timestamp 1600, a data type with URL key k and index 7, this
        // gives 12/3/1600/k/7.
        return episodeId + "/" + episodeRevision + "/" + livecastTs + "/" + dataType.getUrlKey() + "/" + index;
    }

    private String presignUrl(String objectPath) {
        if (objectPath == null) {
            return null;
        }
        String url = null;
        try {
            // 计算当前还有多少秒过期
            long expTime = ossToken.getOssCredential().getExpireTime();
            long now = System.currentTimeMillis();
            long expires = (expTime - now) / 1000;
            url = ossService.presignConstrainedObjectURL(ossToken.getBucketName(), objectPath, expires);
        } catch (ClientException e) {
            LOGGER.info("OSSClient presignConstrainedObjectURL exception:",   e.toString());
        }

        return url;
    }

    private String appendVallenixToken(String objectPath) {
        if (objectPath == null) {
            return null;
        }
        // Relies on the presigned URL already carrying a query string, so the token is joined with
        // an ampersand.
        return presignUrl(objectPath) + "&vallenixToken=" + ossToken.getVallenixToken();
    }

    /**
     * 获取一个可以访问OSS服务的URL
     * <p>
     * 由 OSS SDK 签名, 并附带 vallenixToken.
     *
     * @return 可以访问OSS服务的URL.
     */
    private String buildChunkUrl(int episodeId, int episodeRevision,long livecastTimestamp, ReplayDataType dataType, int index) {
        // downloadResource receives this complete signed URL, not the bare object path.
        String path = buildObjectPath(episodeId, episodeRevision, livecastTimestamp, dataType, index);
        return appendVallenixToken(path);
    }
}
