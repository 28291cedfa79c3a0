/*
 * Bridges audio requests from the web page to the native media player engine and reports results
 * back through web callbacks. dispatch routes each decoded message by its type code to a handler.
 * createContext prepares a player, stores the creation options under the engine's sound id, and
 * gives the page a generated context id that later calls use to find that sound id again. One
 * engine callback, registered with the shared dispatcher at construction, turns engine events for
 * stored sound ids into the web callbacks named in those options. Ring-bell requests are tracked
 * separately until their end event, and release destroys the mapped players and unregisters the
 * callback.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import android.util.Log
import android.util.SparseArray
import com.vallenix.tutor.live.engine.player.DefaultMediaPlayerEngineCallback
import com.vallenix.tutor.live.engine.player.MediaPlayerCallbackDispatcher
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineCallback
import com.vallenix.tutor.live.engine.player.MediaPlayerEngineHelper
import com.vallenix.tutor.live.jsinterface.plugin.utils.ProtoEncoder
import com.vallenix.tutor.live.jsinterface.proto.java.WebMediaProto
import com.vallenix.tutor.live.jsinterface.webappdata.AudioInfo
import com.vallenix.tutor.live.jsinterface.webappdata.WebCreateAudioContext
import com.vallenix.tutor.live.jsinterface.webappdata.AudioInfoMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebSoundPlayMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebSoundStopMessage
import com.vallenix.tutor.live.jsinterface.webappdata.MediaPlayMessage
import com.vallenix.tutor.live.jsinterface.webappdata.AudioPlayMessage
import com.vallenix.tutor.live.jsinterface.webappdata.DoubleValueMessage
import com.vallenix.tutor.live.jsinterface.webappdata.IntDoubleMessage
import com.vallenix.tutor.live.jsinterface.webappdata.AudioInfoUpdate
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView
import java.util.concurrent.ConcurrentHashMap

/**
 * 处理web端音频相关的调用。
 */
class WebAudioPlugin(
    private val bgmController: BgmVolumeSetter?
) : BasePlugin() {

    companion object {
        private val TAG = WebAudioPlugin::class.java.simpleName
    }

    interface BgmVolumeSetter {
        fun setVolume(volume: Double, onSuccess: () -> Unit, onFailure: () -> Unit)
    }

    /**
     * Creation options keyed by engine sound id; the engine callbacks read the web callback names
     * from here, so events for ids not stored here send nothing to the page.
     */
    private val contextsById = SparseArray<WebCreateAudioContext>()
    /**
     * Membership here is what containsContext checks, so a request carrying a context id that was
     * never issued resolves to -1 in getPlayAfterSeek.
     */
    private val contextIds = HashSet<String>()  // createAudioContext返回的contextId
    /**
     * Maps the context id string given to the page to the engine sound id; toSoundId also looks up
     * plain numbers here after converting them to strings.
     */
    private val contextToSoundId = ConcurrentHashMap<String, Int>()
    /**
     * Sound ids whose start is deferred until a seek to the beginning completes; only play sets a
     * flag here.
     */
    private var playAfterSeek = ConcurrentHashMap<Int, Boolean>()
    /**
     * Ring-bell messages keyed by the id the engine returned, kept so onBellEnd can find that
     * message's onEnd callback.
     */
    private val ringBellRequests = ConcurrentHashMap<Int, MediaPlayMessage>()

    /**
     * The same instance must be passed to addCallback and removeCallback, so it is held in a field
     * rather than created per call.
     */
    private val engineCallback: MediaPlayerEngineCallback =
        object : DefaultMediaPlayerEngineCallback() {
            override fun onCompletion(id: Int) {
                Log.d(TAG, "[onCompletion] id = $id")
                // Events for ids that createContext did not store, such as ring-bell ids, return
                // here without a web call.
                val context = findContext(id) ?: return
                Log.d(TAG, "[onCompletion] id = $id, callback with method = ${context.onEnd}")
                jsInterface?.invokeWebCallback(
                    context.onEnd, buildStringPayload(id.toString()), null
                )
            }

            override fun onInfo(id: Int, what: Int, extra: Int) {
                Log.d(TAG, "[onInfo] id = $id, what = $what, extra = $extra")
            }

            override fun onError(id: Int, what: Int, extra: Int) {
                Log.d(TAG, "[onError] id = $id, what = $what, extra = $extra")
                val context = findContext(id) ?: return
                Log.d(
                    TAG,
                    "[onError] id = $id, what = $what, extra = $extra, callback with method = ${context.onPlayError}"
                )
                // The payload names the sound id and the error argument carries text built from
                // the engine's what and extra codes.
                jsInterface?.invokeWebCallback(
                    context.onPlayError,
                    buildStringPayload(id.toString()),
                    ProtoEncoder.buildProtoString("onError: id = $id, what = $what, extra = $extra")
                )
            }

            override fun onPrepared(id: Int) {
                Log.d(TAG, "[onPrepared] id = $id")
                val context = findContext(id) ?: return
                Log.d(TAG, "[onPrepared] id = $id, callback with method = ${context.onLoad}")
                // onLoad gets no payload, unlike the other per-sound callbacks, which receive the
                // sound id.
                jsInterface?.invokeWebCallback(context.onLoad, null, null)
            }

            override fun onSeekComplete(id: Int, seekId: Int) {
                Log.d(
                    TAG, "[onSeekComplete] id = $id " +
                            "playAfterSeek = ${playAfterSeek[id]}, seekId=$seekId"
                )
                val context = findContext(id) ?: return
                // The flag is cleared before start so that only one start follows the seek that
                // play asked for; a seek issued by a stop leaves no flag and so does not restart
                // playback.
                if (playAfterSeek[id] == true) {
                    playAfterSeek[id] = false
                    MediaPlayerEngineHelper.start(id)
                    Log.d(
                        TAG, "[onSeekComplete] id = $id, seekId = $seekId," +
                                " play and callback with method = ${context.onPlay}"
                    )
                    jsInterface?.invokeWebCallback(
                        context.onPlay, buildStringPayload(id.toString()), null
                    )
                }
            }

            override fun onDecodingOneFrameElapsed(id: Int, timeMs: Int) {

            }

            override fun onBellEnd(id: Int) {
                Log.d(TAG, "[onBellCompletion] id = $id")
                // Bell ends for ids no longer tracked, for example after release cleared the map,
                // are dropped.
                if (!ringBellRequests.containsKey(id)) {
                    return
                }

                val builder =
                    WebMediaProto.RingBellResult.newBuilder()
                builder.setId(id)
                // The payload is a RingBellResult carrying the bell id, the same shape ringBell
                // sends to onPlay.
                jsInterface?.invokeWebCallback(
                    ringBellRequests[id]?.onEnd,
                    ProtoCodec.encode(
                        builder.build().toByteArray()
                    ),
                    null
                )

                // The entry is removed only after onEnd has been sent, because the callback name
                // is read from it.
                ringBellRequests.remove(id)
            }
        }

    init {
        // Events can arrive from construction onward; release must run to unregister this callback
        // from the shared dispatcher.
        MediaPlayerCallbackDispatcher.getInstance().addCallback(engineCallback)
    }

    override fun release() {
        super.release()
        releaseResources()
    }

    private fun releaseResources() {
        // Only players reachable through a context id are destroyed here; bell ids in
        // ringBellRequests are forgotten but not passed to destroy.
        for (id in contextToSoundId.values) {
            MediaPlayerEngineHelper.destroy(id)
        }

        MediaPlayerCallbackDispatcher.getInstance().removeCallback(engineCallback)

        contextIds.clear()
        contextsById.clear()
        contextToSoundId.clear()
        ringBellRequests.clear()
    }

    /**
     * browser is not used, and a type code not listed below gets no callback at all.
     */
    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {

        when (webAppData.typeCode()) {
            300 -> {
                createContext(webAppData, callbackFn)
            }
            301 -> {
                play(webAppData, callbackFn)
            }
            302 -> {
                // 302 pauses and 303 stops; they share pauseOrStop and differ in the message type
                // read, the web callback chosen and the rewind done on stop.
                pauseOrStop(webAppData, callbackFn, false)
            }
            303 -> {
                pauseOrStop(webAppData, callbackFn, true)
            }
            304 -> {
                destroy(webAppData, callbackFn)
            }
            305 -> {
                ringBell(webAppData, callbackFn)
            }
            315 -> {
                setAudioVolume(webAppData)
            }
            317 -> {
                setBgmVolume(webAppData, callbackFn)
            }
            319 -> {
                setSpeed(webAppData, callbackFn)
            }
        }
    }

    private fun createContext(message: ProtoMessage, callbackFn: String) {
        val option = message as WebCreateAudioContext
        Log.d(TAG, "[createContext]  option = $option")

        val id = MediaPlayerEngineHelper.prepare(option.url, null)
        // A negative id means prepare failed; the error text goes to both the options' onLoadError
        // and the request's callbackFn.
        if (id < 0) {
            val errorMessage = "prepareAsync error: return id = $id"
            Log.d(TAG, "[createContext] callback with ${option.onLoadError}, $errorMessage")
            jsInterface?.invokeWebCallback(option.onLoadError, null, ProtoEncoder.buildProtoString(errorMessage))

            Log.d(TAG, "[createContext] callback with $callbackFn, $errorMessage")
            jsInterface?.invokeWebCallback(callbackFn, null, ProtoEncoder.buildProtoString(errorMessage))

            return
        }

        // The options are stored before the page is answered, so engine events for this id can
        // already be matched by findContext.
        contextsById.put(id, option)
        MediaPlayerEngineHelper.setLooping(id, option.loop)

        // contextId 作为createAudioContext的结果返回给前端，并映射到真正的soundId
        val contextId = option.hashCode().toString()
        Log.d(TAG, "[createContext] contextId = $contextId")
        contextIds.add(contextId)
        contextToSoundId[contextId] = id
        Log.d(TAG, "[createContext]  map $contextId to  $id")
        val builder =
            WebMediaProto.CreateAudioContextResult.newBuilder()
        builder.setContextId(contextId)
        // The reply is a CreateAudioContextResult holding the context id, serialised and then
        // passed through ProtoCodec.encode.
        val webPayload = ProtoCodec.encode(builder.build().toByteArray())

        // 用createAudioContext前端传过来的callback通知构造完成
        Log.d(TAG, "[createContext] callback with $callbackFn")
        jsInterface?.invokeWebCallback(callbackFn, webPayload, null)
    }

    private fun play(message: ProtoMessage, callbackFn: String) {
        val audioInfo = (message as WebSoundStopMessage).sound
        Log.d(TAG, "[play]  info = $audioInfo")

        // An id of -1 means the context id is unknown or has no mapped sound id.
        val id = getPlayAfterSeek(audioInfo)

        if (id == -1) {
            Log.d(TAG, "[play] callback with $callbackFn, no soundId")
            jsInterface?.invokeWebCallback(callbackFn, null, ProtoEncoder.buildProtoString("no soundId"))
            return
        }

        // 用play传入的callback返回soundId
        jsInterface?.invokeWebCallback(callbackFn, buildStringPayload(id.toString()), null)

        // For example, a finished clip whose position is 5000 ms is rewound and started in
        // onSeekComplete, while a fresh player at 0 starts at once; a request naming an explicit
        // soundId always takes the direct start.
        if (audioInfo.soundId.isEmpty() && MediaPlayerEngineHelper.getPosition(id) > 0) {
            // 已播放过时先seek回开头，seek完成后再开始播放
            Log.d(TAG, "[play] seek with $id")
            playAfterSeek[id] = true
            MediaPlayerEngineHelper.seekTo(id, 0, 1)
        } else {
            Log.d(TAG, "[play] start $id")
            MediaPlayerEngineHelper.start(id)
            // Without stored options the player still starts, but no onPlay is sent.
            val context = findContext(id) ?: return
            Log.d(TAG, "[play] callback with ${context.onPlay}")
            jsInterface?.invokeWebCallback(
                context.onPlay, buildStringPayload(id.toString()), null
            )
        }
    }

    private fun pauseOrStop(message: ProtoMessage, callbackFn: String, stop: Boolean) {
        val audioInfo =
            if (stop) (message as AudioInfoUpdate).audioInfo
            else (message as WebSoundPlayMessage).sound
        Log.d(TAG, "[pauseOrStop] info = $audioInfo, stop = $stop")
        // An unknown context gets an explicit "no contextId" error, whereas a known context whose
        // sound id cannot be resolved returns below without any callback.
        if (!containsContext(audioInfo)) {
            Log.d(TAG, "[pauseOrStop] callback with $callbackFn, no contextId")
            jsInterface?.invokeWebCallback(
                callbackFn, null, ProtoEncoder.buildProtoString("no contextId")
            )
            return
        }

        val id = getPlayAfterSeek(audioInfo)
        if (id == -1) return
        // Stopping pauses and then rewinds rather than destroying the player, so a later play can
        // start it again.
        MediaPlayerEngineHelper.pause(id)

        findContext(id)?.let { context ->
            Log.d(
                TAG, "[pauseOrStop] id = $id, callback with " +
                        (if (stop) context.onStop else context.onPause)
            )
            jsInterface?.invokeWebCallback(
                if (stop) context.onStop else context.onPause,
                buildStringPayload(id.toString()), null
            )
        }

        Log.d(TAG, "[pauseOrStop] id = $id, callback with $callbackFn")
        jsInterface?.invokeWebCallback(callbackFn, null, null)

        // The rewind is issued after both callbacks have been sent, and since it sets no
        // playAfterSeek flag its completion does not restart playback.
        if (stop) MediaPlayerEngineHelper.seekTo(id, 0, 1)
    }

    private fun destroy(message: ProtoMessage, callbackFn: String) {
        val audioInfo = (message as AudioInfoMessage).audioInfo
        Log.d(TAG, "[destroy] info = $audioInfo")
        // An unresolved sound id ends the request here with no callback to the page.
        val id = getPlayAfterSeek(audioInfo)
        if (id == -1) return

        MediaPlayerEngineHelper.destroy(id)

        findContext(id)?.let { context ->
            Log.d(TAG, "[destroy] id = $id, callback with ${context.onDestroy}")
            jsInterface?.invokeWebCallback(
                context.onDestroy,
                buildStringPayload(id.toString()), null
            )
        }

        Log.d(TAG, "[destroy] id = $id, callback with $callbackFn")
        jsInterface?.invokeWebCallback(callbackFn, null, null)

        // The options are removed only after onDestroy has been sent, because findContext needs
        // them for that callback name; the context id stays in contextIds, so a later play with it
        // gets "no soundId".
        contextsById.remove(id)
        // Removing the mapping keeps releaseResources from destroying this sound id again.
        contextToSoundId.remove(audioInfo.audioContextId)
    }

    // 播放铃声
    private fun ringBell(message: ProtoMessage, callbackFn: String) {

        val ringBellMessage = message as MediaPlayMessage

        // The rate is widened to Double for the engine, and the returned id identifies this bell
        // in a later onBellEnd.
        val id = MediaPlayerEngineHelper.ringBell(
            ringBellMessage.url, ringBellMessage.rate.toDouble()
        )
        // A negative id is reported on callbackFn; on success callbackFn is never answered and the
        // page hears through onPlay and later onEnd instead.
        if (id < 0) {
            val errorMessage = "ringBell error: return id = $id"
            Log.d(TAG, "[ring bell] callback ring bell error: $errorMessage")
            jsInterface?.invokeWebCallback(callbackFn, null, ProtoEncoder.buildProtoString(errorMessage))
        } else {
            ringBellRequests[id] = ringBellMessage

            val builder =
                WebMediaProto.RingBellResult.newBuilder()
            builder.setId(id)
            jsInterface?.invokeWebCallback(
                ringBellMessage.onPlay,
                ProtoCodec.encode(
                    builder.build().toByteArray()
                ),
                null
            )
        }
    }

    private fun setAudioVolume(message: ProtoMessage) {
        val audioPlayMessage = message as AudioPlayMessage
        val id = getPlayAfterSeek(audioPlayMessage.sound)
        // If the sound id cannot be resolved, -1 is passed to the engine; with no stored options
        // no web callback is sent, whatever the engine returns.
        val context = findContext(id)
        val result = MediaPlayerEngineHelper.setVolume(
            id, audioPlayMessage.volume.toDouble(), 0.0
        )
        Log.d(TAG, "[setAudioVolume] result: $result")

        context?.let {
            // A negative engine result selects onVolumeChangeError with an error text; zero or
            // above selects onVolumeChange.
            if (result < 0) {
                jsInterface?.invokeWebCallback(
                    it.onVolumeChangeError,
                    buildStringPayload(id.toString()),
                    ProtoEncoder.buildProtoString("setAudioVolume failed!")
                )
            } else {
                jsInterface?.invokeWebCallback(
                    it.onVolumeChange,
                    buildStringPayload(id.toString()),
                    null
                )
            }
        }
    }

    private fun setBgmVolume(message: ProtoMessage, callbackFn: String) {
        val volumeMessage = message as DoubleValueMessage
        // Without a bgmController the request is dropped and callbackFn is never answered;
        // otherwise success answers with no payload and failure with an error string.
        bgmController?.setVolume(volumeMessage.value, {
            jsInterface?.invokeWebCallback(callbackFn, null, null)
        }) {
            jsInterface?.invokeWebCallback(
                callbackFn, null, ProtoEncoder.buildProtoString("setBgmVolume failed!")
            )
        }
    }

    private fun setSpeed(message: ProtoMessage, callbackFn: String) {
        val speedMessage = message as IntDoubleMessage
        val id = speedMessage.intValue
        // The number from the page is first tried as a context id, so if "-12345" maps to sound id
        // 7 the speed is set on 7, while any other number is used as a sound id directly; the
        // reply echoes the number the page sent, not the resolved id.
        if (MediaPlayerEngineHelper.setSpeed(toSoundId(id), speedMessage.doubleValue) >= 0) {
            jsInterface?.invokeWebCallback(
                callbackFn, buildStringPayload(id.toString()), null
            )
        } else {
            jsInterface?.invokeWebCallback(
                callbackFn, null, ProtoEncoder.buildProtoString("set speed failed!")
            )
        }
    }

    private fun containsContext(info: AudioInfo): Boolean = contextIds.contains(info.audioContextId)

    /**
     * SparseArray returns null for a missing key, which every caller treats as having no web
     * callback to send.
     */
    private fun findContext(id: Int): WebCreateAudioContext? = contextsById[id]

    /**
     * Resolves the engine sound id for a request: an unknown context gives -1; otherwise a
     * non-empty soundId is parsed and used without checking it belongs to that context, and an
     * empty one uses the context's mapping. If "-12345" maps to 7, soundId "" gives 7 and "9"
     * gives 9; a non-numeric soundId makes toInt throw NumberFormatException.
     */
    private fun getPlayAfterSeek(info: AudioInfo): Int {
        return if (containsContext(info)) {
            if (info.soundId.isEmpty()) {
                contextToSoundId[info.audioContextId] ?: -1
            } else {
                info.soundId.toInt()
            }
        } else {
            -1
        }
    }

    /**
     * Only setSpeed uses this lookup; the other handlers resolve ids through getPlayAfterSeek.
     */
    private fun toSoundId(id: Int): Int = contextToSoundId[id.toString()] ?: id

    /**
     * Wraps the value in a SoundIdResult, serialises it and encodes it with ProtoCodec; most
     * per-sound callbacks in this class carry this payload.
     */
    private fun buildStringPayload(value: String): String {
        val builder = WebMediaProto.SoundIdResult.newBuilder()
        builder.setSoundId(value)
        return ProtoCodec.encode(builder.build().toByteArray())
    }
}
