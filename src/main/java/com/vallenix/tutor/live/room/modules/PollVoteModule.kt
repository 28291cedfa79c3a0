/*
 * Sets up poll voting: the presenter created with the module is registered with the room's
 * registry and attached to a view wrapper built around a ViewStub, not an already inflated layout.
 */
package com.vallenix.tutor.live.room.modules

import android.view.View
import android.view.ViewStub
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.module.large.pollvote.LazyPollVoteView
import com.vallenix.tutor.live.module.large.pollvote.PollVotePresenter
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface

class PollVoteModule : RoomModule {

    /**
     * Created at construction, so every attach2 call on this module registers and attaches this
     * same instance.
     */
    private val pollVotePresenter = PollVotePresenter()

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        // Register the presenter to its container
        registry.register(pollVotePresenter)
        val root = layouter.rootView
        // The view with this id must still be a ViewStub here, or the cast throws.
        val stub = root.findViewById<View>(R.id.live_poll_vote_area) as ViewStub
        val lazyPollVoteView = LazyPollVoteView(stub)
        pollVotePresenter.attach(lazyPollVoteView)
    }
}
