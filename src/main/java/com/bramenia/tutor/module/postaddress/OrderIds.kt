/*
 * Holds a nullable array of nullable order ids and overrides the data class equals, hashCode and
 * toString to use array contents rather than identity; two null arrays compare equal.
 */
package com.bramenia.tutor.module.postaddress

import com.vallenix.tutor.common.model.BaseData
import java.util.Arrays

data class OrderIds(val orderIds: Array<Int?>?
) : BaseData() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as OrderIds

        if (!Arrays.equals(orderIds, other.orderIds)) return false

        return true
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(orderIds)
    }

    override fun toString(): String {
        return "OrderIds(orderIds=${Arrays.toString(orderIds)})"
    }
}
