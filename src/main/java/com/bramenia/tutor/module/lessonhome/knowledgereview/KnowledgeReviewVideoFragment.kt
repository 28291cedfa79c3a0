/*
 * Plays a knowledge review video in a fragment with a reward web overlay, and closes at once when
 * the serialized argument is missing. onCreate reads the argument and logs the display through a
 * lazily built view model. onViewCreated attaches the reward presenter to its containers. It then
 * connects the view model's video presenter to an ExitConfirmPresenter view and starts observing
 * the status and reward tip LiveData. Those observers get this fragment so they can drive the
 * submit loading and failure dialogs. The pause, resume and teardown callbacks check that argument
 * is not null, because the video presenter is only set up once an argument has been read.
 */
package com.bramenia.tutor.module.lessonhome.knowledgereview

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.vallenix.tutor.exp.webview.webapp.reward.OutClassRewardWebAppPresenter
import com.vallenix.tutor.exp.webview.webapp.reward.RewardBrowserView
import com.vallenix.tutor.live.RewardMaskView
import com.vallenix.tutor.live.webview.ILiveBrowser
import com.bramenia.android.common.FeatureSwitch
import com.bramenia.android.common.dialog.ConfirmDialog
import com.bramenia.android.common.dialog.ImmersiveDialog
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.knowledgereview.api.KnowledgeReviewApiImpl
import com.bramenia.tutor.module.lessonhome.knowledgereview.dialog.ExitConfirmPresenter
import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoContract
import com.bramenia.tutor.module.playvideo.aspect.trace.PlayVideoPresenterBase
import com.bramenia.tutor.module.video.BaseVideoFragment
import com.bramenia.tutor.module.video.slices.base.BaseVideoContract

class KnowledgeReviewVideoFragment : BaseVideoFragment() {
    companion object {
        private val TAG = KnowledgeReviewVideoFragment::class.java.simpleName
        /**
         * Built from the class simple name, so it reads "KnowledgeReviewVideoFragment.ARGUMENT".
         */
        private val ARGUMENT_KEY = TAG + ".ARGUMENT"

        /**
         * The ids go under plain keys that getVideoId and getEpisodeId read, and the whole
         * argument goes under ARGUMENT_KEY for onCreate; the review id is converted to Int because
         * getEpisodeId reads it back with getInt.
         */
        fun createArguments(argument: KnowledgeReviewArgument): Bundle {
            return Bundle().apply {
                putLong("VIDEO_ID", argument.videoId)
                putInt("EPISODE_ID", argument.knowledgeReviewId.toInt())

                putSerializable(ARGUMENT_KEY, argument)
            }
        }
    }

    internal lateinit var rewardPresenter: OutClassRewardWebAppPresenter
    private lateinit var playVideoPresenter: PlayVideoPresenterBase<PlayVideoContract.PlayVideoView>
    private lateinit var playVideoModuleView: PlayVideoContract.PlayVideoView
    private var argument: KnowledgeReviewArgument? = null
    private var submitDialog: Dialog? = null

    /**
     * Lazy, so the factory runs on first access; this must come after onCreate has assigned
     * argument, or argument!! throws. ViewModelProviders keeps the instance for this fragment, so
     * the factory only runs when none exists yet.
     */
    private val viewModel: KnowledgeReviewViewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(aClass: Class<T>): T {
                @Suppress("UNCHECKED_CAST")
                return KnowledgeReviewViewModel(
                    KnowledgeReviewApiImpl(),
                    videoPlayConfig,
                    argument!!
                ) as T
            }
        }).get(KnowledgeReviewViewModel::class.java)
    }

    /**
     * Asks before quitting only when the argument exists and hasCompleted is false; a completed
     * review or a missing argument gives false.
     */
    val videoLayoutConfig: BaseVideoContract.VideoLayoutConfig by lazy {
        BaseVideoContract.VideoLayoutConfig(
            isAlertOnQuit = argument?.hasCompleted?.not() ?: false,
            videoTitle = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_custom_agenda_video_title)
        )
    }

    val videoPlayConfig: BaseVideoContract.PlayConfig by lazy {
        BaseVideoContract.PlayConfig(
            episodeId = getEpisodeId(),
            videoId = getVideoId()
        )
    }

    /**
     * Gives 0 when there is no arguments bundle; getInt also gives 0 when the key is absent.
     */
    private fun getEpisodeId() = arguments?.getInt("EPISODE_ID") ?: 0

    private fun getVideoId() = arguments?.getLong("VIDEO_ID") ?: 0L

    override val layoutId: Int
        get() = getLayoutResId()

    fun getLayoutResId(): Int {
        return LessonHomeResources.LayoutIds.tutor_fragment_knowledge_review
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
    }

    /**
     * Creates rewardPresenter before initModule because detach later calls rewardPresenter.detach;
     * requireView means this only works after the view exists, and activity must implement
     * LifecycleOwner or the cast throws.
     */
    fun setupView(rootView: View) {
        rewardPresenter = OutClassRewardWebAppPresenter()
        rewardPresenter.loadRewardBox()
        rewardPresenter.attach(
            RewardBrowserView(
                scene = ILiveBrowser.BizScene.EXERCISE_REWARD,
                lifecycleOwner = activity as LifecycleOwner,
                browserContainer = requireView().findViewById<FrameLayout>(LessonHomeResources.IdRes.customAgendaRewardContainer),
                rewardMaskView = requireView().findViewById<RewardMaskView>(LessonHomeResources.IdRes.customAgendaRewardMask)
            )
        )

        initModule(rootView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 参数不合法时直接关闭，不做之后的操作
        argument = arguments?.let { it[ARGUMENT_KEY] as? KnowledgeReviewArgument }
        // Returning here keeps logVideoDisplay from touching the lazy viewModel, which would throw
        // on argument!! when the argument is null.
        argument ?: run {
            finishWithAnimation()
            return
        }
        viewModel.logVideoDisplay()
    }

    /**
     * Leaves playVideoPresenter uninitialized when there is no activity or no argument; otherwise
     * it attaches the exit-confirm view before observing and asking for the total duration.
     */
    fun initModule(rootView: View) {
        val activity = activity ?: return
        if (argument == null) {
            return
        }
        playVideoPresenter = viewModel.videoSlice
        playVideoModuleView = (
            ExitConfirmPresenter(
                activity,
                rootView,
                videoLayoutConfig,
                viewModel
            )
        )
        playVideoPresenter.attach(playVideoModuleView)
        viewModel.startObserve()
        playVideoPresenter.getTotalDuration()
    }

    /**
     * Both presenters are lateinit, so this must only run after initModule has assigned
     * playVideoPresenter.
     */
    fun detach() {
        playVideoPresenter.release()
        rewardPresenter.detach()
    }

    override fun onDestroyView() {
        // Clears any loading dialog before the view goes away, whether or not the argument was
        // valid.
        safeDismissSubmitDialog()
        if (argument != null) detach()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        if (argument != null) playVideoPresenter.onHostPause()
    }

    override fun onResume() {
        super.onResume()
        if (argument != null) playVideoPresenter.onHostResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Checks the argument so a fragment that closed in onCreate never builds the view model
        // just to log duration.
        if (argument != null) viewModel.logDuration()
    }

    /**
     * The fragment, not its view lifecycle, is the owner, so both observers stay active until the
     * fragment itself is destroyed, and each gets the fragment to call its internal dialog
     * helpers.
     */
    private fun KnowledgeReviewViewModel.startObserve() {
        status.observe(this@KnowledgeReviewVideoFragment, KnowledgeReviewStatusObserver(this@KnowledgeReviewVideoFragment))
        rewardTip.observe(this@KnowledgeReviewVideoFragment, KnowledgeReviewPayloadObserver(this@KnowledgeReviewVideoFragment))
    }

    override fun onNetworkNotWifi() {
    }

    override fun onActivePhoneCall() {
        playVideoPresenter.pause()
    }

    internal fun dismissThenFinish() {
        safeDismissSubmitDialog()
        finishWithAnimation()
    }

    /**
     * Dismisses only a dialog that is showing, but always drops the reference, so repeated calls
     * do nothing and showSubmitLoading can store a fresh dialog.
     */
    internal fun safeDismissSubmitDialog() {
        if (submitDialog?.isShowing == true) {
            submitDialog?.dismiss()
            submitDialog?.hide()
        }
        submitDialog = null
    }

    /**
     * Closes the loading dialog first; the failure dialog is not kept in submitDialog, and its
     * only button closes the fragment through dismissThenFinish.
     */
    internal fun showSubmitFailed() {
        safeDismissSubmitDialog()

        val context = context ?: return

        val rewardDialog =
            ConfirmDialog(ImmersiveDialog(context))
                .setDescription(ResourceUtils.getString(LessonHomeResources.StringRes.tutor_video_submit_reward_info_failed_desc))
                .setPositiveButton(
                    ResourceUtils.getString(LessonHomeResources.StringRes.tutor_knowledge_review_i_know),
                    doSomething = { dismissThenFinish() }
                )
                .create()

        // Applies the eye shield mask with false here, while the loading dialog passes
        // FeatureSwitch.isEnabled().
        rewardDialog.window?.let {
            EyeShieldHelper.applyEyeShieldMask(it.findViewById<View>(android.R.id.content), false)
        }

        rewardDialog.show()
    }

    /**
     * When there is no context, showImmersiveProgressDialog returns null and the safe call skips
     * show.
     */
    internal fun showSubmitLoading() {
        submitDialog = showImmersiveProgressDialog(
            message = ResourceUtils.getString(LessonHomeResources.StringRes.tutor_video_submit_reward_info_desc)
        )
        submitDialog?.show()
    }

    /**
     * Returns the dialog without showing it; the message is set only when non-empty, otherwise the
     * layout's own text stays.
     */
    private fun showImmersiveProgressDialog(message: String?): Dialog? {
        val context = context ?: return null
        val dialog = ImmersiveDialog(context, LessonHomeResources.StyleRes.tutor_dialog)
        val dialogView: View = LayoutInflater.from(dialog.context).inflate(LessonHomeResources.LayoutIds.tutor_view_loading_dialog, null)
        if (!TextUtils.isEmpty(message)) {
            val dialogMsgLabel = dialogView.findViewById<View>(LessonHomeResources.IdRes.tutor_tv_dialog_msg) as TextView
            dialogMsgLabel.text = message
        }
        dialog.setContentView(dialogView)

        val eyeShieldMaskContainer = dialogView.findViewById<FrameLayout>(LessonHomeResources.IdRes.dialogEyeShieldMaskContainer)
        EyeShieldHelper.applyEyeShieldMask(eyeShieldMaskContainer, FeatureSwitch.isEnabled())

        // Cannot be cancelled by back or an outside touch, so only safeDismissSubmitDialog closes
        // it.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }
}
