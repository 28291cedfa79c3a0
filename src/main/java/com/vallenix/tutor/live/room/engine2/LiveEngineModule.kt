/*
 * Live-streaming engine module that owns a LiveEngineManager, starting its engine in attach2 and
 * freeing it in release. An engine error first stops the engine and then goes to the optional
 * ErrorInterceptor. The base retry-or-exit dialog appears only if the interceptor does not return
 * true. perform() resets the engine, choosing a reconnect when the room was already entered.
 */
package com.vallenix.tutor.live.room.engine2

import android.app.Activity
import com.vallenix.tutor.live.common.base.ActionCallback
import com.vallenix.tutor.live.helper.StatusTipHelper
import com.vallenix.tutor.live.module.bell.BellCallback
import com.vallenix.tutor.live.module.webkits.browser.LoadRequest
import com.vallenix.tutor.live.room.LiveEngineManager
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import org.greenrobot.eventbus.EventBus

@ServiceBindings(providers = arrayOf(InterceptorSettable::class, ActionCallback::class))
internal class LiveEngineModule : BaseEngineModule(), ActionCallback, InterceptorSettable {

    private var errorInterceptor: ErrorInterceptor? = null
    private val engineManager = LiveEngineManager()
    private lateinit var statusTipHelper: StatusTipHelper
    private val bellServiceLazy = lazy { roomInterface.mediator.getService(BellCallback::class.java) }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter,
                         registry: ModuleRegistry) {
        super.attach2(roomInterface, layouter, registry)
        statusTipHelper = layouter.statusTipHelper
        registry.register(engineManager)

        engineManager.init(layouter.activity as Activity)
        // The logger is handed over before initEngine, so engine start-up already logs through
        // this module's logger.
        engineManager.setLiveLogger(logger)
        engineManager.initEngine()
    }

    override fun release() {
        super.release()
        engineManager.releaseEngineCtrl()
    }

    override fun onError(arg1: Int, arg2: Int) {
        // The engine is stopped even when an interceptor takes the error over, so the interceptor
        // never runs with the engine still going.
        engineManager.stopLiveEngineCtrl()
        if (errorInterceptor?.handleError(arg1, arg2) == true) return
        super.onError(arg1, arg2)
    }

    public override fun perform() {
        // Asks the page loader, through EventBus, to reset for this episode; the result is
        // ignored.
        EventBus.getDefault().post(object : LoadRequest(roomInterface.roomBundle.episodeId, "local:reset") {
            override fun onResult(success: Boolean) {

            }
        })
        bellService?.onFinish()
        // An entered room only reinitialises, with a reconnecting tip. Otherwise the enter flag is
        // reset and the engine is torn down and started fresh.
        if (enterRoomService?.isRoomEntered ?: false) {
            statusTipHelper.showTip(StatusTipHelper.STATUS_TIP.ROOM_RECONNECTING)
            engineManager.reInit()
        } else {
            enterRoomService?.resetFlag()
            engineManager.releaseEngineCtrl()
            engineManager.initEngine()
        }
    }

    override fun setErrorInterceptor(errorInterceptor: ErrorInterceptor?) {
        this.errorInterceptor = errorInterceptor
    }

    private val bellService by bellServiceLazy
}
