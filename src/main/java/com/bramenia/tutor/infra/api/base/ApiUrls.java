/*
 * Builds every server and page URL the client uses. Each base getter first asks getHostOverride
 * and falls back to a base taken from DomainManager's current domain pools. Everything else is
 * composed on top of those bases: H5 help and lesson pages, REST endpoints under "/android", image
 * URLs with optional size queries, and relative links resolved against a base URL. Results are
 * recomputed on each call, so a change to the system property or the domain pool takes effect on
 * the next URL built.
 */
package com.bramenia.tutor.infra.api.base;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.text.TextUtils;

import com.bramenia.tutor.infra.network.domainretry.DomainManager;
import com.bramenia.tutor.infra.network.domainretry.DomainProvider;
import com.zensazo.android.common.util.UrlUtils;

/**
 * url的构建
 *
 */
public class ApiUrls {

    // ~~~~~~~ static abstract urls ~~~~~~~~~~

    // ~~bases~~

    public static String getWechatBaseUrl(){

        // The override comes first and replaces the pool for every base getter in this group, so
        // setting the property redirects image, gallery, auth, token-register and API traffic
        // together.
        String host = getHostOverride();
        return host != null ? host : getDomainConfig().getGalleryCdnPool().getBaseUrl();
    }

    public static String getSuperviseBaseUrl(){

        String host = getHostOverride();
        return host != null ? host : getDomainConfig().getGalleryPool().getBaseUrl();
    }

    public static String getCouponBaseUrl() {

        String host = getHostOverride();
        return host != null ? host : getDomainConfig().getAuthPool().getBaseUrl();
    }

    public static String getFaqBaseUrl() {
        String host = getHostOverride();
        return host != null ? host : getDomainConfig().getTokenRegisterPool().getBaseUrl();
    }

    public static String getApiBaseUrl() {
        String host = getHostOverride();
        return host != null ? host : getDomainConfig().getApiPool().getBaseUrl();
    }

    /**
     * api base
     *
     * @return url
     */
    private static String getAndroidApiUrl() {
        // The REST root, for example "<api base>/android", on which buildApiUrl builds.
        return getApiBaseUrl() + "/android";
    }

    public static String getWebPageBase() {
        String host = getHostOverride();
        // Page base for every H5 URL below except getCertificateUrl.
        return host != null ? host : DomainManager.getDomainSet().webPageBase;
    }

    // ~~ H5 pages ~~

    /**
     * 抵用券使用说明页面
     */
    public static String getCouponHelpUrl() {
        return getWebPageBase() + "/native/help/coupon";
    }

    public static String getFaqUrl() {
        return getWebPageBase() + "/native/help/faq";
    }

    public static String getSuperviseHelpUrl() {
        return getWebPageBase() + "/native/help/supervise";
    }

    public static String getWechatPageUrl() {
        return getWebPageBase() + "/native/wechat";
    }

    public static String getDualsUrl() {
        // The trailing "/" lets getRenewalDetailUrl append "detail" to give "<page
        // base>/lessons/renewals/detail".
        return getWebPageBase() + "/lessons/duals/";
    }

    public static String getRenewalsUrl() {
        return getWebPageBase() + "/lessons/renewals/";
    }

    public static String getRenewalDetailUrl() {
        return getRenewalsUrl() + "detail";
    }

    public static String getLimitJumpUrl(){
        return getWebPageBase() + "/native/limit-jump";
    }

    public static String getCertificateUrl(){
        // Reads exPageBase straight from the domain set and never consults getHostOverride.
        return DomainManager.getDomainSet().exPageBase + "/fragments/certificate/index.html";
    }

    public static String getRecordCommitmentUrl() {
        return getWebPageBase() + "/native/help/record-commitment";
    }

    /**
     * The debug host setting: when the system property "tutor.api.baseUrl" holds a base URL
     * (scheme://host[:port], e.g. a local stand-in server for tests and runs without the real
     * servers), every base URL here (API, auth, token register, gallery, CDN, web pages) is that
     * one instead of the current domain pool's. Unset or blank: the domain pools as before.
     */
    public static final String HOST_OVERRIDE_PROPERTY = "tutor.api.baseUrl";

    /** The HOST_OVERRIDE_PROPERTY's base URL without a trailing "/"; null when it is unset or blank. */
    public static String getHostOverride() {
        // Read on every call, so the property can change at runtime.
        String host = System.getProperty(HOST_OVERRIDE_PROPERTY);
        if (host == null || host.trim().isEmpty()) {
            return null;
        }
        host = host.trim();
        // Only one trailing slash is removed: " x/ " becomes "x", and "x//" becomes "x/".
        return host.endsWith("/") ? host.substring(0, host.length() - 1) : host;
    }

    private static DomainProvider getDomainConfig() {
        return DomainManager.getInstance();
    }

    /**
     * 构建普通 API
     *
     * @param path   路径
     * @param params 参数
     */
    public static String buildApiUrl(String path, Object... params) {
        // For example, path "user" with params 3 and "x" gives "<api base>/android/user/3/x". A
        // null params array adds nothing, and each param is appended through its toString().
        StringBuilder sb = new StringBuilder(getAndroidApiUrl());
        sb.append("/").append(path);
        if (params != null) {
            for (Object param : params) {
                sb.append("/").append(param);
            }
        }
        return sb.toString();
    }

    /**
     * build url with tutor's module
     */
    public static String buildApiUrlWithModule(String module, String path, Object... params) {
        // The module comes before "/android": module "m", path "p", param 5 gives "<api
        // base>/m/android/p/5".
        StringBuilder sb = new StringBuilder(getApiBaseUrl()).append("/").append(module)
                .append("/android/").append(path);
        if (params != null) {
            for (Object param : params) {
                sb.append("/").append(param);
            }
        }
        return sb.toString();
    }

    //
    // ~~~~~~~~ dynamic urls ~~~~~~~~
    //

    /**
     * 构建缩略图图片 Url<br>
     * 微视图的大小固定为220px
     *
     * @param imagePath 图片地址，由API返回
     * @return 图片Url
     */
    public static String getThumbnailUrl(String imagePath) {
        return getSizedThumbnailUrl(imagePath, 220);
    }

    @SuppressLint("DefaultLocale")
    private static String getSizedThumbnailUrl(String imagePath, int length) {
        // Null or empty paths give null rather than a URL ending in "/images/".
        if (TextUtils.isEmpty(imagePath)) {
            return null;
        }
        // The width and height are the same value, so the result is always square; getThumbnailUrl
        // asks for 220.
        return String.format("%s/android/tutor/images/%s?width=%d&height=%d", getWechatBaseUrl(),
                imagePath, length, length);
    }

    /**
     * 构建原图图片的Url
     *
     * @param imagePath 图片地址，由API返回
     * @return 图片Url
     */
    public static String getImageUrl(String imagePath) {
        // Unlike the thumbnail builder, this has no empty check, so a null path yields a URL
        // ending in "null".
        return getWechatBaseUrl() + "/android/tutor/images/" + imagePath;
    }

    /**
     * 构建缩放指定大小的图片的Url
     *
     * @param imagePath 图片地址，由API返回
     * @param width 输出图片宽度
     * @param height 输出图片高度
     * @return 图片Url
     */
    @SuppressLint("DefaultLocale")
    public static String getSizedImageUrl(String imagePath, int width, int height) {
        // For example, path "p", 300 and 200 gives "<image URL of p>?width=300&height=200".
        return getImageUrl(imagePath) + String.format("?width=%d&height=%d", width, height);
    }

    public static String resolveUrl(String baseUrl, String notResolved) {
        // A link that is already an absolute http(s) URL is returned unchanged, whatever the base
        // is.
        if (UrlUtils.isHttpUrl(notResolved)) {
            return notResolved;
        }
        Uri baseUri = Uri.parse(baseUrl);
        String baseFileName = null;
        StringBuilder sb = new StringBuilder();
        if (notResolved.startsWith("/")) {
            // 根目录
            sb.append(baseUri.getScheme()).append("://").append(baseUri.getAuthority())
                    .append(notResolved);
        } else {
            // 相对目录
            String path = baseUri.getPath();
            if (path != null) {
                path.substring(1);
            }
            // A base with an empty path has no "/" in it, so the link is simply appended to
            // baseUrl. A null path leads to an empty result.
            if (path != null && !path.contains("/")) {
                sb.append(baseUrl).append(notResolved);
            } else if (path != null) {
                if (path.charAt(path.length() - 1) == '/') {
                    // 当前目录
                    sb.append(baseUrl).append(notResolved);
                } else {
                    // 上级目录
                    baseFileName = path.substring(0, path.lastIndexOf("/") + 1);
                    sb.append(baseUri.getScheme()).append("://").append(baseUri.getAuthority())
                            .append(baseFileName).append(notResolved);
                }
            }
        }

        return sb.toString();
    }

    public static String getApeImageUrl(String extra) {
        // Null or empty input gives null instead of a URL.
        if (TextUtils.isEmpty(extra)) {
            return null;
        }
        return String.format("%s/android/ape/images/%s", getWechatBaseUrl(), extra);
    }
}
