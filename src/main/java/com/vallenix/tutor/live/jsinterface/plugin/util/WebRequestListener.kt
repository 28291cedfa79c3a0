/*
 * Receives either failure data or response data for a web request.
 */
package com.vallenix.tutor.live.jsinterface.plugin.util

interface WebRequestListener{
    fun onFailure(failureData: WebRequestManager.FailureData)

    fun onResponse(responseData: WebRequestManager.ResponseData)
}
