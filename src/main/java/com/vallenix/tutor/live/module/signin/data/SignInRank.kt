/*
 * A sign-in rank list whose getRankList returns ranks through an unchecked cast, so T must be
 * SignInRankItem or a supertype of it, or reading elements throws ClassCastException.
 */
package com.vallenix.tutor.live.module.signin.data

import com.vallenix.tutor.live.module.liverank.LiveRank
import com.vallenix.tutor.live.module.liverank.LiveRankItem

class SignInRank : LiveRank() {
    var ranks: List<SignInRankItem>? = null

    override fun <T : LiveRankItem> getRankList(): List<T>? {
        return ranks as List<T>?
    }
}
