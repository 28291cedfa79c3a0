/*
 * Holds what is needed to reach object storage for one episode: an endpoint, a bucket name, a
 * credential object, an episode id and a separate token string, each with a getter and setter.
 * isValid is the readiness check over these fields.
 */
package com.vallenix.tutor.live.data.replay;

import com.vallenix.tutor.live.common.data.BaseData;

public class OSSToken extends BaseData {
    /**
     * True only with a positive episode id and non-null endpoint, bucket and credential;
     * vallenixToken is not checked, and empty strings pass.
     */
    public boolean isValid() {
        return episodeId > 0 && ossEndpoint != null && bucketName != null && ossCredential != null;
    }
    private String bucketName;
    public String getBucketName() {
        return bucketName;
    }
    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }
    /**
     * Defaults to 0, which isValid rejects, so a token whose episode id was never set stays
     * invalid.
     */
    private int episodeId;
    public int getEpisodeId() {
        return episodeId;
    }
    public void setEpisodeId(int episodeId) {
        this.episodeId = episodeId;
    }
    private String vallenixToken;
    public String getVallenixToken() {
        return vallenixToken;
    }
    public void setVallenixToken(String vallenixToken) {
        this.vallenixToken = vallenixToken;
    }
    private OSSCredential ossCredential;
    public OSSCredential getOssCredential() {
        return ossCredential;
    }
    public void setOssCredential(OSSCredential ossCredential) {
        this.ossCredential = ossCredential;
    }
    private String ossEndpoint;
    public String getOssEndpoint() {
        return ossEndpoint;
    }
    public void setOssEndpoint(String ossEndpoint) {
        this.ossEndpoint = ossEndpoint;
    }
}
