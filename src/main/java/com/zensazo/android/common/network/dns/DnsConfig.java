/*
 * Holds the fixed settings HttpDnsResolver needs: a URL format that takes the encrypted host and
 * appId, plus the key, key algorithm and cipher transformation used on both request and reply.
 */
package com.zensazo.android.common.network.dns;

public class DnsConfig {
    public final String urlFormat;
    public final String appId;
    public final String secretKey;
    public final String keyAlgorithm;
    public final String cipherTransform;

    public DnsConfig(
            String urlFormat,
            String appId,
            String secretKey,
            String keyAlgorithm,
            String cipherTransform) {
        this.urlFormat = urlFormat;
        this.appId = appId;
        this.secretKey = secretKey;
        this.keyAlgorithm = keyAlgorithm;
        this.cipherTransform = cipherTransform;
    }
}
