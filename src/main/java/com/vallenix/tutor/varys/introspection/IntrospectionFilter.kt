/*
 * Decides for each call record whether the collector drops it; returning true means drop.
 */
package com.vallenix.tutor.varys.introspection

import com.vallenix.tutor.varys.model.CallRecord

interface IntrospectionFilter {
    fun accept(introspection: CallRecord): Boolean
}
