/*
 * Drives the on-screen mic panel, which has a collapsible container inflated from a view stub, an
 * apply area inflated only when first needed, and a row of on-mic user views. The presenter pushes
 * state in through setApplyState, showMicState, showUserOnMic, showCountdown and updateVolumes.
 * The view calls back into the presenter to apply or cancel, and to start or stop volume counting
 * as the user row gains or loses members. The holder is created in init, so the overridden methods
 * can use it directly. The collapse helper is built on the first setApplyState(true).
 */
package com.vallenix.tutor.live.module.large.mic

import android.app.Activity
import android.text.TextUtils
import android.util.ArrayMap
import android.view.View
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.container.ViewFactory
import com.vallenix.tutor.live.engine.common.userdata.UserEntry
import com.vallenix.tutor.live.frog.FrogLog
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.helper.HorizontalCollapseHelper
import com.vallenix.tutor.live.helper.ViewAnimHelper
import com.vallenix.tutor.live.ui.widget.LiveOnMicUserView
import com.vallenix.tutor.live.ui.widget.interactive.InteractiveTextView
import com.bramenia.android.common.util.ResourceUtils

class MicModuleView(val presenter: MicContract.MicPresenter, rootView: View) : MicContract.MicView {

    private val frogLogger = FrogLoggerFactory.getLogger("")
    private val debugLog = FrogLog.createLog("MicModuleView")

    /**
     * Assigned in setup, which init calls, so it is set before any override can run.
     */
    private lateinit var micViewHolder: MicViewHolder
    /**
     * Stays null until getOrCreateCollapseHelper builds it.
     */
    private var collapseHelper: HorizontalCollapseHelper? = null
    /**
     * Inflating the stub removes it from the hierarchy, so the layout is then looked up by its own
     * id; by lazy keeps the inflate to a single call, since a ViewStub can be inflated only once.
     */
    private val micApplyLayout by lazy {
        val viewStub = micViewHolder.containerView.findViewById<ViewStub>(
                LiveResources.IdRes.view_stup_mic_apply_layout)
        viewStub.inflate()
        micViewHolder.containerView.findViewById<RelativeLayout>(LiveResources.IdRes.live_mic_apply_state)
    }
    private val micApplyCountView by lazy {
        micApplyLayout.findViewById<TextView>(LiveResources.IdRes.live_mic_rank)
    }
    /**
     * First access wires clicks to toggleApply and logs the button's size and screen position.
     */
    private val applyButton by lazy {
        micApplyLayout.findViewById<InteractiveTextView>(LiveResources.IdRes.live_mic_button).apply {
            setOnClickListener {
                debugLog.warn("applyButtonClicked")
                toggleApply()
            }
            // If the button is not yet measured (both sides 0), logging waits for the first global
            // layout that gives it a size, and the listener then removes itself so it logs only
            // once.
            if (width <= 0 && height <= 0) {
                viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (width > 0 || height > 0) {
                            viewTreeObserver.removeOnGlobalLayoutListener(this)
                            val location = IntArray(2)
                            getLocationOnScreen(location)
                            debugLog.putField("width", width)
                                    .putField("height", height)
                                    .putField("left", location[0])
                                    .putField("top", location[1])
                                    .warn("applyMicButtonLocation")
                        }
                    }

                })
            } else {
                val location = IntArray(2)
                getLocationOnScreen(location)
                debugLog.putField("width", width)
                        .putField("height", height)
                        .putField("left", location[0])
                        .putField("top", location[1])
                        .warn("applyMicButtonLocation")
            }
        }
    }

    private val applySpeaking by lazy {
        micApplyLayout.findViewById<TextView>(LiveResources.IdRes.live_mic_speaking)
    }
    /**
     * Whether the container is currently shown, so repeated setApplyState calls with the same
     * value do not replay the show or hide animation.
     */
    private var shown = false
    /**
     * Width given to each on-mic user view, recomputed on every showUserOnMic.
     */
    private var userViewWidth: Int = 0

    init {
        setup(rootView)
    }

    private fun setup(rootView: View) {
        // MicViewHolder inflates its container from this stub in initContainerView.
        micViewHolder = ViewFactory.create(MicViewHolder::class.java, listOf(rootView.findViewById<ViewStub>(
                LiveResources.IdRes.live_mic_container)))
    }

    /**
     * The container counts as the mask view only while it is visible; otherwise null is returned.
     */
    override fun getMaskView(): View? {
        return if (micViewHolder.containerView.visibility == View.VISIBLE) micViewHolder.containerView else null
    }

    /**
     * Null when the context is not itself an Activity, for example a wrapper around one.
     */
    override fun getActivity(): Activity? {
        val context = micViewHolder.containerView.context
        return if (context is Activity) context else null
    }

    override fun setApplyState(show: Boolean, animate: Boolean) {
        if (show) {
            val collapseHelper = getOrCreateCollapseHelper()
            // With animate set, a collapsed panel is expanded even when it is already shown;
            // without it, only the first-show branch below expands it.
            if (collapseHelper.isCollapsed && animate) {
                collapseHelper.toggle()
            }
            if (!shown) {
                shown = true
                // On a first show with nobody on mic, hideApplyTip clears the user row, shows the
                // state container and stops volume counting.
                if (!presenter.hasUserOnMic()) {
                    hideApplyTip()
                }
                if (collapseHelper.isCollapsed) {
                    collapseHelper.toggle()
                }
                ViewAnimHelper.showViewUp(micViewHolder.containerView)
            }
        } else {
            // Resetting shown lets the next setApplyState(true) run the first-show branch again.
            if (shown) {
                shown = false
                ViewAnimHelper.goneViewDown(micViewHolder.containerView)
            }
        }
    }

    override fun showMicState(userMicApplyState: UserMicApplyState) {
        // Reading micApplyLayout inflates the stub even when the layout is only being hidden; in
        // that case the remaining fields are ignored and the child views keep their previous
        // state.
        if (!userMicApplyState.showMicApplyLayout) {
            micApplyLayout.visibility = View.GONE
            return
        }
        applySpeaking.visibility = if (userMicApplyState.showApplySpeaking) View.VISIBLE else View.GONE
        applyButton.visibility = if (userMicApplyState.showApplyButton) View.VISIBLE else View.GONE
        micApplyLayout.visibility = View.VISIBLE
        micApplyCountView.visibility = if (userMicApplyState.showApplyCount) View.VISIBLE else View.GONE
        micApplyCountView.text = userMicApplyState.rankStr
        applyButton.text = userMicApplyState.applyBtnStr
        applyButton.isSelected = userMicApplyState.applyBtnSelected
    }

    /**
     * Hides the apply layout, inflating it first if it has not been inflated yet.
     */
    override fun showApplyTip() {
        micApplyLayout.visibility = View.GONE
    }

    /**
     * Clears every on-mic user view, switches back to the state container and stops volume
     * counting.
     */
    override fun hideApplyTip() {
        micViewHolder.userOnMicContainer.removeAllViews()
        refreshUserOnMicVisibility()
        stopVolumeCount()
    }

    override fun showUserOnMic(user: UserEntry?) {
        // 未进行Layout，暂时无法处理
        if (micViewHolder.containerView.width == 0) {
            micViewHolder.userOnMicContainer.post {
                showUserOnMic(user)
            }
            return
        }
        // Available width is the container width minus the collapse-button and apply-area widths;
        // for example 1000 − 120 − 280 = 600, and in a mentor room 600 / 3 = 200 per user, with
        // integer division.
        userViewWidth = micViewHolder.containerView.width - ResourceUtils.getDimensionPixelSize2(
                LiveResources.Dimen.live_mic_collapse_width) - ResourceUtils.getDimensionPixelSize2(
                LiveResources.Dimen.live_mic_apply_layout_width)
        if (presenter.isMentorRoom) {
            userViewWidth /= 3
        }
        val userOnMicView = LiveOnMicUserView(micViewHolder.containerView.context)
        userOnMicView.userId = user?.userId
        val nickname = user?.nickname
        // Without a nickname, the label uses the last four digits of the user id, so 1234567 gives
        // "4567"; a null user gives "0".
        userOnMicView.bind(if (TextUtils.isEmpty(nickname))
            ResourceUtils.getFormattedString(LiveResources.StringRes.live_on_mic_user_nickname,
                    (user?.userId ?: 0).toString().takeLast(4))
        else
            nickname, user?.avatarId, user?.teamName
        )
        // No check is made for an existing view with the same userId, so a repeated call adds a
        // second view for that user.
        micViewHolder.userOnMicContainer.addView(userOnMicView)
        // addView supplies default LinearLayout params, so layoutParams is non-null here;
        // assigning it back applies the new width.
        val layoutParams = userOnMicView.layoutParams
        layoutParams.width = userViewWidth
        userOnMicView.layoutParams = layoutParams
        refreshUserOnMicVisibility()
        startVolumeCount()
    }

    /**
     * Removes that user's view, then keeps volume counting running only while at least one user
     * remains on mic.
     */
    override fun showCountdown(userId: Int) {
        micViewHolder.userOnMicContainer.removeView(findUserView(userId))
        refreshUserOnMicVisibility()
        if (micViewHolder.userOnMicContainer.childCount != 0) {
            startVolumeCount()
        } else {
            stopVolumeCount()
        }
    }

    /**
     * Applies each user's volume to the matching view's avatar alpha; a null map or ids with no
     * view are skipped.
     */
    override fun updateVolumes(map: ArrayMap<Int, Int>?) {
        map?.forEach { (userId: Int, volume: Int) ->
            val userView = findUserView(userId)
            userView?.setAvatarAlphaLevel(volume)
        }
    }

    /**
     * Linear scan of the user row by userId that returns the first match, or null.
     */
    private fun findUserView(userId: Int): LiveOnMicUserView? {
        val container = micViewHolder.userOnMicContainer
        for (i in 0 until container.childCount) {
            val view = container.getChildAt(i)
            if (view is LiveOnMicUserView) {
                if (view.userId == userId) {
                    return view
                }
            }
        }
        return null
    }

    /**
     * Listeners are attached once: one mirrors the collapsed state onto the expand button's
     * selected flag, the other sets log parameters and a fold or unfold tag before each toggle.
     */
    private fun getOrCreateCollapseHelper(): HorizontalCollapseHelper {
        if (collapseHelper == null) {
            collapseHelper = HorizontalCollapseHelper(micViewHolder.expandButton, micViewHolder.micLayout)
            collapseHelper?.setStateListener(object : HorizontalCollapseHelper.OnStateChangedListener {
                override fun onStateChanged(collapsed: Boolean) {
                    micViewHolder.expandButton.isSelected = collapsed
                }
            })
            collapseHelper?.setBeforeToggleListener(object : HorizontalCollapseHelper.OnBeforeToggleListener {
                override fun onBeforeToggle() {
                    frogLogger
                            .withParam("episodeid", presenter.episodeId)
                            .withParam("studentid", presenter.userId)
                            .withParam("classType", if (presenter.isLive) "live" else "replay")
                            .withParam("micType", "voice")
                    // Read before the toggle happens, so collapsed here means the click unfolds
                    // the panel.
                    if (collapseHelper!!.isCollapsed) {
                        frogLogger.withTag("/click/courseware/unfoldMicBox")
                    } else {
                        frogLogger.withTag("/click/courseware/foldMicBox")
                    }
                }
            })
        }
        return collapseHelper!!
    }

    /**
     * Chooses cancel or apply from the presenter's current applied flag.
     */
    private fun toggleApply() {
        if (presenter.isApplied) {
            presenter.cancelApplyMic()
        } else {
            presenter.tryApplyMic()
        }
    }

    /**
     * 刷新用户上麦信息展示
     */
    private fun refreshUserOnMicVisibility() {
        // After each call exactly one of the two is visible: the state container for an empty row,
        // otherwise the user row.
        val container = micViewHolder.userOnMicContainer
        if (container.childCount == 0) {
            micViewHolder.micStateContainer.visibility = View.VISIBLE
            container.visibility = View.GONE
        } else {
            micViewHolder.micStateContainer.visibility = View.GONE
            container.visibility = View.VISIBLE
        }
    }

    private fun startVolumeCount() {
        presenter.volumeCountStart()
    }

    private fun stopVolumeCount() {
        presenter.volumeCountStop()
    }

    override fun release() {

    }
}
