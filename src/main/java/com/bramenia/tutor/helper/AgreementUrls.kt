package com.bramenia.tutor.helper

import com.bramenia.tutor.infra.network.domainretry.DomainManager

/**Agreement URLs
 */
object AgreementUrls {

    /**All policy URL */
    fun getAllPolicyUrl(): String {
        // The base URL is read on every call, so these links follow whatever domain the web pool
        // holds at that moment.
        return "${DomainManager.getInstance().webPool.baseUrl}/native/help/all-policy"
    }

    /**Service agreement URL */
    fun getServiceAgreementUrl(): String {
        return "${DomainManager.getInstance().webPool.baseUrl}/native/help/service-agreement"
    }

    /**Service agreement local URL */
    fun getServiceAgreementAssetUrl(): String {
        // The asset URLs load bundled HTML and need no network.
        return "file:///android_asset/service_agreement.html"
    }

    /**Privacy policy local URL */
    fun getPrivacyPolicyAssetUrl(): String {
        return "file:///android_asset/privacy_policy.html"
    }

    /**Children's privacy policy local URL */
    fun getChildrenPrivacyPolicyAssetUrl(): String {
        return "file:///android_asset/privacy_policy_children.html"
    }

}
