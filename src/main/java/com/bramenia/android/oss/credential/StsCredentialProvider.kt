/*
 * Supplies the OSS client with temporary STS credentials built from a stored key secret.
 */
package com.bramenia.android.oss.credential

import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.bramenia.android.oss.data.StsKeySecret

class StsCredentialProvider(private var secret: StsKeySecret?) : OSSFederationCredentialProvider() {

    /**
     * Builds a new token from the secret's fields on each call, and returns null when there is no
     * secret.
     */
    override fun getFederationToken(): OSSFederationToken? {
        return secret?.run {
            OSSFederationToken(accessId, accessSecret, securityToken, expiredTime)
        }
    }
}
