/*
 * Hands each url to ApiUrls and adds only the share image path of its own; the class keeps no
 * state.
 */
package com.vallenix.tutor.api.base;

import com.bramenia.tutor.infra.api.base.ApiUrls;

/**
 * The servers' base urls under the names of the older api code, and the image and avatar urls
 * built on them. Each is read from {@link ApiUrls} on every call, so a domain switch (or the
 * "tutor.api.baseUrl" override) applies to the next url built.
 */
public final class ApiHost {

    private ApiHost() {
    }

    /** scheme://host of the API servers, without a trailing "/". */
    public static String getBaseUrl() {
        return ApiUrls.getApiBaseUrl();
    }

    /** scheme://host of the image (gallery) servers, without a trailing "/". */
    public static String getHost() {
        return ApiUrls.getWechatBaseUrl();
    }

    /** The full-size image stored under the given id. */
    public static String getImageUrl(String imageId) {
        return ApiUrls.getImageUrl(imageId);
    }

    /** A teacher's avatar thumbnail; null when there is no avatar. */
    public static String getAvatarUrl(String avatar) {
        return ApiUrls.getThumbnailUrl(avatar);
    }

    /** A student's avatar image; null when there is no avatar. */
    public static String getStudentAvatarUrl(String avatar) {
        return ApiUrls.getApeImageUrl(avatar);
    }

    /** A user image uploaded for sharing, under its key. */
    public static String getShareImageUrl(String key) {
        // For example, base url B and key k give "B/android/tutor/user-images/share/k"; the key is
        // inserted as given, without encoding, and String.format prints a null key as "null".
        return String.format("%s/%s", getBaseUrl() + "/android/tutor/user-images/share", key);
    }
}
