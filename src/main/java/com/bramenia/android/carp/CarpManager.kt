/*
 * Collects stat entries and hands them to a dispatcher once an asynchronous init has wired the
 * store, uploader, repository and sequence source together. init launches a coroutine that, under
 * a mutex, waits for the first CommonState to get the product and device ids, builds the stream
 * URL and components, and sets the initialized flag last. printState launches its own coroutine,
 * logs an error and drops the entry if the flag is not set yet, and otherwise stamps the entry
 * with a sequence number and a clock id before writing it. Entries sent before init finishes are
 * dropped rather than queued.
 */
package com.bramenia.android.carp

import android.content.Context
import com.bramenia.android.carp.cache.PayloadBufferFactory
import com.bramenia.android.carp.codec.CarpLog
import com.bramenia.android.carp.codec.RequestCommonParams
import com.bramenia.android.carp.dispatcher.CarpDispatcher
import com.bramenia.android.carp.persist.CarpRepository
import com.bramenia.android.carp.upload.HttpUploader
import com.bramenia.android.common.state.CommonState
import com.bramenia.android.common.state.Observable2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object CarpManager {
    private lateinit var clock: IdSource
    private lateinit var seqIdGenerator: SequenceSource
    private lateinit var dispatcher: CarpDispatcher

    private val scope = CoroutineScope(Dispatchers.Default)
    private val mutex = Mutex()
    /**
     * Set only after every lateinit field is assigned, so a true value means printState can read
     * them.
     */
    private val initialized = AtomicBoolean(false)

    @JvmStatic
    fun init(context: Context, clock: IdSource, observable: Observable2<CommonState>, isAppDebug: Boolean) {
        scope.launch {
            mutex.withLock {
                // Checked inside the lock, so of two concurrent init calls only the first gets
                // past this check; the second logs and returns.
                if (initialized.get()) {
                    CarpLog.logError("Carp had already initialized!")
                    return@launch
                }
                CarpManager.clock = clock

                val store = PayloadBufferFactory.create(
                    context = context,
                    isOnline = isAppDebug,
                    cacheCapacity = config.cacheCapacity
                )

                // Suspends while holding the mutex until the observable emits, so a second init
                // waits here too.
                val (productId, deviceId) = observable.awaitState()
                val commonParams = RequestCommonParams(productId, deviceId, "1.3.4")
                val streamUrl = CarpHostProvider.buildStreamUrl(context, isAppDebug, commonParams)

                val uploader = HttpUploader(streamUrl)
                val database = CarpRepository(context, isAppDebug)
                // Reuses the store as the sequence source when it implements SequenceSource,
                // otherwise starts a new counter.
                CarpManager.seqIdGenerator = (store as? SequenceSource) ?: LongCounter()
                CarpManager.dispatcher = CarpDispatcher(
                    store,
                    uploader,
                    database,
                    observable
                )
                initialized.set(true)
            }
        }
    }

    @JvmStatic
    fun printState(log: StatEntry) {
        scope.launch {
            // Without this check the lateinit fields could be read before assignment and throw.
            if (!initialized.get()) {
                CarpLog.logError("Carp is not initialized yet!")
                return@launch
            }
            val statMessage = log.toProto(seq = seqIdGenerator.nextSequence(), time = clock.nextId())
            dispatcher.writeEntry(statMessage)
        }
    }

    // Suspends until the observable reports its first state, then yields (productId, deviceId)
    private suspend fun Observable2<CommonState>.awaitState(): Pair<Int, String> = suspendCoroutine {
        val listener = object : (CommonState) -> Unit {
            override fun invoke(state: CommonState) {
                // Removes itself before resuming so the continuation is resumed at most once; a
                // second resume would throw.
                removeObserver(this)
                val productId = state.productId
                val deviceId = state.deviceId
                it.resume(Pair(productId, deviceId))
            }
        }
        addObserver(listener)
    }
}
