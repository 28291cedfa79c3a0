/*
 * Bound service whose onBind returns one BsPatchImpl binder kept in a companion object, so every
 * instance and client gets that same object.
 */
package com.vallenix.tutor.live.download.webapp

import android.app.Service
import android.content.Intent
import android.os.IBinder

class BsPatchService : Service() {

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    private companion object {
        private val binder = BsPatchImpl()
    }
}
