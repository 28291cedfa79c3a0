/*
 * Sets up the log pipeline once and routes each CommonLog either to offline files or to the upload
 * dispatcher. init launches a coroutine on the IO scope. Under a mutex, that coroutine stores the
 * clock and suspends until the state observable emits a product and device id. It then builds the
 * cache, uploader, Room store, sequence source and dispatcher. dispatchLog also runs on that scope
 * and only logs an error until the initialized flag is set at the end of setup. BadCaseConfigurer
 * is a small builder that installs a notifier in BadCaseRegistry.
 */
package com.bramenia.android.common.log

import android.app.Application
import android.content.Context
import com.bramenia.android.common.log.cache.CacheFactory
import com.bramenia.android.common.log.dispatch.LogDispatcher
import com.bramenia.android.common.log.offline.OfflineCommonLog
import com.bramenia.android.common.log.persist.RoomLogStore
import com.bramenia.android.common.log.sequence.CounterSequence
import com.bramenia.android.common.log.sequence.SequenceSource
import com.bramenia.android.common.log.upload.HttpUploader
import com.bramenia.android.common.log.util.CommonLogger
import com.bramenia.android.carp.codec.RequestCommonParams
import com.bramenia.android.common.state.CommonState
import com.bramenia.android.common.state.Observable2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * CommonLogManager manages the config, callback, and life cycle of log collecting and reporting.
 */
@Suppress("unused")
object CommonLogManager {

    private val scope = CoroutineScope(Dispatchers.IO)
    private val mutex = Mutex()
    /**
     * Flipped only after all components exist; dispatchLog reads it without taking the mutex.
     */
    private val initialized = AtomicBoolean(false)

    private var dispatcher: LogDispatcher? = null
    private var offlineStore: OfflineCommonLog? = null
    internal lateinit var seqIdGenerator: SequenceSource
    /**
     * Assigned inside init's coroutine, so reading it before that coroutine runs throws.
     */
    lateinit var syncClock: TimeProvider

    /**
     * Set up for the CommonLogManager
     */
    @JvmStatic
    fun init(
        application: Application,
        syncClock: TimeProvider,
        commonStateObservable: Observable2<CommonState>,
        isRelease: Boolean
    ) {
        // Debug logging is on only for non-release builds, and it is set synchronously before the
        // init coroutine starts.
        CommonLogger.enabled = !isRelease
        // launch init job
        scope.launch {
            // to ensure the components are initialized only once
            mutex.withLock {
                // The mutex serializes concurrent init calls; later ones find the flag set and
                // only log an error.
                if (!initialized.get()) {
                    this@CommonLogManager.syncClock = syncClock
                    // we have to suspend to wait a common state, retrieve productId and deviceId from it
                    val (productId, deviceId) = awaitState(commonStateObservable)
                    val context = RequestCommonParams(productId, deviceId, "2.4.4")
                    setupComponents(
                        application,
                        commonStateObservable,
                        isRelease,
                        context
                    )
                    initialized.set(true)
                } else {
                    CommonLogger.logError("CommonLog had already initialized!")
                }
            }
        }
    }

    @JvmStatic
    fun getOfflineLogs(application: Application, start: Long, end: Long): List<File> {
        // Works without init, since it calls OfflineCommonLog statically.
        return OfflineCommonLog.getLogFilesBetween(application, start, end)
    }

    private fun setupComponents(
        application: Context,
        stateObservable: Observable2<CommonState>,
        isRelease: Boolean,
        context: RequestCommonParams
    ) {
        val cache = CacheFactory.create(application, isRelease)
        val iHttpUploader = HttpUploader(
            serviceUrl =
            LogHostSelector.buildStreamUrl(application, isRelease, context)
        )
        val iLogStore = RoomLogStore(application, isRelease)

        // Uses the cache as the sequence source when it implements SequenceSource, otherwise a
        // standalone counter.
        seqIdGenerator = (cache as? SequenceSource) ?: CounterSequence()

        dispatcher = LogDispatcher(
            store = cache,
            uploader = iHttpUploader,
            persister = iLogStore,
            commonStateObservable = stateObservable
        )
        offlineStore = OfflineCommonLog(application)
    }

    /**
     * Dispatches a [CommonLog]
     */
    @JvmStatic
    fun dispatchLog(commonLog: CommonLog) {
        scope.launch {
            // Logs arriving before setup completes are dropped, not queued.
            if (!initialized.get()) {
                CommonLogger.logError("CommonLog is not initialized yet! (url: ${commonLog.url})")
                return@launch
            }
            if (commonLog.isOffline) {
                offlineStore?.writeLog(commonLog)
            } else {
                dispatcher?.dispatch(commonLog)
            }
        }
    }

    private suspend fun awaitState(observable: Observable2<CommonState>): Pair<Int, String> =
        suspendCoroutine {
            observable.addObserver(object : (CommonState) -> Unit {
                override fun invoke(state: CommonState) {
                    // Removing itself first means only the first state delivered resumes the
                    // continuation.
                    observable.removeObserver(this)
                    it.resume(Pair(state.productId, state.deviceId))
                }
            })
        }

    class BadCaseConfigurer {
        private var notifier: BadCaseNotifier? = null

        fun setBadCaseNotifier(badCaseNotifier: BadCaseNotifier): BadCaseConfigurer {
            notifier = badCaseNotifier
            return this
        }

        fun register() {
            // Calling register without a notifier leaves any existing registry entry in place.
            notifier?.let { BadCaseRegistry.notifier = it }
        }
    }
}
