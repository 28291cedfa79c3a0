/*
 * Base presenter that holds a view, a room interface and a coroutine scope, and releases them when
 * its lifecycle is destroyed. attach swaps in a real view. detach restores a placeholder view
 * built from getViewClass, disposes the async scope and cancels the coroutine job. Coroutines
 * launched from it run on the main dispatcher under one supervisor job.
 */
package com.vallenix.tutor.live.common.mvp

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.OnLifecycleEvent
import android.os.Message
import com.vallenix.tutor.live.common.coroutine.AsyncScope
import com.vallenix.tutor.live.room.RoomInterface2
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.room.roominterface.RoomInterfaceOwner
import com.vallenix.tutor.live.room.roominterface.RoomWidgetHost
import com.bramenia.android.common.util.EmptyInstanceUtils
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CompletableJob

abstract class BaseP<VIEW : BaseView> : LifecycleObserver, Presenter<VIEW>, RoomInterface2.MessageHandler, RoomInterfaceOwner, CoroutineScope {

    /**
     * 空的View持有者，本类将始终持有一个View的实例
     */
    private val emptyView: VIEW = EmptyInstanceUtils.create(getViewClass())
    /**
     * Never null: before attach and after detach it points at the placeholder, so callers can use
     * v without null checks.
     */
    var v: VIEW = emptyView
        private set

    override fun attach(view: VIEW) {
        v = view
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun detach() {
        v = emptyView
        // 资源释放
        asyncScope.dispose()
        // coroutine 释放
        job.cancel(null as CancellationException?)
    }

    // region 实例化成员
    private lateinit var roomInterface: RoomInterface<out RoomWidgetHost>
    /**
     * 为当前Presenter提供异步回调时的主动资源释放的handler
     */
    val asyncScope = AsyncScope()


    /**
     * inject must run before getRoomInterface, because reading the unset lateinit field throws
     * UninitializedPropertyAccessException.
     */
    override fun <T : RoomWidgetHost> inject(roomInterface: RoomInterface<T>) {
        this.roomInterface = roomInterface
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : RoomWidgetHost> getRoomInterface(): RoomInterface<T> {
        return roomInterface as RoomInterface<T>
    }

    /**
     * 在子类中获取当前View的实际类型
     */
    protected abstract fun getViewClass(): Class<VIEW>


    /**
     *
     *
     * MessageHandler 实例化成员
     *
     */
    override fun handleMessage(msg: Message) {

    }

    // endregion

    private val job: CompletableJob = SupervisorJob()

    /**
     * After detach cancels job, coroutines launched here are cancelled at once, and the supervisor
     * job keeps one child's failure from cancelling its siblings.
     */
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main
}
