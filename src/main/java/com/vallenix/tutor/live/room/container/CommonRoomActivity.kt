/*
 * Hosts the large-class live room screen. loadManifest builds a LargeRoomInterface from the intent
 * extras and chooses a RoomManifest. initRoom sets the manifest's layout and then builds a
 * RoomContainer over the resulting view tree, and releaseRoom destroys that container. The
 * activity registers itself with the room mediator, and its ServiceBindings annotation lists
 * ResultListener. onResult merges any extra result data from the container into the caller's
 * intent, logs the exit and finishes. Back presses go to the container's modules first; otherwise
 * a second press within two seconds is needed to leave.
 */
package com.vallenix.tutor.live.room.container

import android.app.Activity
import android.content.Intent
import com.vallenix.tutor.live.common.base.ResultListener
import com.vallenix.tutor.live.common.base.RoomActivity
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.helper.EpisodeState
import com.vallenix.tutor.live.log.LazyLogger
import com.vallenix.tutor.live.log.UrlLogFactory
import com.vallenix.tutor.live.log.keyValue
import com.vallenix.tutor.live.module.lark.LiveLarkHelper
import com.vallenix.tutor.live.room.annotation.ServiceBindings
import com.vallenix.tutor.live.room.large.LargeRoomInterface
import com.vallenix.tutor.live.room.layouts.ModuleSetFactory
import com.bramenia.android.common.helper.ImmersiveMode
import com.bramenia.android.common.util.ToastUtils

/**
 * 大班的房间活动
 */
@ServiceBindings(
        providers = [ResultListener::class]
)
class CommonRoomActivity : RoomActivity(), ResultListener {

    private lateinit var roomInterface: LargeRoomInterface
    private lateinit var manifest: RoomManifest
    private var roomContainer: RoomContainer? = null

    private var lastBackPressTime: Long = 0

    private val log = FrogLog.createLog("CommonRoomActivity")

    companion object {}

    override fun loadManifest(): Boolean {
        roomInterface = LargeRoomInterface(intent.extras)

        // roomInterface is assigned before this check, so it exists even when loading fails. On a
        // false result manifest stays uninitialized, so initRoom may only run after loadManifest
        // returns true.
        if (roomInterface.hasOnlineStudents() && super.loadManifest()) {
            // createModules may return null; the elvis branch then logs and yields false.
            return ModuleSetFactory.createModules(roomInterface)?.let {
                manifest = it
                log.putField("manifest", it::class.java.simpleName).warn("manifest/ready")
                true
            } ?: false.also {
                log.info("manifest/null")
            }
        }
        return false
    }

    override fun initRoom() {
        super.initRoom()

        val data = roomInterface.roomBundle
        EpisodeState.setEpisode(data.episodeId, data.liveCategoryName, data.isReplayMode)
        UrlLogFactory.fromUrl("/room/enterRoom")
                .withInt("teamId", data.teamId)
                .withBoolean("isReplay", data.isReplayMode)
                .dispatch()

        // Registers this activity with the mediator so other code can reach it through its
        // ResultListener binding.
        roomInterface.mediator.registerService(this)

        lifecycle.addObserver(LiveLarkHelper.getInstance())
        LiveLarkHelper.enterRoom(data.episodeId)
        addLifecycleObserver(roomInterface)

        // A zero layout id skips setContentView here.
        if (manifest.layoutResId != 0) {
            setContentView(manifest.layoutResId)
        }

        // 必须在 setContentView 之后执行
        roomContainer = createRoomContainer()

    }

    /**
     * ContainerLayouterImpl looks up its views under the decor view's root while it is
     * constructed, so those views must already be inflated.
     */
    private fun createRoomContainer() = RoomContainer(
            lifecycle,
            roomInterface,
            manifest,
            ContainerLayouterImpl(
                    this,
                    window.decorView.rootView,
                    roomInterface.roomController
            )
    )

    /**
     * Returns zero because the manifest's layout is set in initRoom instead.
     */
    override fun getLayoutResId() = 0

    override fun releaseRoom() {
        super.releaseRoom()
        roomContainer?.destroy()
        EpisodeState.clearEpisode()
    }

    override fun onResume() {
        super.onResume()
        applyImmersiveMode()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        applyImmersiveMode()
    }

    private fun applyImmersiveMode() = ImmersiveMode.setImmersiveMode(window.decorView)

    override fun onResult(why: String, resultCode: Int, data: Intent?) {
        roomInterface.roomController.dispatchCommand(why)

        // Null when there is no container or no module provides result data.
        val extraResultData: Intent? = roomContainer?.createResultIntent(resultCode)

        // When both intents exist, the container's extras are copied into the caller's intent,
        // since putExtras returns that same intent. Otherwise whichever intent is non-null is
        // used, or null if neither is.
        val newData = if (data != null && extraResultData != null) {
            data.putExtras(extraResultData)
        } else {
            data ?: extraResultData
        }

        LazyLogger.logSecond("/room/exitRoom") {
            putExtra("isReplay", roomInterface.roomBundle.isReplayMode)
            putExtra("reason", why)
            putExtra("dataExists", data != null)
            putExtra("extraResultDataExists", extraResultData != null)
            keyValue("resultDataHasIds", newData?.hasExtra("episodeIds"))
        }

        finish(resultCode, newData)
    }

    override fun onBackPressed() {
        if (roomContainer?.consumeBackPress() == true) {
            return
        }
        // lastBackPressTime starts at 0, so the first press always shows the toast. For example,
        // presses at t=0 and t=1500 ms exit, while presses at t=0 and t=2500 ms show the toast
        // twice.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            lastBackPressTime = System.currentTimeMillis()
            ToastUtils.show("再次点击退出教室")
        } else {
            onResult("backPressed", Activity.RESULT_CANCELED, null)
        }
    }
}
