/*
 * Builds the class honor feature in one pass. attach2 creates a fresh presenter, registers it for
 * disposal and attaches it to a view wrapped around the honor container from the room layout. No
 * init call comes before attach here.
 */
package com.vallenix.tutor.live.room.modules

import android.view.View
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.classhonor.ClassHonorPresenter
import com.vallenix.tutor.live.module.classhonor.ClassHonorViewImpl
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class ClassHonorPlugin : RoomModule {

    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        // A new presenter is made on each attach2 call, and the plugin keeps no field for it.
        val presenter = ClassHonorPresenter()
        registry.registerIfNeedDispose(presenter)

        val view: View = layouter.rootView.findViewById(LiveResources.IdRes.live_class_honor_container)

        presenter.attach(ClassHonorViewImpl(view))
    }
}
