/*
 * Supplies observables for the on-mic user ids and the current user's own on-mic status.
 */
package com.vallenix.tutor.live.module.large.videomic

import com.vallenix.tutor.live.util.ObservableValue

interface OnMicStateSource {
    fun getOnMicUserIdsObservable(): ObservableValue<HashSet<Int>>
    fun getSelfOnMicStatusObservable(): ObservableValue<Boolean>
}
