/*
 * Supplies the current reward score as a plain integer on request.
 */
package com.vallenix.tutor.live.module.large.stimulation

interface CurrentRewardScoreSource {
    fun getCurrentRewardScore(): Int
}
