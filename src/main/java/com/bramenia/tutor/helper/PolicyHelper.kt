/*
 * Detects whether the bundled policy HTML assets differ from the versions last recorded. Each
 * asset's MD5 is compared with a hash stored under the asset's file name in the default shared
 * preferences.
 */
package com.bramenia.tutor.helper

import com.vallenix.tutor.live.common.helper.SharedPrefs
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.Md5Util
import com.bramenia.tutor.model.PolicyType
import java.io.IOException

/**
 * 判断隐私政策/儿童隐私政策/用户服务协议是否有变化
 */
fun hasPolicyChanged(): Boolean {
    // Stops at the first changed policy, so the later types are not checked or seeded during that
    // call.
    return isPolicyChanged(PolicyType.PRIVACY) ||
            isPolicyChanged(PolicyType.CHILDREN_PROTECTION) ||
            isPolicyChanged(PolicyType.AGREEMENT)
}

/**
 * 保存协议内容MD5信息到shared perf
 */
fun savePolicyToPrefs(policyType: PolicyType) {
    // IO errors are swallowed, and the stored hash stays as it was.
    try {
        ApplicationHelper.getInstance().assets.open(getPolicyFileName(policyType)).use {
            val policyMd5 = Md5Util.md5(it)
            SharedPrefs.getDefault().putString2(getPolicyFileName(policyType), policyMd5)
        }

    } catch (ignored: IOException) {

    }

}


/**
 * 判断协议是否有变化
 */
fun isPolicyChanged(policyType: PolicyType): Boolean {
    try {
        ApplicationHelper.getInstance().assets.open(getPolicyFileName(policyType)).use {
            val policyMD5 = Md5Util.md5(it)
            val policy = SharedPrefs.getDefault().getString2(getPolicyFileName(policyType), null)
            // On the first run no hash is stored, so the current hash is saved as the baseline and
            // the policy counts as unchanged.
            if (policy == null || policy.isBlank()) {
                savePolicyToPrefs(policyType)
            } else {
                return policyMD5 != policy
            }
        }
    } catch (ignored: IOException) {
    }
    // Reached when the hash was just seeded or when the asset could not be opened or read, so both
    // cases report no change.
    return false

}


private fun getPolicyFileName(type: PolicyType) = when (type) {
    PolicyType.PRIVACY -> "privacy_policy.html"
    PolicyType.CHILDREN_PROTECTION -> "privacy_policy_children.html"
    PolicyType.AGREEMENT -> "service_agreement.html"
}
