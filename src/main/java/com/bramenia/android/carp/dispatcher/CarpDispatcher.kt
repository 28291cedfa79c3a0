/*
 * Turns three inputs into events on one unlimited channel: state changes from the observable,
 * entries from writeEntry and flush ticks from a timer. A single coroutine handles them in arrival
 * order, and it alone touches currentHeader, headerPending and store. Uploads, saves and retries
 * run as separate IO coroutines, and every entry-store call takes databaseMutex, so a save, a
 * load, a delete and the purge never overlap.
 */
package com.bramenia.android.carp.dispatcher

import com.bramenia.android.carp.codec.toCarpByteArray
import com.bramenia.android.carp.config
import com.bramenia.android.carp.proto.CarpProto
import com.bramenia.android.common.log.dispatch.HeaderBuilder
import com.bramenia.android.common.state.CommonState
import com.bramenia.android.common.state.Observable2
import java.util.Timer
import java.util.TimerTask
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Writes stat entries into the payload buffer under the header of the current common state,
 * uploads the buffer every cacheUploadInterval, keeps payloads whose upload failed in the entry
 * store and retries them every retryUploadInterval, at most retryQuantity entries and
 * cacheCapacity bytes at a time. Entries older than outdatedThreshold are dropped from the store.
 */
internal class CarpDispatcher(
    private val store: PayloadBuffer,
    private val uploader: Uploader,
    private val database: EntryStore,
    observable: Observable2<CommonState>,
    private val flushIntervalMs: Long = config.cacheUploadInterval,
    private val retryIntervalMs: Long = config.retryUploadInterval,
    private val retryCount: Int = config.retryQuantity,
    private val retryMaxBytes: Int = config.cacheCapacity,
    private val outdatedMs: Long = config.outdatedThreshold
) : CoroutineScope {

    override val coroutineContext: CoroutineContext = Dispatchers.Default

    /**
     * The encoded header of the current state; null until the first state arrives.
     */
    private var currentHeader: ByteArray? = null

    /**
     * True when the buffer must get the header again before the next entry: a new state came, or
     * the buffer was emptied.
     */
    private var headerPending = true

    /**
     * Unlimited, so trySend from the observer, the timers and writeEntry never finds it full, and
     * events sent before consume starts simply wait.
     */
    private val events = Channel<Event>(Channel.UNLIMITED)
    private val databaseMutex = MutexFactory()
    /**
     * Daemon, so it does not keep the process alive; each task first runs one full interval after
     * construction.
     */
    private val timer = Timer("CarpTimer", true)

    private sealed class Event {
        class State(val state: CommonState) : Event()
        class Entry(val entry: CarpProto.Entry) : Event()
        object Flush : Event()
    }

    init {
        purgeOutdated()
        observable.addObserver { state -> events.trySend(Event.State(state)) }
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                events.trySend(Event.Flush)
            }
        }, flushIntervalMs, flushIntervalMs)
        timer.scheduleAtFixedRate(object : TimerTask() {
            override fun run() {
                // Retries skip the channel and launch their own IO coroutine, so they can run
                // alongside a flush's upload.
                retryStored()
            }
        }, retryIntervalMs, retryIntervalMs)
        consume()
    }

    fun writeEntry(entry: CarpProto.Entry) {
        events.trySend(Event.Entry(entry))
    }

    /**
     * The only reader of the channel, so the header and the buffer change in one place, in order.
     */
    private fun consume() = launch {
        for (event in events) {
            when (event) {
                is Event.State -> {
                    // The header reaches the buffer only together with the next entry that fits,
                    // never on its own.
                    currentHeader = HeaderBuilder.encodeState(event.state)
                    headerPending = true
                }
                is Event.Entry -> buffer(event.entry)
                Event.Flush -> flush()
            }
        }
    }

    private fun buffer(entry: CarpProto.Entry) {
        // Entries that come before the first state have no header to go under and are dropped.
        val header = currentHeader ?: return
        // Encoded first so the room check counts its exact size; an entry that does not fit is
        // dropped, and headerPending stays as it was.
        val bytes = entry.toCarpByteArray()
        if (headerPending || store.isEnabled) {
            // The header and the entry go in together or not at all.
            if (store.hasRoomFor(header.size + bytes.size)) {
                store.isDuplicate(header)
                store.isDuplicate(bytes)
                headerPending = false
            }
        } else if (store.hasRoomFor(bytes.size)) {
            store.isDuplicate(bytes)
        }
    }

    private fun flush() {
        // A null from peekPayload ends the flush and leaves headerPending unchanged.
        val payload = store.peekPayload() ?: return
        // The next entry starts a new payload, which needs the header again.
        headerPending = true
        launch(Dispatchers.IO) {
            // Only FAIL saves the payload for retry; every other result drops it.
            if (uploader.upload(payload) == Uploader.Result.FAIL) {
                databaseMutex.withLock { database.saveEntries(payload) }
            }
        }
    }

    private fun retryStored() = launch(Dispatchers.IO) {
        val (payload, ids) = databaseMutex.withLock { database.loadEntries(retryCount, retryMaxBytes) }
        payload ?: return@launch
        // Any other result, FAIL included, leaves the loaded entries stored for a later retry.
        when (uploader.upload(payload)) {
            // A payload that the server refused as bad is not sent again either.
            Uploader.Result.SUCCESS, Uploader.Result.ERROR ->
                databaseMutex.withLock { database.deleteEntries(ids) }
            else -> Unit
        }
    }

    private fun purgeOutdated() = launch(Dispatchers.IO) {
        // The cutoff is now minus outdatedMs: at now 1,000,000 ms with outdatedMs 600,000, entries
        // older than 400,000 are deleted. It runs only once, from init.
        databaseMutex.withLock { database.deleteOlderThan(System.currentTimeMillis() - outdatedMs) }
    }
}
