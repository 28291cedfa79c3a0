/*
 * An exception that carries a LiveAndroid error type alongside its message.
 */
package com.vallenix.tutor.live.module.keynote.download

import com.vallenix.tutor.live.LiveAndroid

class DownloadTaskError(val errorType: LiveAndroid.ErrorType, message: String?) : Exception(message)
