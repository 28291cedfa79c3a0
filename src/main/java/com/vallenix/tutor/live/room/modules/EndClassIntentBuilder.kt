/*
 * Builds the result Intent for the end-of-class page from room state gathered when the module
 * attaches. attach2 stores the room interface and records the room's episode id, and
 * createResultIntent reads both later. createResultIntent must not run before attach2, or the
 * lateinit roomInterface throws. For result code 3000 it also picks a linked episode that is open
 * right now and passes the room Bundle along with it.
 */
package com.vallenix.tutor.live.room.modules

import android.content.Intent
import android.os.Bundle
import com.vallenix.tutor.live.common.data.course.Episode
import com.vallenix.tutor.live.module.large.stimulation.CurrentRewardScoreSource
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.ResultIntentProvider
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.bramenia.android.common.helper.GsonHelper
import com.bramenia.android.common.util.TimeUtils

/**
 * @see RoomModule
 * @see ResultIntentProvider
 * 下课页 Intent 构造 Module
 */
class EndClassIntentBuilder : ResultIntentProvider, RoomModule {

    /**
     * Episode ids recorded by attach2, kept without duplicates and sent in every result Intent.
     */
    private val episodeIds = ArrayList<Int>()
    private var currentEpisodeId = 0
    private lateinit var roomInterface: RoomInterface<*>

    override fun attach2(
        roomInterface: RoomInterface<*>,
        layouter: ContainerLayouter,
        registry: ModuleRegistry
    ) {
        this.roomInterface = roomInterface
        roomInterface.roomBundle.apply {
            currentEpisodeId = this.episodeId
            // A repeated attach2 with an id already in the list adds nothing.
            if (!episodeIds.contains(currentEpisodeId)) {
                episodeIds.add(currentEpisodeId)
            }
        }
    }

    /**
     * Every result code gets the episode id list and the reward score, which is 0 when no
     * CurrentRewardScoreSource service is registered.
     */
    override fun createResultIntent(resultCode: Int): Intent? {
        val intent = Intent()
        intent.putIntegerArrayListExtra("episodeIds", episodeIds)
        val currentRewardScoreSource =
            roomInterface.mediator.getService(CurrentRewardScoreSource::class.java)
        intent.putExtra(
            "endClassRewardScore",
            currentRewardScoreSource?.getCurrentRewardScore() ?: 0
        )

        // only result code 3000 forwards the currently open episode
        when (resultCode) {
            3000 -> {
                var linkEpisode: Episode? = null
                roomInterface.roomBundle.apply {
                    val episodes = linkedEpisodes
                    if (episodes != null) {
                        // Keeps the last linked episode, other than the current one, whose open
                        // window strictly contains now. For example, ids 5, 7 and 9 with current
                        // 7, where 5 and 9 are both open, gives 9. A null list leaves linkEpisode
                        // null.
                        linkEpisode = episodes
                            .filter { it.id != currentEpisodeId }
                            .findLast {
                                val now = TimeUtils.now()
                                now > it.openTime && now < it.endTime
                            }
                    }
                }
                val roomBundle: Bundle = roomInterface.roomBundle.bundle
                if (linkEpisode != null) {
                    roomBundle.putString(
                        "liveEpisode",
                        GsonHelper.toJson2(linkEpisode)
                    )

                    // 1 is the night eye-shield mode
                    if (roomInterface.roomEvents.eyeShieldEvent.mode == 1) {
                        roomBundle.putBoolean("extra_eyeshield_night", true)
                    }
                    // Copies every extra in the room Bundle into the Intent, not just liveEpisode.
                    intent.putExtras(roomBundle)
                } else {
                    // Removes any liveEpisode left in the bundle by an earlier call, so no stale
                    // episode is carried forward.
                    roomBundle.remove("liveEpisode")
                }
            }
        }

        return intent
    }
}
