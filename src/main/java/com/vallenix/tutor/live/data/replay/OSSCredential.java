/*
 * Holds the fields of one temporary OSS credential as BaseData. Every field has a getter, and all
 * but expireTime have a setter, so no method of this class can change expireTime after
 * construction.
 */
package com.vallenix.tutor.live.data.replay;

import com.vallenix.tutor.live.common.data.BaseData;

/**
 * The temporary OSS credential that comes with an {@link OSSToken}: an access key pair and its
 * security token, used to build the OSS client that downloads replay data.
 */
public class OSSCredential extends BaseData {
    private String ossAccessKeyId;
    private String ossAccessKeySecret;
    private String ossSecurityToken;
    /**
     * No setter exists for this field, so it stays 0 unless something other than a method of this
     * class writes it.
     */
    private long expireTime;

    public String getOssAccessKeyId() {
        return ossAccessKeyId;
    }

    public void setOssAccessKeyId(String ossAccessKeyId) {
        this.ossAccessKeyId = ossAccessKeyId;
    }

    public String getOssAccessKeySecret() {
        return ossAccessKeySecret;
    }

    public void setOssAccessKeySecret(String ossAccessKeySecret) {
        this.ossAccessKeySecret = ossAccessKeySecret;
    }

    public String getOssSecurityToken() {
        return ossSecurityToken;
    }

    public void setOssSecurityToken(String ossSecurityToken) {
        this.ossSecurityToken = ossSecurityToken;
    }

    public long getExpireTime() {
        return expireTime;
    }
}
