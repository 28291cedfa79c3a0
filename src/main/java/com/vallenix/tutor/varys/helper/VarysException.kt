/*
 * Unchecked exception carrying a VarysExceptionType naming which failure occurred.
 */
package com.vallenix.tutor.varys.helper

class VarysException(val errorType: VarysExceptionType) : RuntimeException()
