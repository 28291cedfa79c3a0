/*
 * Routes messages from the web page, chosen by their numeric type code, to one of three places:
 * the Delegate, an EventBus PluginEvent, or a BizLoader resolved from ServiceLocator. Most replies
 * go back through jsInterface.invokeWebCallback as an encoded proto string or an error string. The
 * plugin also keeps the latest hit-area list and its version, and passes each newer list to the
 * HitableAreaListener. Coroutines run on the main dispatcher under one Job, which onRelease
 * cancels. After release the delegate is null, so cases that depend on it fall back to defaults or
 * do nothing.
 */
package com.vallenix.tutor.live.jsinterface.plugin

import com.vallenix.tutor.live.engine.common.userdata.widget.WidgetKey
import com.vallenix.tutor.live.engine.interfaces.IRoomInfo
import com.vallenix.tutor.live.jsinterface.plugin.utils.ProtoEncoder
import com.vallenix.tutor.live.jsinterface.proto.java.WebRoomProto
import com.vallenix.tutor.live.jsinterface.webappdata.KeySubscriptionMessage
import com.vallenix.tutor.live.jsinterface.webappdata.BinaryPayloadMessage
import com.vallenix.tutor.live.jsinterface.webappdata.HitableAreasMessage
import com.vallenix.tutor.live.jsinterface.webappdata.InitMessage
import com.vallenix.tutor.live.jsinterface.webappdata.KeysListMessage
import com.vallenix.tutor.live.jsinterface.webappdata.RadioMessagePatterns
import com.vallenix.tutor.live.jsinterface.webappdata.ReplayControlMessage
import com.vallenix.tutor.live.jsinterface.webappdata.RoomInfoBean
import com.vallenix.tutor.live.jsinterface.webappdata.RoomValueMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebRoomReasonMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebRoomStateMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WebRoomStatusMessage
import com.vallenix.tutor.live.jsinterface.webappdata.WidgetKeysMessage
import com.vallenix.tutor.live.jsinterface.webappdata.RoomStateStringEncoder
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoCodec
import com.vallenix.tutor.live.jsinterface.webappdata.proto.ProtoMessage
import com.vallenix.tutor.live.webview.LiveWebView
import com.google.protobuf.ByteString
import com.bramenia.android.mediator.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.io.ByteArrayOutputStream
import kotlin.coroutines.CoroutineContext

class WebRoomPlugin(
    delegate: Delegate,
    private val internalDelegate: HitableAreaListener
)
    : BasePlugin(), CoroutineScope
{

    // Parent Job of every coroutine this plugin launches, so cancelling it also drops a hit-area
    // ack that is still waiting in its delay.
    private val scope = Job()

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + scope

    override fun onRelease() {
        super.onRelease()
        scope.cancel()
    }

    // The list's contents are replaced in place and never reassigned here, so the object given to
    // the listener is the same one that later updates change.
    private var hitableAreas = mutableListOf<WebRoomProto.HitableAreaProto>()
    // Starts at -1, so the first message with version 0 or higher is accepted. A message without a
    // version maps to -1 and is never accepted.
    private var maxHitableAreaIndex = -1

    // Codes 500, 501 and 518 send no callback. Code 506 answers only through its event callback.
    // Any code not listed is ignored.
    override fun dispatch(browser: LiveWebView, webAppData: ProtoMessage, callbackFn: String) {
        when (webAppData.typeCode()) {
            500 -> postWebAction(webAppData)
            501 -> toggleForumEnabled(webAppData)
            502 -> getRoomInfo(webAppData, callbackFn)
            503 -> handleHitableAreaUpdated(webAppData, callbackFn)
            506 -> {
                val proto = (webAppData as BinaryPayloadMessage).payload
                // A null payload gets an error reply right away, and no event is posted.
                if (proto == null) {
                    jsInterface?.invokeWebCallback(callbackFn,  null, "proto is null")
                } else {
                    // The subscriber's result value is ignored and only its error string is
                    // forwarded. A null error becomes an empty success callback.
                    EventBus.getDefault().post(PluginEvent<ByteArray, Void>(506, proto) {
                        _, error ->
                        jsInterface?.invokeWebCallback(callbackFn, null, ProtoEncoder.buildProtoString(error))
                    })
                }
            }
            507 -> handleRegisterLive(webAppData, callbackFn)
            510 -> loadBiz(webAppData, callbackFn)
            511 -> sendRoomProgress(callbackFn)
            512 -> {
                val controlMessage = webAppData as ReplayControlMessage
                // Starts as an error and is cleared only when a command is present, so the web
                // gets an error exactly when the command is null.
                var errorMsg: String? = "command is null"
                controlMessage.command?.let {
                    delegate?.onReplayControl(it)
                    errorMsg = null
                }
                jsInterface?.invokeWebCallback(callbackFn, null, ProtoEncoder.buildProtoString(errorMsg))
            }
            513 -> {
                val msg = webAppData as RoomValueMessage
                // The event has no callback, so the web is answered at once and does not wait for
                // a subscriber.
                EventBus.getDefault().post(PluginEvent<Int, Void>(513, msg.roomValue, null))
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            515 -> {
                val msg = webAppData as InitMessage
                // When the subscriber reports no error and a null room id, the result carries an
                // empty room id.
                EventBus.getDefault().post(PluginEvent<InitMessage, String>(515, msg) { roomId, error ->
                    if (error != null) {
                        jsInterface?.invokeWebCallback(callbackFn, null, ProtoEncoder.buildProtoString(error))
                    } else {
                        val buildProto = WebRoomProto.WInitRoomResult.newBuilder().also {
                            it.setRoomId((roomId ?: ""))
                        }.build().toByteArray()
                        val protoString = ProtoCodec.encode(buildProto)
                        jsInterface?.invokeWebCallback(callbackFn, protoString, null)
                    }
                })
            }
            516 -> {
                EventBus.getDefault().post(PluginEvent<Void, Void>(516, null, null))
                jsInterface?.invokeWebCallback(callbackFn, null, null)
            }
            518 -> {
                // The event is posted without a callback, and the web gets no reply for this code.
                val msg = webAppData as RadioMessagePatterns
                EventBus.getDefault().post(PluginEvent<RadioMessagePatterns, Void>(518, msg, null))
            }
            519 -> getRoomState(webAppData, callbackFn)
        }
    }

    // Dropping the delegate makes sendRoomProgress reply with "", getRoomState reply with an empty
    // RoomState, and getRoomInfo pass null to RoomInfoBean.
    override fun release() {
        super.release()
        delegate = null
    }


    // Nullable so release can clear it. It starts from the constructor argument.
    private var delegate: Delegate? = delegate

    // Every method has a default body, so an implementer overrides only the callbacks it needs.
    interface Delegate {
        fun onToggleForumEnabled(webToggleForumEnabled: WebRoomReasonMessage) { }
        fun onReplayControl(command: WebRoomProto.WReplayControl.Command) { }
        fun onToggleStrokePageVisible(webToggleStrokePageVisible: WebRoomStateMessage) { }
        fun updateRequiredWidgets(typeCodes: List<Int>, requiredWidgetKeys: List<WidgetKey>) { }
        fun getRoomInfo(): IRoomInfo? = null
        fun getRoomId(): String = ""
        fun getRoomState(getRoomState: KeySubscriptionMessage): WebRoomProto.RoomState? = null
    }

    private fun postWebAction(webAppData: ProtoMessage) {
        val msg = webAppData as WebRoomStateMessage
        delegate?.onToggleStrokePageVisible(msg)
    }

    private fun loadBiz(webAppData: ProtoMessage, callbackFn: String) {
        val loadBizMessage = webAppData as WebRoomStatusMessage
        // Builds a WLoadBizResult. Data is set only when the loader returns bytes, so a null
        // result still sends an empty result message.
        val reply: (ByteArray?) -> Unit = { result ->
                val builder = WebRoomProto.WLoadBizResult.newBuilder()
                result?.let {
                    builder.setData(ByteString.copyFrom(it))
                }
                val protoString = ProtoCodec.encode(builder.build().toByteArray())
                jsInterface?.invokeWebCallback(callbackFn, protoString, null)
            }
        // The message carries the biz type, name and version, in that order. Without a
        // registered loader the web gets the empty reply.
        val loader = ServiceLocator.resolve(BizLoader::class.java)
        if (loader == null) {
            reply(null)
            return
        }
        loader.loadBiz(loadBizMessage.statusCode, loadBizMessage.key, loadBizMessage.retryCount, reply)
    }

    private fun sendRoomProgress(callbackFn: String) {
        // When the delegate is null, roomId falls back to an empty string.
        val roomId = delegate?.getRoomId() ?: ""
        val buildProto = WebRoomProto.WRoomProgress.newBuilder().setRoomId(roomId).build().toByteArray()
        val protoString = ProtoCodec.encode(buildProto)
        jsInterface?.invokeWebCallback(callbackFn, protoString, null)
    }

    private fun handleRegisterLive(webAppData: ProtoMessage, callbackFn: String) {
        val updateRequiredWidgets = webAppData as WidgetKeysMessage
        delegate?.updateRequiredWidgets(updateRequiredWidgets.typeCodes, updateRequiredWidgets.widgetKeys)
        jsInterface?.invokeWebCallback(callbackFn, null, null)
    }

    // Example: with a stored version of 3, a message with version 3 is ignored and one with
    // version 4 replaces the areas. Either way the web gets an immediate callback and a delayed
    // ack.
    private fun handleHitableAreaUpdated(webAppData: ProtoMessage, callbackFn: String) {
        val hitableAreasMessage = webAppData as HitableAreasMessage
        val version = hitableAreasMessage.version ?: -1
        if (version <= maxHitableAreaIndex) {
            //param is an old message, keep the current areas.
        } else {
            maxHitableAreaIndex = version
            hitableAreas.clear()
            hitableAreas.addAll(hitableAreasMessage.areas)
            // Called only when the version is newer. It passes the new version and the internal
            // list itself, not a copy.
            internalDelegate.onHitableAreasChanged(
                maxHitableAreaIndex,
                this.hitableAreas
            )
        }
        // Runs on the main dispatcher two seconds after the callback below has already gone out.
        // The ack is sent whether or not the message was accepted.
        launch {
            delay(2 * 1000)
            //web只需要收到数据反馈就行，所以发个空的proto
            val protoWebToNative = WebRoomProto.WHitableAreaAck.newBuilder().build().toByteArray()
            val stream = ByteArrayOutputStream()
            // Frames the empty ack bytes under a fixed code. The whole framed stream is encoded
            // and pushed with postProto2Web instead of a callback, because no callback id belongs
            // to it.
            ProtoCodec.writeMessage(stream, 10500, protoWebToNative)
            val byteArray = stream.toByteArray()
            jsInterface?.postProto2Web(ProtoCodec.encode(byteArray))
        }
        jsInterface?.invokeWebCallback(callbackFn,null, null)
    }

    // Unlike the other handlers this one is public. RoomInfoBean builds the result from the
    // requested keys and the delegate's room info, which may be null.
    fun getRoomInfo(webAppData: ProtoMessage, callbackFn: String){
        val keysListMessage = webAppData as KeysListMessage
        val getResult = RoomInfoBean.getRoomInfo(keysListMessage, delegate?.getRoomInfo())
        val protoString = WebRoomProto.WRoomInfo.newBuilder().run {
            setRoomInfo(getResult)
            return@run build()
        }.toByteArray().let { ProtoCodec.encode(it) }
        // The callback fires only when encoding returns a non-null string. Otherwise the web gets
        // no reply.
        protoString?.let {
            jsInterface?.invokeWebCallback(callbackFn,protoString, null)
        }
    }

    private fun toggleForumEnabled(webAppData: ProtoMessage) {
        val cmd = webAppData as WebRoomReasonMessage
        delegate?.onToggleForumEnabled(cmd)
    }

    private fun getRoomState(webAppData: ProtoMessage, callbackFn: String) {
        val roomStateMsg = webAppData as KeySubscriptionMessage
        // Falls back to an empty RoomState when the delegate is null or returns null, so the web
        // always gets a state.
        val roomState = delegate?.getRoomState(roomStateMsg) ?: WebRoomProto.RoomState.newBuilder().build()
        jsInterface?.invokeWebCallback(callbackFn, RoomStateStringEncoder.encode(roomState), null)
    }

    // Carries the dispatch type code, an optional payload, and an optional callback that receives
    // a result of type OUT or an error string.
    data class PluginEvent<IN, OUT>(
        val typeCode: Int,
        val payload: IN?,
        val callback: ((OUT?, String?) -> Unit)?
    )

    // Receives the accepted version together with the full replacement list of areas.
    interface HitableAreaListener {
        fun onHitableAreasChanged(version: Int, areas: List<WebRoomProto.HitableAreaProto>)
    }
}
