package com.vallenix.tutor.live.module.large.videomic

import android.app.Activity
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
import com.vallenix.tutor.live.frog.FrogLogger
import com.vallenix.tutor.live.frog.FrogLoggerFactory
import com.vallenix.tutor.live.frog.IDebugLog
import com.vallenix.tutor.live.helper.HorizontalCollapseHelper
import com.vallenix.tutor.live.helper.ViewAnimHelper
import com.vallenix.tutor.live.module.capture.CaptureType
import com.bramenia.android.common.util.ScreenUtils

open class VideoMicModule(
    /** 视频咪上用户的presenter */
    val presenter: VideoMicContract.VideoMicPresenter,
    rootView: View
) : VideoMicContract.VideoMicView {

    private val frogLogger: FrogLogger = FrogLoggerFactory.getLogger("")

    private val debugLog: IDebugLog = FrogLog.createLog("VideoMicModuleView")

    /** view holder */
    protected lateinit var videoMicViewHolder: VideoMicViewHolder
    /** 收起布局用 */
    private lateinit var collapseHelper: HorizontalCollapseHelper
    /** 上麦视频区域宽高 */
    private var onMicViewWidth = 0
    private var onMicViewHeight = 0
    private var sizeApplied = false

    /** 是否展开上麦区域 */
    private var containerExpand = false
    /** 是否处于上麦申请状态 */
    private var isApplyState = false

    /** 上麦申请状态view 用于上麦申请状态状态显示*/
    private val micApplyLayout: RelativeLayout by lazy {
        // Inflating the stub replaces it in the hierarchy, so the inflated layout is looked up by
        // its own id. The lazy delegate makes sure inflate runs only once.
        val applyViewStup: ViewStub = videoMicViewHolder.containerView.findViewById(LiveResources.IdRes.view_stup_video_mic_apply_layout)
        applyViewStup.inflate()
        videoMicViewHolder.containerView.findViewById(LiveResources.IdRes.live_video_mic_apply_state) as RelativeLayout
    }

    /** 排队情况文字 */
    private val rankView: TextView by lazy {
        micApplyLayout.findViewById(LiveResources.IdRes.live_video_mic_rank) as TextView
    }
    /** 上麦按钮 */
    private val applyButton: TextView by lazy {
        (micApplyLayout.findViewById(LiveResources.IdRes.live_video_mic_apply_btn) as TextView).apply {
            // The click listener is attached only when applyButton is first accessed, which
            // happens in setPresenter.
            setOnClickListener { toggleApplyMic() }
        }
    }

    /** 正在说话标签 */
    private val speakingView: TextView by lazy {
        micApplyLayout.findViewById(LiveResources.IdRes.live_video_mic_speaking) as TextView
    }

    init {
        setup(rootView)
    }

    protected open fun onViewCreated() {

    }

    /**
     * The holder is created from the stub before onViewCreated, so subclasses can use
     * videoMicViewHolder there. This runs from init, before subclass properties are initialized.
     */
    private fun setup(rootView: View) {
        videoMicViewHolder = ViewFactory.create(VideoMicViewHolder::class.java,
                listOf(rootView.findViewById<ViewStub>(LiveResources.IdRes.live_video_mic_stub)))
        onViewCreated()
    }

    /**
     * 添加上麦用户 添加昵称和群组信息
     */
    override fun showOnMicUserInfo(userEntry: UserEntry?) {
        // Ids of 0 or below are ignored. Info is shown only on a tile that already exists, and no
        // tile is created here.
        if (userEntry == null || userEntry.userId <= 0) {
            return
        }

        val userView = findOnMicUserView(userEntry.userId)
        userView?.showUserInfo(userEntry.nickname, userEntry.teamName)
    }

    override fun addOnMicUser(userEntry: UserEntry?) {
        // Despite its name, this adds a tile for the user. The container is made visible and the
        // placeholder is hidden before the child is added, so the new tile shows at once.
        videoMicViewHolder.defaultOnMicUserView.visibility = View.GONE
        videoMicViewHolder.onMicUserContainer.visibility = View.VISIBLE

        val userView = createOnMicUserView(userEntry)
        videoMicViewHolder.onMicUserContainer.addView(userView)
        debugLog.putField("onMicViewWidth", onMicViewWidth)
                .putField("onMicViewHeight", onMicViewHeight)
                .warn("addNewOnMicUser")
        // The stored size can still be 0 before applyLayoutSize finishes. A width of 0 keeps the
        // view's own width, and resizeOnMicViews fixes existing children once the size is applied.
        setViewSize(userView, onMicViewHeight, onMicViewWidth)

        // A null entry takes the reset branch, and the view's userId stays null, so
        // findOnMicUserView cannot match it by id.
        if (userEntry != null && !userEntry.isCameraAvailable) {
            userView.showNoCamera()
        } else {
            userView.reset()
        }

        // Any added tile means there is a user to meter, so volume counting starts again.
        startVolumeCount()
    }

    override fun updateApplyState(userOnVideoMicApplyState: UserOnVideoMicApplyState) {
        // This is stored before the early return so the collapse listener knows whether to reveal
        // the overlay later.
        isApplyState = userOnVideoMicApplyState.isShowApplyLayout

        // 全局显示状态判断
        if (!userOnVideoMicApplyState.isShowApplyLayout) {
            micApplyLayout.visibility = View.GONE
            return
        }
        // 收起的情况下遮罩不显示
        if (ensureCollapseHelper().isCollapsed) {
            micApplyLayout.visibility = View.GONE
        } else {
            micApplyLayout.visibility = View.VISIBLE
        }

        // 上麦按钮显示
        applyButton.visibility = if (userOnVideoMicApplyState.isShowApplyBtn) View.VISIBLE else View.INVISIBLE
        if (userOnVideoMicApplyState.isShowApplyBtn) {
            applyButton.isSelected = userOnVideoMicApplyState.applyBtnSelected
            applyButton.text = userOnVideoMicApplyState.applyBtnStr
        }
        // 发言标签显示
        speakingView.visibility = if (userOnVideoMicApplyState.isShowSpeakingView) View.VISIBLE else View.GONE
        // 排队状态显示
        rankView.visibility = if (userOnVideoMicApplyState.isShowRankView) View.VISIBLE else View.INVISIBLE
        rankView.text = userOnVideoMicApplyState.rankStr
    }

    protected open fun createOnMicUserView(userEntry: UserEntry?): LiveOnVideoMicUserView {
        return LiveOnVideoMicUserView(videoMicViewHolder.containerView.context).apply {
            userId = userEntry?.userId
        }
    }

    /**
     * 更新用户状态（昵称\摄像头是否被禁用）
     */
    override fun updateOnMicUser(userEntry: UserEntry?) {
        if (userEntry == null) {
            return
        }

        val userView = findOnMicUserView(userEntry.userId)
        if (userEntry.isCameraAvailable) {
            userView?.showUserInfo(userEntry.nickname, userEntry.teamName)
        } else {
            userView?.showNoCamera()
        }
    }

    override fun removeUserVideo(userId: Int) {
        videoMicViewHolder.onMicUserContainer.removeView(findOnMicUserView(userId))
        if (videoMicViewHolder.onMicUserContainer.childCount == 0) {
            showDefaultPlaceholder()
        }

        // This runs after the placeholder check so that counting only continues while at least one
        // tile remains.
        if (videoMicViewHolder.onMicUserContainer.childCount == 0) {
            stopVolumeCount()
        } else {
            startVolumeCount()
        }
    }

    override fun clearVideoViews() {
        val count = videoMicViewHolder.onMicUserContainer.childCount
        for (i in 0 until count) {
            // Children that are not LiveOnVideoMicUserView are skipped when stopping video, but
            // removeAllViews still drops them. A null userId is passed to stopVideo as 0.
            val view = videoMicViewHolder.onMicUserContainer.getChildAt(i) as? LiveOnVideoMicUserView
            if (view != null) {
                presenter.stopVideo(view.userId ?: 0)
            }
        }
        videoMicViewHolder.onMicUserContainer.removeAllViews()
        showDefaultPlaceholder()
        stopVolumeCount()
    }

    override fun release() {

    }

    override fun setContainerVisible(visible: Boolean, onlyKeepSize: Boolean) {
        if (!visible) {
            if (containerExpand) {
                containerExpand = false
                ViewAnimHelper.goneViewDown(videoMicViewHolder.containerView)
            }
        } else {
            val collapseHelper = ensureCollapseHelper()
            // When only the size is kept, the placeholder is refreshed before expanding from a
            // collapsed state, so the correct tile shows as the panel opens.
            if (collapseHelper.isCollapsed && onlyKeepSize) {
                refreshOnMicPlaceholder()
                collapseHelper.toggle()
            }
            // The show animation and clearing of stale tiles run only on the transition from
            // hidden to shown. Repeated calls only reach applyLayoutSize.
            if (!containerExpand) {
                containerExpand = true
                // With nobody on the mic, any remaining tiles are dropped and their video is
                // stopped before the container appears.
                if (!presenter.hasUserOnMic()) {
                    clearVideoViews()
                }
                if (collapseHelper.isCollapsed) {
                    collapseHelper.toggle()
                }
                refreshOnMicPlaceholder()
                videoMicViewHolder.expandButton.visibility = View.VISIBLE
                ViewAnimHelper.showViewUp(videoMicViewHolder.containerView)
            }
            applyLayoutSize()
        }
    }

    override fun updateVolumes(volumes: ArrayMap<Int, Int>?) {
        volumes?.let {
            it.entries.forEach {
                val userId = it.key
                val volume = it.value
                val userView = findOnMicUserView(userId)
                userView?.setVolume2(volume)
            }
        }
    }

    /**
     * 获取用户的视频view
     */
    override fun getUserVideoView(userId: Int): View? {
        val userView = findOnMicUserView(userId)
        return userView?.videoView
    }

    override fun getActivity(): Activity? {
        return videoMicViewHolder.containerView.context as? Activity
    }

    /**
     * 获取可见视频view 用于截屏
     */
    override fun getVisibleVideoView(captureType: CaptureType): List<View>? {
        val results = arrayListOf<View>()
        if (captureType == CaptureType.TYPE_SCREENSHOT) {
            val count = videoMicViewHolder.onMicUserContainer.childCount
            for (i in 0 until count) {
                val view = videoMicViewHolder.onMicUserContainer.getChildAt(i) as? LiveOnVideoMicUserView
                // Only videos that are currently visible are captured. Capture types other than
                // screenshot get an empty list, never null.
                if (view != null && view.videoView.visibility == View.VISIBLE) {
                    results.add(view.videoView)
                }
            }
        }
        return results
    }

    /**
     * 要遮罩的view
     */
    override fun getMaskView(): View? {
        // A mask is returned only while the container is VISIBLE. INVISIBLE and GONE both yield
        // null.
        return if (videoMicViewHolder.containerView.visibility == View.VISIBLE)
            videoMicViewHolder.containerView
        else null
    }

    private fun refreshOnMicPlaceholder() {
        if (videoMicViewHolder.onMicUserContainer.childCount == 0) {
            videoMicViewHolder.defaultOnMicUserView.visibility = View.VISIBLE
            videoMicViewHolder.onMicUserContainer.visibility = View.GONE
        } else {
            videoMicViewHolder.defaultOnMicUserView.visibility = View.GONE
            videoMicViewHolder.onMicUserContainer.visibility = View.VISIBLE
        }
    }

    private fun showDefaultPlaceholder() {
        videoMicViewHolder.onMicUserContainer.visibility = View.GONE
        videoMicViewHolder.defaultOnMicUserView.visibility = View.VISIBLE
    }

    private fun findOnMicUserView(userId: Int): LiveOnVideoMicUserView? {
        val count = videoMicViewHolder.onMicUserContainer.childCount
        for (i in 0 until count) {
            val view = videoMicViewHolder.onMicUserContainer.getChildAt(i) as? LiveOnVideoMicUserView
            // The first child with a matching id wins. A null id never equals an Int, so unnamed
            // tiles are never found.
            if (view?.userId == userId) {
                return view
            }
        }
        return null
    }

    private fun toggleApplyMic() {
        if (presenter.isApplying()) {
            presenter.cancelApplyMic()
        } else {
            presenter.tryApplyMic()
        }
    }

    private fun ensureCollapseHelper(): HorizontalCollapseHelper {
        // The helper is created lazily because setPresenter and setContainerVisible can both be
        // the first to need it. Listeners are attached only once.
        if (!::collapseHelper.isInitialized) {
            collapseHelper = HorizontalCollapseHelper(
                videoMicViewHolder.expandButton,
                videoMicViewHolder.videoMicLayout)
            collapseHelper.setStateListener(object : HorizontalCollapseHelper.OnStateChangedListener {
                override fun onStateChanged(isCollapsed: Boolean) {
                    videoMicViewHolder.expandButton.isSelected = isCollapsed
                }
            })
            collapseHelper.setStartListener(object : HorizontalCollapseHelper.OnAnimationStartListener {
                override fun onAnimationStart2() {
                    // 如果在申请状态并且折叠
                    if (isApplyState && micApplyLayout.visibility != View.VISIBLE && collapseHelper.isCollapsed) {
                        micApplyLayout.visibility = View.VISIBLE
                    }
                }
            })
            collapseHelper.setBeforeToggleListener(object : HorizontalCollapseHelper.OnBeforeToggleListener {
                override fun onBeforeToggle() {
                    frogLogger.withParam("episodeid", presenter.getEpisodeId())
                        .withParam("studentid", presenter.getUserId())
                        .withParam("classType", if (presenter.isLive()) "live" else "replay")
                        .withParam("micType", "video")

                    // The tag is chosen from the state before the toggle: collapsed means this
                    // click unfolds the box.
                    if (collapseHelper.isCollapsed) {
                        frogLogger.withTag("/click/courseware/unfoldMicBox")
                    } else {
                        frogLogger.withTag("/click/courseware/foldMicBox")
                    }
                }
            })
        }
        return collapseHelper
    }

    private fun applyLayoutSize() {
        // Sizes are applied at most once. Later calls return without measuring again, so tiles
        // added afterwards only get their size through removeOnMicUser.
        if (sizeApplied) {
            return
        }
        // A width of 0 means the container has not been measured yet, so the calculation waits for
        // the next pre-draw pass.
        if (onMicViewWidth == 0) {
            videoMicViewHolder.containerView.viewTreeObserver.addOnPreDrawListener(
                object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // The listener removes itself first, so the measurement runs once per
                        // registration. Returning false cancels the current frame, so the next
                        // frame draws with the new sizes.
                        videoMicViewHolder.containerView.viewTreeObserver.removeOnPreDrawListener(this)
                        val resources = videoMicViewHolder.containerView.context.resources
                        val w = videoMicViewHolder.containerView.measuredWidth
                        val apply = resources.getDimensionPixelSize(LiveResources.Dimen.live_mic_apply_layout_width)
                        val controlWidth = resources.getDimensionPixelSize(LiveResources.Dimen.live_mic_collapse_width)
                        val spaceWidth = resources.getDimensionPixelSize(LiveResources.Dimen.live_on_mic_divider_width) * 2
                        // Whatever width remains after the apply panel, the collapse control and
                        // two dividers is split among three tiles. For example, with w=1200,
                        // apply=300, control=60 and dividers of 2×20, the result is
                        // (1200-300-60-40)/3 = 266 px per tile.
                        onMicViewWidth = (w - apply - controlWidth - spaceWidth) / 3
                        val sh = ScreenUtils.getScreenHeight()
                        // This checks onMicViewHeight as it stands before the recomputation in
                        // applyLayoutSize, not a value derived from the width computed above.
                        if (onMicViewHeight > sh / 2) {
                            onMicViewHeight = resources.getDimensionPixelSize(LiveResources.Dimen.live_on_mic_default_width)
                        }

                        // This re-enters applyLayoutSize now that the width is known. A container
                        // measured at zero width would leave onMicViewWidth at 0 or below and
                        // register the listener again.
                        applyLayoutSize()
                        return false
                    }
                })
            return
        }
        // Tiles use a 4:3 ratio, so height is three quarters of the width. For example, a width of
        // 320 gives a height of 240. The container takes this height but keeps its own width.
        onMicViewHeight = (onMicViewWidth * .75).toInt()
        setViewSize(videoMicViewHolder.defaultOnMicUserView, onMicViewHeight, onMicViewWidth)
        setViewSize(videoMicViewHolder.containerView, onMicViewHeight)
        resizeOnMicViews()
        sizeApplied = true
    }

    private fun setViewSize(view: View, height: Int, width: Int = 0) {
        val params = view.layoutParams
        if (width > 0) {
            params.width = width
        }
        params.height = height
        view.layoutParams = params
    }

    private fun resizeOnMicViews() {
        val count = videoMicViewHolder.onMicUserContainer.childCount
        for (i in 0 until count) {
            setViewSize(videoMicViewHolder.onMicUserContainer.getChildAt(i), onMicViewHeight, onMicViewWidth)
        }
    }

    private fun startVolumeCount() {
        presenter.volumeCountStart()
    }

    private fun stopVolumeCount() {
        presenter.volumeCountStop()
    }

}
