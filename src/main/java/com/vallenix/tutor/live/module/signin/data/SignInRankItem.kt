/*
 * A rank item built from another LiveRankItem that parses its extra JSON string into
 * SignInRankItemExtra on demand and caches the result.
 */
package com.vallenix.tutor.live.module.signin.data

import com.vallenix.tutor.live.module.liverank.LiveRankItem
import com.bramenia.android.common.helper.GsonHelper

class SignInRankItem(item: LiveRankItem?) : LiveRankItem(item) {
    private var cachedExtraObj: SignInRankItemExtra? = null

    fun getExtraObj(): SignInRankItemExtra? {
        // Only a non-null result stays cached, so a null extra, or a parse that yields null, is
        // tried again on every call.
        if (cachedExtraObj == null) {
            val e = extra
            cachedExtraObj = if (e != null) {
                GsonHelper.fromJson<SignInRankItemExtra>(e, SignInRankItemExtra::class.java)
            } else {
                null
            }
        }
        return cachedExtraObj
    }
}
