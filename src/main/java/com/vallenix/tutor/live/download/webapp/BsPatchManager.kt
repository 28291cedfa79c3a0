/*
 * Applies a binary patch through a bound BsPatchService and returns the result as a plain Boolean.
 * applyPatch blocks its caller with runBlocking. awaitService binds to the service when no
 * interface is cached, and applyPatchSuspend then suspends until the remote callback reports the
 * result. The connection callbacks set the cached interface on connect and clear it on disconnect,
 * so the next call binds again. Any Throwable along the way becomes false.
 */
package com.vallenix.tutor.live.download.webapp

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.vallenix.tutor.live.webview.X5WebViewManager
import kotlinx.coroutines.runBlocking
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object BsPatchManager {

    /**
     * The connection callbacks write this and the waiting coroutine reads it; it is volatile so
     * each read sees the latest binder or null.
     */
    @Volatile
    private var service: BsPatch? = null

    private suspend fun awaitService(): BsPatch {
        var result = service
        // A disconnect resumes with null, so keep binding until a service is available.
        while (result == null) {
            result = suspendCoroutine<BsPatch?> { continuation ->
                synchronized(this) {
                    if (service == null) {
                        val application = X5WebViewManager.getApplication()
                        val intent = Intent(application, BsPatchService::class.java)
                        // Set to null after the first resume because the callbacks may fire again,
                        // and resuming a continuation twice throws.
                        var continuationRef: Continuation<BsPatch?>? = continuation
                        val binding = object : ServiceConnection {
                            override fun onServiceConnected(
                                name: ComponentName,
                                service: IBinder
                            ) {
                                BsPatchManager.service = BsPatch.Stub.asInterface(service)
                                continuationRef?.resume(BsPatchManager.service)
                                continuationRef = null
                            }

                            override fun onServiceDisconnected(name: ComponentName) {
                                // Here service is the manager's field, not a parameter, so
                                // clearing it makes the next call bind again.
                                service = null
                                continuationRef?.resume(null)
                                continuationRef = null
                                application.unbindService(this)
                            }
                        }
                        application.bindService(intent,
                                binding, Context.BIND_AUTO_CREATE)
                    } else {
                        continuation.resume(service)
                    }
                }
            }
        }
        return result
    }

    private suspend fun applyPatchSuspend(oldFilePath:String, patchFile:File,newFile:File,md5Old:String):Boolean{
        return try {
            val service = awaitService()
            // Suspends until onFinished delivers the service's result.
            suspendCoroutine<Boolean> {
                service.applyPatch(oldFilePath,patchFile.absolutePath,newFile.absolutePath,md5Old,object :BsPatchCallback.Stub(){
                    override fun onFinished(success: Boolean) {
                        it.resume(success)
                    }
                })
            }
        }catch (t:Throwable){
            false
        }
    }

    fun applyPatch(baseFilePath:String, patchFile:File,targetFile:File,md5:String):Boolean{
        return runBlocking {
            applyPatchSuspend(baseFilePath,patchFile,targetFile,md5)
        }
    }
}
