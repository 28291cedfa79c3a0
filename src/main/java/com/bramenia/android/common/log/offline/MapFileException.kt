/*
 * Signals failure to create, grow or map the offline log file.
 */
package com.bramenia.android.common.log.offline

internal class MapFileException : Exception {
    constructor(message: String) : super(message)
    constructor(cause: Throwable) : super(cause)
}
