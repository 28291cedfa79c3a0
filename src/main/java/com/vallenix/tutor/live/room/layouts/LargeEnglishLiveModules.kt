/*
 * Builds the module list for a large English room in live mode. The superclass constructor first
 * fills mutableModules with the shared modules, then this init block appends the live-only ones,
 * so modules holds the shared set followed by these in source order.
 */
package com.vallenix.tutor.live.room.layouts

import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.room.modules.ChatModule
import com.vallenix.tutor.live.room.modules.ClassHonorPlugin
import com.vallenix.tutor.live.room.modules.EndClassIntentBuilder
import com.vallenix.tutor.live.room.modules.LargeOnlineMembersModule
import com.vallenix.tutor.live.room.modules.LargeOnlineStateModule
import com.vallenix.tutor.live.room.modules.MarkModuleRegistrar
import com.vallenix.tutor.live.room.modules.MentorVideoModuleRegistrar
import com.vallenix.tutor.live.room.modules.MultiQuizModuleRegistrar
import com.vallenix.tutor.live.room.modules.NotifyESRescheduleModule
import com.vallenix.tutor.live.room.modules.EngineConnectivityModule
import com.vallenix.tutor.live.room.modules.RankLiveModuleRegistrar
import com.vallenix.tutor.live.room.modules.ReplayWatchStatModule
import com.vallenix.tutor.live.room.modules.SelfRewardPlugin
import com.vallenix.tutor.live.room.modules.ServerNotifyPlugin
import com.vallenix.tutor.live.room.modules.ShortcutInputPlugin
import com.vallenix.tutor.live.room.modules.SignInPlugin
import com.vallenix.tutor.live.room.modules.SpeakingModuleRegistrar
import com.vallenix.tutor.live.room.modules.SpeechInputPlugin
import com.vallenix.tutor.live.room.modules.WebBrowserModule
import com.vallenix.tutor.live.room.modules.TeacherVideoModuleRegistrar
import com.vallenix.tutor.live.room.modules.FullAttendanceModule
import com.vallenix.tutor.live.room.modules.UserInfoReportPlugin
import com.vallenix.tutor.live.room.modules.WebEngineAdapterPlugin
import com.vallenix.tutor.live.room.modules.WebInputPlugin
import com.vallenix.tutor.live.room.modules.BellPlugin
import com.vallenix.tutor.live.room.engine2.LiveEngineModule

class LargeEnglishLiveModules : RoomModuleSet() {
    /**
     * Read through a getter, so the resource id is looked up on each access rather than stored in
     * a field.
     */
    override val layoutResId: Int get() = LiveResources.layout.live_p_activity_large_english_live
    /**
     * Runs after the RoomModuleSet property initializer, so mutableModules already exists and
     * already holds the shared modules when these += calls append to it.
     */
    init {
        // the live chat (LiveChatPresenter); the replay set has its ReplayChatModule
        mutableModules += ChatModule()
        mutableModules += EndClassIntentBuilder()
        mutableModules += LiveEngineModule()
        mutableModules += UserInfoReportPlugin()
        mutableModules += WebBrowserModule()
        mutableModules += TeacherVideoModuleRegistrar()
        mutableModules += EngineConnectivityModule()
        mutableModules += SelfRewardPlugin()
        mutableModules += FullAttendanceModule()
        mutableModules += ClassHonorPlugin()
        mutableModules += MentorVideoModuleRegistrar()
        mutableModules += SpeakingModuleRegistrar()
        mutableModules += SignInPlugin()
        mutableModules += SpeechInputPlugin()
        mutableModules += ShortcutInputPlugin()
        mutableModules += WebEngineAdapterPlugin()
        mutableModules += RankLiveModuleRegistrar()
        mutableModules += MarkModuleRegistrar()
        mutableModules += BellPlugin()
        mutableModules += LargeOnlineStateModule()
        mutableModules += ServerNotifyPlugin()
        mutableModules += LargeOnlineMembersModule()
        mutableModules += NotifyESRescheduleModule()
        mutableModules += ReplayWatchStatModule()
        mutableModules += WebInputPlugin()
        // Written with its full package name because a different class with the same simple name,
        // imported from the modules package, is added above; both plugins end up in the list.
        mutableModules += com.vallenix.tutor.live.room.userinfo.UserInfoReportPlugin()
        // Last entry; nothing here removes duplicates, so adding a module already in the shared
        // list would put a second instance into modules.
        mutableModules += MultiQuizModuleRegistrar()
    }
}
