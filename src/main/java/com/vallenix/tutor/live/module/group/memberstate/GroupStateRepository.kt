/*
 * Implements the group member state web contract for one episode. Interaction results are fetched
 * remotely on the IO dispatcher through GroupStateApi. Records of keynote page and index pairs are
 * saved and checked locally through WindowDisplayedRepositoryImpl, which is keyed by the current
 * user and this episode.
 */
package com.vallenix.tutor.live.module.group.memberstate

import com.vallenix.tutor.live.LiveAndroid
import com.vallenix.tutor.live.module.group.memberstate.api.GroupStateApi
import com.vallenix.tutor.live.module.group.memberstate.api.HttpWebInteractionState
import com.vallenix.tutor.live.module.group.memberstate.model.WindowDisplayedRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GroupStateRepository(
    val episodeId: Int
) : GroupMemberStateContract.GroupMemberStateWebApi {

    /** APIs */
    private val api = GroupStateApi()

    /**
     * Read once at construction, so records stay tied to the user who was current when this
     * repository was created.
     */
    private val supportsId: Int = LiveAndroid.getSupports().userId

    private val stateModel = WindowDisplayedRepositoryImpl(supportsId, episodeId)

    /**
     * Null comes back both for an empty response and for any IOException that fetchState swallows.
     */
    override suspend fun fetchWebInteraction(groupId: Int, keynotePageId: Int, index: Int): HttpWebInteractionState? =
            withContext(Dispatchers.IO) {
                api.fetchState(
                        episodeId = episodeId, groupId = groupId,
                        keynotePageId = keynotePageId, index = index
                )
            }

    override fun saveRecord(keynotePageId: Int, index: Int) {
        stateModel.saveRecord(keynotePageId, index)
    }

    /**
     * Unlike saveRecord, this is suspend, so callers must be in a coroutine.
     */
    override suspend fun hasRecord(keynotePageId: Int, index: Int): Boolean {
        return stateModel.hasRecord(keynotePageId, index)
    }
}
