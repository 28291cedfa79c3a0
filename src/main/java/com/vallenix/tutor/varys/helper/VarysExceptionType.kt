/*
 * Failure kinds a VarysException carries, from IO and DAO to query ranges.
 */
package com.vallenix.tutor.varys.helper

enum class VarysExceptionType {
    IO_EXCEPTION,
    DAO_NULL,
    DB_EMPTY,
    QUERY_RANGE_TOO_EARLY,
    QUERY_RANGE_TOO_LATE,
    QUERY_EXCEPTION_NO_RECORD,
}
