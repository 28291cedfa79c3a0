/*
 * Wires the manifest's modules into the room at construction. It registers itself with the
 * mediator and registers the CornerStone presenter. It then attaches each module with the shared
 * module registry, and finally signals service readiness and fragment readiness in that order.
 * destroy runs detach, release and room-destroy as three full passes over the modules. Back-press
 * and result-intent queries are answered by the first module that handles them.
 */
package com.vallenix.tutor.live.room.container

import androidx.lifecycle.Lifecycle
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.roominterface.RoomInterface

/**
 * 房间，用于对所有的模块做初始化和管理的类
 */
@ServiceBindings(
        providers = [BackPressContainer::class]
)
class RoomContainer(
        private val lifecycle: Lifecycle,
        private val roomInterface: RoomInterface<*>,
        val manifest: RoomManifest,
        private val layouter: ContainerLayouter
) : ResultIntentProvider, BackPressContainer {

    private val cornerStonePresenter = CornerStonePresenterFactory.createPresenter(roomInterface.roomBundle.isReplayMode)
    private val serviceReadyRegistry: ServiceReadyRegistry = ServiceReadyRegistryImpl()
    private val presenter: ModuleRegistry = ContainerRegistry(
            roomInterface,
            cornerStonePresenter,
            lifecycle,
            serviceReadyRegistry
    )

    init {
        initialize()
    }

    /**
     * RoomContainer的关键方法
     * 用以挂载register的模块，执行模块内的业务，动态传递服务
     */
    private fun initialize() {
        roomInterface.mediator.registerService(this)


        presenter.register(cornerStonePresenter)

        manifest.modules.forEach {
            // Each module is added as a ready observer before it attaches, so notifyServiceReady
            // reaches the modules only after every one has attached.
            serviceReadyRegistry.addServiceReadyObserver(it)
            it.attach2(roomInterface, layouter, presenter)
        }

        // 通知模块全部装载或挂载完成
        serviceReadyRegistry.notifyServiceReady()
        // Runs only after every module has received onServiceReady.
        manifest.modules.forEach(RoomModule::onFragmentReady)
    }

    /**
     * 清理所有相关的资源
     */
    fun destroy() {
        manifest.modules.forEach(RoomModule::onFragmentDetach)
        manifest.modules.forEach(RoomModule::release)
        manifest.modules.forEach(RoomModule::onRoomDestroy)
    }

    /**
     * 获取该容器中是否存在消费了 BackPress 事件的模块
     */
    override fun consumeBackPress() =
            manifest.modules.firstOrNull { it is BackPressHandler && it.consumeBackPress() } != null

    /**
     * @return 返回业务需要向父容器传递的数据
     */
    override fun createResultIntent(resultCode: Int) =
            (manifest.modules
                    .firstOrNull { it is ResultIntentProvider } as? ResultIntentProvider)
                    ?.createResultIntent(resultCode)
}
