package com.bramenia.tutor.infra.api.base

/**
 * The hosts the app's Retrofit services and push reports go to, read from the current domain set
 * (see [ApiUrls] and DomainManager) on every call, so a domain switch applies to the next request.
 */
object TutorUrl {

    /** Base URL of the API host, ending in "/" as Retrofit requires. */
    @JvmStatic
    fun HOST(): String = ApiUrls.getApiBaseUrl() + "/"

    /** Base URL of the sign-in (auth) host, ending in "/". */
    @JvmStatic
    fun getAuthApi(): String = ApiUrls.getCouponBaseUrl() + "/"

    /** The API host with its scheme, to which push arrivals and clicks are reported. */
    @JvmStatic
    fun getPushHost(): String = ApiUrls.getApiBaseUrl()

    /** The page that opens a link outside the app's trusted domains. */
    @JvmStatic
    fun limitJumpUrl(): String = ApiUrls.getLimitJumpUrl()

    /** A teacher's avatar thumbnail; null when there is no avatar. */
    @JvmStatic
    fun avatarUrl(avatar: String?): String? = ApiUrls.getThumbnailUrl(avatar)

    /** A student's avatar image; null when there is no avatar. */
    @JvmStatic
    fun studentAvatarUrl(avatar: String?): String? = ApiUrls.getApeImageUrl(avatar)
}
