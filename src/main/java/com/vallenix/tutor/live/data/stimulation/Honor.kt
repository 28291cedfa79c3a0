/*
 * Wraps a raw honor code and resolves it to a HonorType.
 */
package com.vallenix.tutor.live.data.stimulation

import com.vallenix.tutor.live.common.data.BaseData

class Honor(private val honorType: Int = 0) : BaseData() {
    fun getHonorType(): HonorType = HonorType.fromValue(honorType)
}
