/*
 * Sets up the web app feature in two steps. attach2 stores the room mediator and the layouter,
 * picks a replay or live presenter by room mode, registers it for disposal and initialises it with
 * the activity. onServiceReady needs those stored fields, so it must follow attach2. It looks up
 * the optional web command provider, builds the web app view with the provider's filter and
 * attaches the presenter to that view.
 */
package com.vallenix.tutor.live.room.modules

import android.app.Activity
import com.vallenix.tutor.live.mediator.ServiceRegistry
import com.vallenix.tutor.live.module.mentorvideo.WebCommandProvider
import com.vallenix.tutor.live.module.mentorvideo.dispatch.WebCommandFilter
import com.vallenix.tutor.live.module.webapp.mvp.LiveWebAppPresenter
import com.vallenix.tutor.live.module.webapp.mvp.WebAppContract
import com.vallenix.tutor.live.module.webapp.mvp.WebAppLivePresenter
import com.vallenix.tutor.live.module.webapp.mvp.WebAppPresenter
import com.vallenix.tutor.live.module.webapp.mvp.WebAppReplayPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class WebAppPlugin : RoomModule {

    /**
     * Kept from attach2 because services are looked up only later, in onServiceReady.
     */
    private lateinit var roomMediator: ServiceRegistry
    private lateinit var layouter: ContainerLayouter
    private lateinit var presenter: WebAppPresenter

    override fun onFragmentReady() {
        super.onFragmentReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        roomMediator = roomInterface.mediator
        this.layouter = layouter
        presenter = if (roomInterface.roomBundle.isReplayMode) {
            WebAppReplayPresenter()
        } else {
            WebAppLivePresenter()
        }
        registry.registerIfNeedDispose(presenter)
        presenter.init(layouter.activity as Activity)
    }

    override fun onServiceReady() {
        super.onServiceReady()
        // The provider may be absent; in that case the filter stays null and the view is built
        // without one.
        val webCommandProvider: WebCommandProvider? = roomMediator.getService(WebCommandProvider::class.java)
        val webCommandFilter: WebCommandFilter? = if (webCommandProvider != null) webCommandProvider!!.webCommandFilter else null

        val webAppView: WebAppContract.WebAppView = LiveWebAppPresenter(layouter.rootView,
                presenter, layouter.statusTipHelper, webCommandFilter)
        presenter.attach(webAppView)
    }
}
