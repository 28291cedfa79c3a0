/*
 * Headless fragment that issues system permission requests and routes each result to the callback
 * registered under that request's code. Request codes cycle through 0 to 65534 and skip codes that
 * are still pending. Each callback is dropped once its result arrives. retainInstance keeps the
 * pending callbacks across configuration changes.
 */
package com.vallenix.tutor.live.audio

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment

class PermissionsFragment : Fragment() {

    private var nextRequestCode = 0
    private val callbacks = SparseArray<ResultCallback>()

    interface ResultCallback {
        fun onPermissionsResult(permissions: Array<String>, grantResults: IntArray)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    fun requestWithCallback(permissions: Array<String>, callback: ResultCallback) {
        val requestCode = allocateRequestCode()
        callbacks.put(requestCode, callback)
        requestPermissions(permissions, requestCode)
    }

    private fun allocateRequestCode(): Int {
        // Refuses when nearly every code is pending, so the search loop below always finds a free
        // code; for example, with 65533 pending, at least two codes are free.
        if (callbacks.size() >= MAX_REQUEST_CODE - 1) {
            throw IllegalStateException("Too many callbacks.")
        }
        while (callbacks.indexOfKey(nextRequestCode) >= 0) {
            nextRequestCode = (nextRequestCode + 1) % MAX_REQUEST_CODE
        }
        return nextRequestCode.also {
            nextRequestCode = (it + 1) % MAX_REQUEST_CODE
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        callbacks[requestCode]?.onPermissionsResult(permissions, grantResults)
        callbacks.remove(requestCode)
    }

    companion object {
        private const val MAX_REQUEST_CODE = 65535
    }
}
