/*
 * Sets up the dynamic face display, choosing the presenter by whether the room is in replay or
 * live mode. Both choices share the BaseDynamicFacePresenter type, so the rest of attach2 is the
 * same for either. The presenter is registered for disposal before it is attached to a view that
 * wraps the face container FrameLayout.
 */
package com.vallenix.tutor.live.room.modules

import android.widget.FrameLayout
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.dynamicface.BaseDynamicFacePresenter
import com.vallenix.tutor.live.module.dynamicface.DynamicFaceModuleView
import com.vallenix.tutor.live.module.dynamicface.LiveDynamicFacePresenter
import com.vallenix.tutor.live.module.dynamicface.ReplayDynamicFacePresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class DynamicFacePlugin : RoomModule {

    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        // For example, a room bundle with isReplayMode true yields ReplayDynamicFacePresenter, and
        // false yields LiveDynamicFacePresenter.
        val presenter: BaseDynamicFacePresenter = if (roomInterface.roomBundle.isReplayMode) {
            ReplayDynamicFacePresenter()
        } else {
            LiveDynamicFacePresenter()
        }
        registry.registerIfNeedDispose(presenter)
        presenter.attach(
                DynamicFaceModuleView(layouter.rootView.findViewById<FrameLayout>(LiveResources.IdRes.live_dynamic_face_container))
        )
    }
}
