/*
 * Buffers log entries in memory, uploads the buffer's contents on a timer, and stores failed
 * uploads for later retry. Log calls and state changes become events on a channel that one
 * consumer coroutine handles in arrival order, so the header flag and the buffer are changed only
 * from that loop. A first timer posts flush events from the start, and a second one retries stored
 * batches. A mutex serializes all storage access, and expired rows are purged at construction.
 */
package com.bramenia.android.common.log.dispatch

import com.bramenia.android.common.log.BadCaseRegistry
import com.bramenia.android.common.log.CommonLog
import com.bramenia.android.common.log.getDefaultConfig
import com.bramenia.android.common.log.util.TimeUtils
import com.bramenia.android.common.log.util.checkIntegrity
import com.bramenia.android.common.log.util.entryToByteArray
import com.bramenia.android.common.state.CommonState
import com.bramenia.android.common.state.Observable2
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class LogDispatcher(
    private val store: LogBuffer,
    private val uploader: Uploader,
    private val persister: LogStorage,
    commonStateObservable: Observable2<CommonState>,
    private val maxEntrySize: Int = getDefaultConfig().singleLogMaxSize,
    private val batchSize: Int = getDefaultConfig().cacheCapacity,
    private val flushIntervalMs: Long = getDefaultConfig().cacheUploadInterval,
    private val maxBatchCount: Int = getDefaultConfig().retryQuantity,
    private val uploadIntervalMs: Long = getDefaultConfig().retryUploadInterval,
    private val maxAgeMs: Long = getDefaultConfig().persistOutdatedThreshold
) : CoroutineScope {
    private val scope = CoroutineScope(Dispatchers.Default)

    override val coroutineContext: CoroutineContext = scope.coroutineContext

    private var currentHeader: ByteArray? = null
    /**
     * True means the state changed and a new header must go in front of the next entry; it is
     * cleared once the header is offered.
     */
    private var headerWritten: Boolean = false
    /**
     * The channel has no buffer, so each send suspends until the consumer takes the event; that is
     * why enqueue launches a coroutine per event.
     */
    private val channel by lazy { Channel<Event>() }
    private val persisterMutex by lazy { Mutex() }

    private val timer = Timer("CommonLogTimer", true)

    init {
        purgeExpired()
        // The first state only sets the header directly, while later states go through the
        // channel, which keeps header changes ordered among the entries.
        commonStateObservable.addObserver { commonState ->
            if (currentHeader == null) {
                currentHeader = HeaderBuilder.encodeState(commonState)
            } else {
                enqueue(CommonStateEvent(commonState))
            }
        }
        // The initial delay of 0 makes the first flush fire immediately.
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                enqueue(FlushEvent)
            }
        }, 0, flushIntervalMs)
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                uploadBatches()
            }
        }, uploadIntervalMs, uploadIntervalMs)
        consumeLoop()
    }

    fun dispatch(log: CommonLog) {
        enqueue(CommonLogEvent(log))
    }

    private fun getHeader() = currentHeader
        ?: throw UninitializedPropertyAccessException("lateinit property currentHeader has not been initialized")

    /**
     * UNDISPATCHED runs the send on the caller's thread until it first suspends, so events tend to
     * keep the order of the calls.
     */
    private fun enqueue(event: Event) = launch(start = CoroutineStart.UNDISPATCHED) {
        channel.send(event)
    }

    private fun consumeLoop() = launch {
        for (event in channel) {
            when (event) {
                is CommonStateEvent -> applyHeader(event.commonState)
                is CommonLogEvent -> writeEntry(event.commonLog)
                FlushEvent -> loadHeader()
            }
        }
    }

    private suspend fun applyHeader(commonState: CommonState) =
        withContext(Dispatchers.Default) {
            currentHeader = HeaderBuilder.encodeState(commonState)
            headerWritten = true
        }

    private suspend fun writeEntry(log: CommonLog) = withContext(Dispatchers.Default) {
        val entry = log.toProto()

        // An oversized entry is dropped and its url is reported, without touching the buffer.
        if (entry.serializedSize > maxEntrySize) {
            BadCaseRegistry.notifier?.onBadCaseDetail(entry.url)
            return@withContext
        }

        val bytes = entryToByteArray(entry)

        // The header is written in front of the entry when it changed or the buffer is empty
        if (!headerWritten && !store.isEmpty) {
            if (store.canFit(bytes.size)) {
                store.offer(bytes)
            } else {
                // The entry is dropped, and the header state is left as it was.
                BadCaseRegistry.notifier?.onBadCase()
            }
        } else {
            if (store.canFit(getHeader().size + bytes.size)) {
                store.offer(getHeader())
                store.offer(bytes)
                // If the combined size does not fit, this line is skipped, so a pending header is
                // retried with the next entry.
                headerWritten = false
            } else {
                BadCaseRegistry.notifier?.onBadCase()
            }
        }
    }

    /**
     * Despite its name, this polls one payload from the buffer and uploads it, once per flush
     * tick.
     */
    private fun loadHeader() {
        store.poll()?.run {
            uploadPayload(this)
        }
    }

    private fun uploadPayload(payload: ByteArray) = launch(Dispatchers.IO) {
        checkIntegrity(payload)
        val result = uploader.upload(payload)
        // Only FAIL keeps the payload, by storing it. Any other result drops it.
        if (result == Uploader.Result.FAIL) {
            persisterMutex.withLock { persister.insert(payload) }
        }
    }

    private fun uploadBatches() = launch(Dispatchers.IO) {
        val (batch, ids) = persisterMutex.withLock {
            persister.readBatch(maxBatchCount, batchSize)
        }
        batch?.run {
            checkIntegrity(this)
            when (uploader.upload(this)) {
                // Rows are deleted on SUCCESS or ERROR. Any other result leaves them for the next
                // tick.
                Uploader.Result.SUCCESS, Uploader.Result.ERROR ->
                    persisterMutex.withLock { persister.deleteByIds(ids) }
                else -> {
                    /* NOP */
                }
            }
        }
    }

    private fun purgeExpired() = launch(Dispatchers.IO) {
        // Deletes stored rows up to a cutoff that TimeUtils derives from maxAgeMs.
        val cutoff = TimeUtils.startOfDayAfter(-maxAgeMs)
        persisterMutex.withLock { persister.deleteUpTo(cutoff) }
    }
}
