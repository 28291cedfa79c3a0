/*
 * Resolves server addresses through the network provider: getHost returns the provider's host, and
 * getBaseUrl picks one of two fixed URLs by the provider's test-environment flag.
 */
package com.vallenix.tutor.live.network.api;

import com.vallenix.tutor.live.network.NetworkConfig;

public final class ApiUrls {

    public static String getHost() {
        return NetworkConfig.getProvider().getHost();
    }

    public static String getBaseUrl() {
        if (NetworkConfig.getProvider().isTestEnvironment()) {
            return  "https://api-test.example/";
        } else {
            return  "https://api.example/";
        }
    }
}
