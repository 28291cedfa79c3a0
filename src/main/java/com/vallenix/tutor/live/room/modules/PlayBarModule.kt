/*
 * Wires the room's header bar controls and shows or hides the toolbar panel in response to taps.
 * attach2 stores the panel and room interface, subscribes to EventBus, and attaches listeners to
 * the keynote box, back button and menu button. It also shows the episode name and registers the
 * module for room messages. Room message 31 and a single-tap gesture both go through
 * showPlayBarIfAllowed, which gives the back-press container the first chance to consume the tap.
 * release undoes the EventBus registration made in attach2.
 */
package com.vallenix.tutor.live.room.modules

import android.os.Message
import android.view.View
import android.widget.TextView
import com.vallenix.tutor.live.R
import com.vallenix.tutor.live.common.base.BaseFragment
import com.vallenix.tutor.live.common.base.ResultListener
import com.vallenix.tutor.live.helper.ToolbarPanel
import com.vallenix.tutor.live.helper.WebAppDebugHelper
import com.vallenix.tutor.live.module.menupanel.SlideMenu
import com.vallenix.tutor.live.room.RoomHandler
import com.vallenix.tutor.live.room.container.ContainerLayouter
import com.vallenix.tutor.live.room.container.ModuleRegistry
import com.vallenix.tutor.live.room.container.BackPressContainer
import com.vallenix.tutor.live.room.container.RoomModule
import com.vallenix.tutor.live.room.roominterface.RoomInterface
import com.bramenia.android.common.configuration.Config
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class PlayBarModule : RoomModule, RoomHandler.Listener {
    private lateinit var playBarHelper: ToolbarPanel
    private lateinit var roomInterface: RoomInterface<*>

    /**
     * Kotlin's lazy caches its first result even when that result is null. If the service is
     * missing on the first tap, it stays null, and every later tap goes straight to toggle.
     */
    private val roomBackInterceptor: BackPressContainer? by lazy {
        roomInterface.mediator.getService(BackPressContainer::class.java)
    }

    override fun onServiceReady() {
        super.onServiceReady()
    }

    override fun attach2(roomInterface: RoomInterface<*>, layouter: ContainerLayouter, registry: ModuleRegistry) {
        playBarHelper = layouter.barHelper
        this.roomInterface = roomInterface
        EventBus.getDefault().register(this)

        layouter.rootView.findViewById<View>(R.id.live_keynote_box).setOnClickListener(KeynoteClickListener(this))

        val backButton = layouter.rootView.findViewById<View>(R.id.live_back)
        backButton.setOnClickListener(BackClickListener(roomInterface))
        // The long-click debug hook on the back button is attached only in debug configurations.
        if (Config.isDebug()) {
            backButton.setOnLongClickListener(DebugLongClickListener(layouter))
        }

        layouter.rootView.findViewById<View>(R.id.live_header_bar_menu).setOnClickListener(MenuClickListener(this, roomInterface))

        val courseDesc = layouter.rootView.findViewById<TextView>(R.id.live_course_desc)
        courseDesc.text = roomInterface.roomBundle.liveEpisode.name

        registry.register(this)
    }

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            31 -> showPlayBarIfAllowed()
        }
    }

    /**
     * With greenrobot's default thread mode, this runs on the thread that posts the event.
     * Gestures other than singleTap are ignored.
     */
    @Subscribe
    fun onEvent(event: BaseFragment.GestureEvent) {
        when (event) {
            BaseFragment.GestureEvent.singleTap -> showPlayBarIfAllowed()
        }
    }

    private fun showPlayBarIfAllowed() {
        // When the container reports that it consumed the back press, the tap is spent on that and
        // the bar is not toggled.
        if (roomBackInterceptor?.consumeBackPress() == true) {
            return
        }

        playBarHelper.toggle()
    }

    override fun release() {
        super.release()
        EventBus.getDefault().unregister(this)
    }

    private class BackClickListener(private val roomInterface: RoomInterface<*>) : View.OnClickListener {
        override fun onClick(view: View) {
            // Forwards the back button as a "backPressed" result with code 0 and no data. Nothing
            // happens if no ResultListener service is available.
            roomInterface.mediator.getService(ResultListener::class.java)?.onResult("backPressed", 0, null)
        }
    }

    private class KeynoteClickListener(private val playBar: PlayBarModule) : View.OnClickListener {
        override fun onClick(view: View) {
            playBar.playBarHelper.toggle()
        }
    }

    private class MenuClickListener(private val playBar: PlayBarModule,
                                    private val roomInterface: RoomInterface<*>) : View.OnClickListener {
        override fun onClick(view: View) {
            // The bar is hidden even when no SlideMenu service is found to show.
            playBar.playBarHelper.hide()
            (roomInterface.mediator.getService(SlideMenu::class.java))?.show()
        }
    }

    private class DebugLongClickListener(private val layouter: ContainerLayouter) : View.OnLongClickListener {
        override fun onLongClick(view: View): Boolean {
            return WebAppDebugHelper.onLongClick(view, layouter.activity)
        }
    }
}
