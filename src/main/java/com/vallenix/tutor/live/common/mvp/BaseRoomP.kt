/*
 * Base presenter for a room. It holds the RoomInterface given to inject(), looks up services
 * through that interface's mediator, and runs coroutines on the main dispatcher under its own Job.
 * When registered as a lifecycle observer, ON_DESTROY cancels both the AsyncScope and the Job,
 * which ends work started from either. inject() must run before getRoomInterface(), service() or
 * frogLogger are used, because the lateinit field throws until it is set.
 */
package com.vallenix.tutor.live.common.mvp

import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.vallenix.tutor.live.common.coroutine.AsyncScope
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.module.room.logging.RoomLoggerService
import com.vallenix.tutor.live.room.RoomHandler
import com.vallenix.tutor.live.room.container.ServiceReadyObserver
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner
import com.vallenix.tutor.live.room.roominterface.RoomState2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

abstract class BaseRoomP : LifecycleObserver, ServiceReadyObserver, RoomHandler.Listener, RoomInterfaceOwner, CoroutineScope {

    private lateinit var roomInterface: RoomInterface<out RoomState2>

    private val job = Job()

    val asyncScope = AsyncScope()

    override fun <T : RoomState2> inject(roomInterface: RoomInterface<T>) {
        this.roomInterface = roomInterface
    }

    override fun <T : RoomState2> getRoomInterface(): RoomInterface<T> {
        // Unchecked cast: the caller's T is not checked against the state type that was injected.
        return roomInterface as RoomInterface<T>
    }

    override fun onServiceReady() {
    }

    override fun handleMessage(msg: Message) {
    }

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        asyncScope.cancel()
        job.cancel()
    }

    val frogLogger: FrogLogger
        get() = roomLoggerService.getLogger()

    /**
     * Resolved once, on the first frogLogger access. It throws IllegalStateException if the
     * mediator has no RoomLoggerService, whereas service() returns null for a missing service.
     */
    private val roomLoggerService: RoomLoggerService by lazy {
        getRoomInterface<RoomState2>().mediator.getService(RoomLoggerService::class.java)
                ?: throw IllegalStateException("service [${RoomLoggerService::class.simpleName}] not exists")
    }

    fun <T> service(serviceClass: Class<T>): T? {
        return roomInterface.mediator.getService(serviceClass)
    }
}
