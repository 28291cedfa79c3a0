package com.bramenia.android.oss.credential

import com.alibaba.sdk.android.oss.common.a.d
import com.alibaba.sdk.android.oss.common.a.e
import com.bramenia.android.oss.data.StsKeySecret

/**
 * Supplies STS credentials to the OSS SDK; the secret may be null.
 */
class StsCredentialProvider(private var secret: StsKeySecret?) : d() {

    /**
     * Returns null when no secret is held.
     */
    override fun a(): e? {
        return secret?.run {
            e(accessId, accessSecret, securityToken, expiredTime)
        }
    }
}
