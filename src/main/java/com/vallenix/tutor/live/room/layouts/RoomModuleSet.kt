/*
 * Holds the modules shared by every large-room manifest and exposes them through
 * RoomManifest.modules. Each subclass supplies layoutResId and appends its own modules in an init
 * block. The property initializer below runs inside this superclass constructor, so the shared
 * modules come before the subclass ones. Each instance builds its own list and module objects, so
 * two manifests never share module instances.
 */
package com.vallenix.tutor.live.room.layouts

import com.vallenix.tutor.live.module.keynote.mvp.MultiQuizPageFilter
import com.vallenix.tutor.live.room.container.RoomManifest
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.modules.BallotModule
import com.vallenix.tutor.live.room.modules.EnterRoomModule
import com.vallenix.tutor.live.room.modules.DynamicFacePlugin
import com.vallenix.tutor.live.room.modules.EnglishQuizPlugin
import com.vallenix.tutor.live.room.modules.KeynoteModule
import com.vallenix.tutor.live.room.modules.RoomLoggerModule
import com.vallenix.tutor.live.room.modules.LowDiskSpaceModuleRegistrar
import com.vallenix.tutor.live.room.modules.MicModuleRegistrar
import com.vallenix.tutor.live.room.modules.NetworkChangeModule
import com.vallenix.tutor.live.room.modules.EnterRoomQoeModule
import com.vallenix.tutor.live.room.modules.NoDisturbModule
import com.vallenix.tutor.live.room.modules.PermissionModule
import com.vallenix.tutor.live.room.modules.PhoneStateModule
import com.vallenix.tutor.live.room.modules.PlayBarModule
import com.vallenix.tutor.live.room.modules.PlayVideoModule
import com.vallenix.tutor.live.room.modules.PollVoteModule
import com.vallenix.tutor.live.room.modules.RewardWebAppModule
import com.vallenix.tutor.live.room.modules.EyeShieldModule
import com.vallenix.tutor.live.room.modules.RoomLogPlugin
import com.vallenix.tutor.live.room.modules.RoomStatusPlugin
import com.vallenix.tutor.live.room.modules.ScreenCapturePlugin
import com.vallenix.tutor.live.room.modules.SlideMenuPlugin
import com.vallenix.tutor.live.room.modules.SpeakerMutePlugin
import com.vallenix.tutor.live.room.modules.StatusTipPlugin
import com.vallenix.tutor.live.room.modules.StrokePlugin
import com.vallenix.tutor.live.room.modules.SysScreenShotPlugin
import com.vallenix.tutor.live.room.modules.TeamPKPlugin
import com.vallenix.tutor.live.room.modules.TeamRankPlugin
import com.vallenix.tutor.live.room.modules.ToggleChatPlugin
import com.vallenix.tutor.live.room.modules.VideoMicPlugin
import com.vallenix.tutor.live.room.modules.WebAppPlugin

abstract class RoomModuleSet : RoomManifest {
    /**
     * Initialized in the superclass constructor before any subclass init block runs; protected so
     * only subclasses can append, and mutable so they can append with +=.
     */
    protected val mutableModules = mutableListOf<RoomModule>().apply {
        // The only shared module given a constructor argument: a MultiQuizPageFilter created new
        // for this set.
        this += KeynoteModule(MultiQuizPageFilter())
        this += PlayBarModule()
        this += SlideMenuPlugin()
        this += EnterRoomModule()
        this += RoomStatusPlugin()
        this += StrokePlugin()
        this += WebAppPlugin()
        this += RewardWebAppModule()
        this += PhoneStateModule()
        this += ScreenCapturePlugin()
        this += SpeakerMutePlugin()
        this += EnglishQuizPlugin()
        this += PollVoteModule()
        this += BallotModule()
        this += RoomLoggerModule()
        this += DynamicFacePlugin()
        this += TeamRankPlugin()
        this += TeamPKPlugin()
        this += StatusTipPlugin()
        this += ToggleChatPlugin()
        this += EnterRoomQoeModule()
        this += NoDisturbModule()
        this += LowDiskSpaceModuleRegistrar()
        this += SysScreenShotPlugin()
        this += RoomLogPlugin()
        this += NetworkChangeModule()
        this += PermissionModule()
        this += PlayVideoModule()
        this += MicModuleRegistrar()
        this += VideoMicPlugin()
        // Last shared entry; subclass modules follow it in the list.
        this += EyeShieldModule()
    }
    /**
     * Returns the backing mutable list itself, typed as read-only, so later appends by a subclass
     * are visible through modules; final stops subclasses from replacing it.
     */
    final override val modules: List<RoomModule>
        get() = mutableModules
}
