/*
 * Builds the module list for a large English room in replay mode. The shared modules from
 * RoomModuleSet come first, then this init block appends replay versions of engine, connectivity,
 * teacher video, speaking, chat, mark and quiz handling, plus replay-only controls.
 */
package com.vallenix.tutor.live.room.layouts

import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.room.modules.AdminReplayMarkModule
import com.vallenix.tutor.live.room.modules.NoCoinRewardModule
import com.vallenix.tutor.live.room.modules.ReplayChatModule
import com.vallenix.tutor.live.room.modules.ReplayControlModule
import com.vallenix.tutor.live.room.modules.ReplayEnglishQuizModule
import com.vallenix.tutor.live.room.modules.ReplayEngineConnectivityModule
import com.vallenix.tutor.live.room.modules.EpisodeReplayInfoModule
import com.vallenix.tutor.live.room.modules.ReplayLockScreenModule
import com.vallenix.tutor.live.room.modules.ReplayMarkModule
import com.vallenix.tutor.live.room.modules.ReplayQuizModule
import com.vallenix.tutor.live.room.modules.ReplaySpeakingModule
import com.vallenix.tutor.live.room.modules.ReplayTeacherVideoModule
import com.vallenix.tutor.live.room.replaycheck.ReplayVersionPlugin

class LargeEnglishReplayModules : RoomModuleSet() {
    override val layoutResId: Int get() = LiveResources.layout.live_p_activity_large_english_replay
    /**
     * Same ordering as the live set: these appends follow the shared modules already in
     * mutableModules.
     */
    init {
        // Referenced by its full package name instead of an import; it is the first of the replay
        // additions.
        mutableModules += com.vallenix.tutor.live.room.engine2.ReplayEngineModule()
        mutableModules += ReplayEngineConnectivityModule()
        mutableModules += ReplayTeacherVideoModule()
        mutableModules += ReplaySpeakingModule()
        mutableModules += ReplayChatModule()
        mutableModules += ReplayMarkModule()
        mutableModules += ReplayVersionPlugin()
        mutableModules += ReplayControlModule()
        mutableModules += EpisodeReplayInfoModule()
        mutableModules += NoCoinRewardModule()
        mutableModules += AdminReplayMarkModule()
        mutableModules += ReplayQuizModule()
        mutableModules += ReplayEnglishQuizModule()
        mutableModules += ReplayLockScreenModule()
    }
}
