/*
 * Splits sign-in setup over two lifecycle calls. attach2 registers and initialises the presenter
 * and builds the SignInModuleView, and onServiceReady later attaches that view. onServiceReady
 * therefore depends on attach2 having run first.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.module.signin.SignInModuleView
import com.vallenix.tutor.live.module.signin.SignInPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class SignInPlugin : RoomModule {
    private val signInPresenter = SignInPresenter()
    /**
     * Reading this in onServiceReady before attach2 has assigned it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var signInView: SignInModuleView

    override fun onRoomDestroy() {
        super<RoomModule>.onRoomDestroy()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        registry.register(signInPresenter)
        signInPresenter.init()

        signInView = SignInModuleView(
                layouter.activity,
                layouter.rootView,
                signInPresenter,
                layouter.statusTipHelper)
    }

    override fun onServiceReady() {
        super<RoomModule>.onServiceReady()

        // The view is attached only here, after the super call, not in attach2 where it was built.
        signInPresenter.attach(signInView)
    }

}
