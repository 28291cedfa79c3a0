/*
 * Carries access credentials with an expiry time, plus the host and cdn they apply to; getEndPoint
 * derives an endpoint from the host.
 */
package com.vallenix.tutor.data.assignment;

import com.vallenix.tutor.common.data.BaseData;

public class OSSStsToken extends BaseData {

    private String host;
    private String accessId;
    private String accessSecret;
    private String securityToken;
    private String expiredTime;
    private String cdn;

    public String getHost() {
        return host;
    }

    public String getAccessId() {
        return accessId;
    }

    public String getAccessSecret() {
        return accessSecret;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public String getCdn() {
        return cdn;
    }

    /**
     * Drops the first dot-separated label, so a host of "bucket.region.example.com" gives
     * "region.example.com". A null host or a host with no dot yields an empty string.
     */
    public String getEndPoint() {
        String endPoint = "";
        if (host != null) {
            String[] s = host.split("\\.", 2);
            if (s.length == 2) {
                endPoint = s[1];
            }
        }

        return endPoint;
    }

}
