/*
 * Runs a preview player for a recorded video and lets the user upload it from the player's bottom
 * bar. Its arguments come from newBundle and are read lazily into a view model, so they must be
 * set before the view model or getVideoPlayerConfig is first used. Before preparing, the player
 * checks that the video file exists. Before the first playback, it may ask for storage permission,
 * and onRequestPermissionsResult resumes play. View model LiveData drives the upload dialog:
 * showUploadDialog stores the dialog in a field, and updateUploadProgress writes into that stored
 * dialog.
 */
package com.bramenia.tutor.module.littleteacher.player

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.bumptech.glide.Glide
import com.vallenix.tutor.app.helper.NotificationTitles
import com.bramenia.android.common.dialog.ImmersiveDialog
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.common.util.ResUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.common.widget.pressable.PressableImageView
import com.bramenia.android.track.ExpCategory
import com.bramenia.tutor.infra.permission.PermissionHelper
import com.bramenia.tutor.infra.prefs.PrefsStore
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.module.littleteacher.LittleTeacherArgument
import com.bramenia.tutor.module.littleteacher.R
import com.bramenia.tutor.module.littleteacher.helper.LittleTeacherDialogs

class PreviewVideoPlayerFragment : BaseVideoPlayerFragment() {

    /**
     * Captured once, when the fragment instance is constructed.
     */
    internal val startTime = TimeUtils.currentTimeMillis()
    /**
     * Holds the latest upload dialog so that updateUploadProgress can reach its progress text; it
     * stays null until showUploadDialog runs with a context.
     */
    internal var dialog: Dialog? = null
    /**
     * Once set, later showUploadFailDialog calls return early; nothing shown here resets it.
     */
    internal var hasShownPermissionDialog = false

    companion object {

        private val TAG: String = PreviewVideoPlayerFragment::class.java.simpleName
        private val KEY_LITTLE_TEACHER_ARGUMENT = TAG + ".LITTLE_TEACHER_ARGUMENT"
        private val KEY_ANSWER_STATUS = TAG + ".KEY_ANSWER_STATUS"
        private val KEY_VIDEO_URL = TAG + ".KEY_VIDEO_URL"

        /**
         * A null argument is allowed, because the viewModel falls back to a default
         * LittleTeacherArgument.
         */
        fun newBundle(argument: LittleTeacherArgument?, answerStatus: String, videoUrl: String): Bundle {
            val bundle = Bundle()
            bundle.putSerializable(KEY_LITTLE_TEACHER_ARGUMENT, argument)
            bundle.putString(KEY_ANSWER_STATUS, answerStatus)
            bundle.putString(KEY_VIDEO_URL, videoUrl)
            return bundle
        }
    }

    /**
     * The two strings are joined literally, so "0:12" and "1:30" display as "0:12 / 1:30".
     */
    override fun onCurrentPositionChanged(percent: Int, currentPosition: String, duration: String) {
        requireView().findViewById<SeekBar>(R.id.seekBar)!!.progress = percent
        requireView().findViewById<LineHeightTextView>(R.id.playProgress)!!.text = "$currentPosition / $duration"
    }

    /**
     * Built on first access from the fragment arguments. The factory ignores modelClass and always
     * builds PreviewVideoPlayerViewModel, and the provider reuses an existing instance for this
     * fragment instead of calling the factory again.
     */
    internal val viewModel by lazy {
        val argument: LittleTeacherArgument = ArgumentHelper.get(
                arguments,
                KEY_LITTLE_TEACHER_ARGUMENT
        ) ?: LittleTeacherArgument()
        // A missing status falls back to "noAnswer".
        val answerStatus: String = ArgumentHelper.getString(arguments, KEY_ANSWER_STATUS, "noAnswer")
        ?: "noAnswer"
        ViewModelProviders.of(this,
                object : ViewModelProvider.Factory {
                    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                        // The video URL is read through getVideoPlayerConfig, so it uses the same
                        // KEY_VIDEO_URL value as the player.
                        return PreviewVideoPlayerViewModel(argument, LittleTeacherSubmitRepository(), getVideoPlayerConfig().videoUrl, answerStatus) as T
                    }
                }
        ).get(PreviewVideoPlayerViewModel::class.java)
    }

    /**
     * Returns silently when context or resId is null; any Throwable raised while starting the
     * Glide load is logged, not rethrown.
     */
    fun ImageView.setAnimatedWebp(resId: Int?) {
        if (context == null || resId == null) return
        try {
            Glide.with(context)
                    .load(resId)
                    .a(ImageLoadListener())
                    .b(true)
                    .into(this)
        } catch (e: Throwable) {
            ExpCategory.instance.log("PreviewVideoPlayerFragment/setAnimatedWebp", ErrorLogBlock(e))
        }
    }

    /**
     * When the view model reports no video file, the prepare action is dropped and only the dialog
     * is shown.
     */
    override fun beforePreparePlayer(action: () -> Unit) {
        if (viewModel.isVideoFileExist()) {
            action()
        } else {
            showFileNotExistDialog()
        }
    }

    override fun beforePlayOnPrepared(playAction: () -> Unit) {
        // The dialog is offered only while the stored flag is false and permission is missing. In
        // that branch playAction is not called here, and play continues in
        // onRequestPermissionsResult.
        if (!PrefsStore.defaultStore().getBoolean("hasRequestStoragePermission", false) && !hasExternalStoragePermission()) {
            LittleTeacherDialogs.showConfirmDialog(
                    context = context,
                    message = ResUtils.getString(R.string.tutor_permission_description_external_storage, NotificationTitles.getAppName()),
                    confirmAction = StoragePermissionAction(this))
        } else {
            playAction()
        }
        // Set on every call, even when playback went ahead, so the confirm dialog can appear at
        // most once while the stored flag stays true.
        PrefsStore.defaultStore().putBoolean("hasRequestStoragePermission", true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Plays for request code 1 whatever the grant results are.
        if (requestCode == 1) {
            playVideo()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView()
        startObserve()
    }

    override fun onResume() {
        // Eye shield is switched off before the base class resumes.
        ignoreEyeShield()
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Released after the base class is destroyed.
        viewModel.release()
    }

    override fun getEpisodeId(): Int {
        return viewModel.argument.episodeId
    }

    /**
     * A new config is built on every call; a missing URL becomes an empty string.
     */
    override fun getVideoPlayerConfig(): VideoPlayerConfig {
        return VideoPlayerConfig(
                videoUrl = ArgumentHelper.getString(arguments, KEY_VIDEO_URL, "") ?: "",
                allowUpload = true,
                backImage = R.drawable.tutor_little_teacher_video_back,
                looping = true,
                parametersProject = "offline"
        )
    }

    override fun getBottomBarResId(): Int {
        return R.layout.tutor_little_teacher_preview_player_bottom_bar
    }

    override fun onClickBack() {
        LittleTeacherDialogs.showVideoPreviewBackAlert(context ?: return, PlayerActionE(this))
    }

    override fun onPlayCompletion() {
        // Only when the config is not looping: the video is paused and rewound to the start.
        if (!getVideoPlayerConfig().looping) {
            pauseVideo()
            playerService.seekTo(0L)
        }
    }

    private fun ignoreEyeShield() {
        // Skipped when the fragment is not attached to an activity.
        EyeShieldHelper.setEyeShield(activity ?: return, false)
    }

    private fun setupView() {
        requireView().findViewById<SeekBar>(R.id.seekBar)!!.setOnTouchListener(TouchBlockingListener.instance)
        requireView().findViewById<PressableImageView>(R.id.backBtn)!!.scaleType = ImageView.ScaleType.CENTER_CROP
        requireView().findViewById<Button>(R.id.uploadVideo)!!.setOnClickListener(ClickTrackingListener(this))
    }


    private fun startObserve() {
        // All observers use the fragment as lifecycle owner, so updates stop when it is destroyed.
        val model = viewModel
        model.observeLoading()
        model.observeContent()
        model.observeEvent()
    }

    private fun PreviewVideoPlayerViewModel.observeLoading() {
        loadingVisibility
                .observe(this@PreviewVideoPlayerFragment, VisibilityObserver(this@PreviewVideoPlayerFragment))
    }

    private fun PreviewVideoPlayerViewModel.observeEvent() {
        openUriEvent.observe(this@PreviewVideoPlayerFragment, OpenUriObserver(this@PreviewVideoPlayerFragment))
        unitEvent.observe(this@PreviewVideoPlayerFragment, UnitEventObserver(this@PreviewVideoPlayerFragment))
        submitTrackEvent.observe(this@PreviewVideoPlayerFragment, SubmitTrackObserver(this@PreviewVideoPlayerFragment))
        showDialogEvent.observe(this@PreviewVideoPlayerFragment, ShowDialogObserver(this@PreviewVideoPlayerFragment))

    }

    private fun PreviewVideoPlayerViewModel.observeContent() {
        loadingDialogShown.observe(this@PreviewVideoPlayerFragment, LoadingDialogObserver(this@PreviewVideoPlayerFragment))
        uploadProgress.observe(this@PreviewVideoPlayerFragment, ProgressObserver(this@PreviewVideoPlayerFragment))
    }

    internal fun showUploadDialog() {
        // Returns without a dialog when the fragment is detached. The dialog is stored before it
        // is shown, so progress updates can find it.
        val dialog = ImmersiveDialog(context ?: return)
        this.dialog = dialog
        dialog.setContentView(R.layout.tutor_little_teacher_upload_dialog)
        // Not cancelable, so the user cannot dismiss it while the upload is in progress.
        dialog.setCancelable(false)
        dialog.window?.let {
            EyeShieldHelper.applyEyeShieldMask(it.findViewById<View>(android.R.id.content), false)
        }
        dialog.show()
        // The animation is set after show, once the content view exists.
        dialog.findViewById<ImageView>(R.id.uploadView)!!
                .setAnimatedWebp(R.drawable.tutor_little_teacher_webp_upload_loading)
    }

    private fun showFileNotExistDialog() {
        LittleTeacherDialogs.showConfirmDialog(
                context = context,
                title = ResUtils.getString(R.string.tutor_little_teacher_video_file_not_exist_title),
                message = ResUtils.getString(R.string.tutor_little_teacher_video_file_not_exist_description),
                confirmAction = PlayerActionEReplay(this)
        )
    }

    internal fun showUploadFailDialog() {
        // Only the first failure shows a dialog, because of the flag set below.
        if (hasShownPermissionDialog) {
            return
        }
        LittleTeacherDialogs.showVideoSubmitFailDialog(
                context = context,
                submitAction = ResetAndRetryAction(this),
                faqAction = HideAction(this))
        hasShownPermissionDialog = true
    }

    internal fun hasExternalStoragePermission(): Boolean = PermissionHelper.hasStoragePermission(context)

    internal fun updateUploadProgress(progress: Int) {
        // For example, 42 shows as "42%". Nothing happens when no dialog is stored or the view is
        // absent.
        dialog?.findViewById<TextView>(R.id.uploadProgress)?.text = "$progress%"
    }
}
