/*
 * Record categories; UNKNOWN is the CallRecord default.
 */
package com.vallenix.tutor.varys.model

enum class VarysCategory {
    UNKNOWN,
    TUTOR,
    LIVE
}
