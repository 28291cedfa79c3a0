/*
 * Hosts the in-class reward web app. attach2 stores the room interface and layouter, registers the
 * presenter made at construction and calls its init; onServiceReady then builds a
 * RewardWebPresenter over the reward web container and the room mask and attaches it. The stored
 * fields let onServiceReady reach the room and layout, so attach2 must run first.
 */
package com.vallenix.tutor.live.room.modules

import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.mentorvideo.WebCommandProvider
import com.vallenix.tutor.live.module.reward.mvp.InClassRewardWebAppPresenter
import com.vallenix.tutor.live.module.reward.mvp.RewardWebPresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.vallenix.tutor.live.webview.ILiveBrowser

class RewardWebAppModule : RoomModule {

    private val rewardPresenter: InClassRewardWebAppPresenter
    private lateinit var roomInterface: RoomInterface<*>
    private lateinit var layouter: ContainerLayouter

    init {
        rewardPresenter = InClassRewardWebAppPresenter()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        this.roomInterface = roomInterface
        this.layouter = layouter
        registry.register(rewardPresenter)
        rewardPresenter.init()
    }

    override fun onServiceReady() {
        super.onServiceReady()
        val provider = roomInterface.mediator.getService(WebCommandProvider::class.java)
        // If the mediator has no WebCommandProvider, provider is null, and the null filter is
        // passed on to the web presenter below.
        val filter = provider?.webCommandFilter

        val presenter = RewardWebPresenter(
                ILiveBrowser.BizScene.ROOM_REWARD,
                layouter.activity,
                layouter.rootView.findViewById(R.id.live_reward_webapp_container),
                layouter.rootView.findViewById(R.id.live_room_mask),
                roomInterface.roomBundle.episodeId,
                filter
        )
        rewardPresenter.attach(presenter)
    }
}
