/*
 * Shows a lesson episode's completion report and leaves the decisions to a presenter built from
 * the fragment arguments, while this class only renders the results and starts navigation. The
 * presenter is attached once the view exists and detached before the view is torn down, and it
 * drives the view through the EpisodeReportView callbacks (report cards, title bar, complete
 * button, progress, exit). Sharing captures the report container as a bitmap, writes it to a temp
 * file on the AsyncTask thread pool through SaveBitmapTask, and passes the path to the share
 * popup.
 */
package com.bramenia.tutor.module.lessonhome.report

import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.bramenia.android.common.text.SpanBuilder
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.android.common.view.ViewUtils
import com.bramenia.android.common.widget.pressable.PressableTextView
import com.bramenia.android.mediator.ServiceLocator
import com.bramenia.tutor.highschool.module.episodecomment.fragmentroute.CommentFragmentRouterImpl
import com.bramenia.tutor.infra.avatar.BitmapUtils
import com.bramenia.tutor.infra.avatar.SaveBitmapTask
import com.bramenia.tutor.infra.cache.TutorCacheHelper
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.bramenia.tutor.infra.share.ShareHelper
import com.bramenia.tutor.infra.share.support.Shareable
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.episode.base.model.CommentQualification
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.report.ui.ReportCard
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference

class LessonEpisodeReportFragment : BaseFragment(), Shareable, EpisodeReportView {

    /**
     * Created on first access, which is normally onViewCreated. The episode may be null, but the
     * report data must be present, because the non-null cast throws if the argument is missing.
     */
    internal val presenter by lazy {
        val episode = ArgumentHelper.getSerializable(arguments, argEpisodeKey) as Episode?
        val reportData = ArgumentHelper.getSerializable(arguments, argEpisodeReportDataKey) as EpisodeReportData

        LessonEpisodeReportPresenter(episode, reportData)
    }

    override fun getLayoutResId(): Int = LessonHomeResources.LayoutIds.tutor_fragment_lesson_episode_report

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Attached only after super has set up the view, because the presenter's render callbacks
        // look views up through requireView().
        presenter.attachView(this)
    }

    override fun onDestroyView() {
        // Detached before super tears the view down, so no later presenter callback reaches a view
        // that is gone.
        presenter.detachView(this)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Clears any status dialog still open when the fragment returns to the foreground, such as
        // the loading dialog that startShare opens.
        dismissStatusDialog()
    }

    override fun interceptOnBackPressed(): Boolean {
        // Back is handled through the complete button's visibility, which renderCompleteBtn
        // controls.
        val completeBtn = requireView().findViewById<PressableTextView>(LessonHomeResources.IdRes.completeBtn)
        // The complete action runs only while the button is visible, and then consumes the back
        // press. Otherwise the back press reaches the base handler.
        if (completeBtn.visibility == View.VISIBLE) {
            presenter.onCompleteBtnClicked()
            return true
        }
        return super.interceptOnBackPressed()
    }

    override fun launchCommentAndExit(episode: Episode, qualification: CommentQualification?) {
        // A qualification that supports tags opens the episode-comment router's fragment.
        // Otherwise the comment service's fragment is opened with the episode under its class name
        // and write_comment set to true. Both branches use request code 134.
        if (qualification != null && qualification.isSupportTag) {
            launchModal(CommentFragmentRouterImpl.getFragmentClass(), CommentFragmentRouterImpl.createArguments(episode, null), 134)
        } else {
            val args = Bundle()
            args.putSerializable(Episode::class.java.name, episode)
            args.putBoolean("write_comment", true)
            launchModal(ServiceLocator.getCommentService().getCommentFragmentClass(), args, 134)
        }
        // The report closes right after the comment screen is launched, so returning from the
        // comment does not show the report again.
        finishWithAnimation()
    }

    override fun renderReport(episodeReportData: EpisodeReportData) {
        // 标题
        requireView().findViewById<TextView>(LessonHomeResources.IdRes.reportTitle).text = SpanBuilder.create()
            .append("你完成了\n第 ")
            .append((episodeReportData.agendaOrdinal + 1).toString()).setBold()
            .append(" 节课程").build()

        // 课程时长
        val durationSection = requireView().findViewById<ReportCard>(LessonHomeResources.IdRes.durationSection)
        val durationInfo = episodeReportData.liveDuringInfo
        // The duration card is hidden when there is no duration info; the text and progress below
        // are filled only when it exists.
        durationSection.visibility = if (episodeReportData.liveDuringInfo != null) View.VISIBLE else View.GONE
        if (durationInfo != null) {
            // 时长
            requireView().findViewById<TextView>(LessonHomeResources.IdRes.inClassDurationView).text = SpanBuilder.create()
                .append(durationInfo.inClassMinutes.toString())
                .setAbsoluteSize(38, true)
                .append("分钟")
                .setAbsoluteSize(15, true)
                .build()
            // 进度条与进度
            requireView().findViewById<ProgressBar>(LessonHomeResources.IdRes.durationProgress).apply {
                max = 100
                // Multiplying before dividing keeps the integer percentage: 45 of 60 minutes gives
                // 4500 / 60 = 75.
                progress = durationInfo.inClassMinutes * 100 / durationInfo.totalMinutes
            }
            // 描述
            requireView().findViewById<TextView>(LessonHomeResources.IdRes.durationDesc).text = if (durationInfo.totalMinutes == durationInfo.inClassMinutes) {
                "共 ${durationInfo.totalMinutes} 分钟，全勤"
            } else {
                "共 ${durationInfo.totalMinutes} 分钟，${durationInfo.totalMinutes - durationInfo.inClassMinutes} 分钟不在教室"
            }
        }

        // 学币
        val coinSection = requireView().findViewById<ReportCard>(LessonHomeResources.IdRes.coinSection)
        // The card appears only for a positive reward count, but the "+N" text is set every time,
        // so a zero count still writes "+0" into the hidden view.
        coinSection.visibility = if (episodeReportData.liveRewardCount > 0) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(LessonHomeResources.IdRes.coinNum).text = "+${episodeReportData.liveRewardCount}"

        // 随堂测
        val exerciseSection = requireView().findViewById<ReportCard>(LessonHomeResources.IdRes.exerciseSection)
        val exerciseInfo = episodeReportData.liveExerciseInfo
        // The card is hidden when the info is null or totalCount is zero or less, yet the three
        // counts are still filled whenever the info is non-null.
        exerciseSection.visibility = if (exerciseInfo == null || exerciseInfo.totalCount <= 0) View.GONE else View.VISIBLE
        exerciseInfo?.also {
            // 随堂测数据
            requireView().findViewById<TextView>(LessonHomeResources.IdRes.exerciseRightAnswerView).text = it.correctCount.toString()
            requireView().findViewById<TextView>(LessonHomeResources.IdRes.exerciseNoneAnswerView).text = it.missedCount.toString()
            requireView().findViewById<TextView>(LessonHomeResources.IdRes.exerciseWrongAnswerView).text = it.wrongCount.toString()
        }

        // MVP 荣誉
        episodeReportData.liveHonors.find { it.type == HonorType.MVP }?.also { mvp ->
            requireView().findViewById<ReportCard>(LessonHomeResources.IdRes.mvpSection).visibility = View.VISIBLE
            requireView().findViewById<TextView>(LessonHomeResources.IdRes.mvpTitle).text = mvp.title
            requireView().findViewById<TextView>(LessonHomeResources.IdRes.mvpDesc).text = mvp.desc
        }

        // 学神 荣誉
        episodeReportData.liveHonors.find { it.type == HonorType.STRAIGHT_CORRECT }?.also { god ->
            requireView().findViewById<ReportCard>(LessonHomeResources.IdRes.godSection).visibility = View.VISIBLE
            requireView().findViewById<TextView>(LessonHomeResources.IdRes.godTitle).text = god.title
            requireView().findViewById<TextView>(LessonHomeResources.IdRes.godDesc).text = god.desc
        }
    }

    override fun renderTitleBar(show: Boolean) {
        // 标题栏是否显示
        val titleBarContainer = requireView().findViewById<LinearLayout>(LessonHomeResources.IdRes.titleBarContainer)
        // The avatar's top margin changes with the bar: 40dp when the bar is shown and 88dp when
        // it is hidden.
        titleBarContainer.visibility = if (show) View.VISIBLE else View.GONE
        if (show) {
            // Only the visible bar gets status-bar padding and the share listener on its right
            // action. The hidden case applies the window's status bar style instead.
            StatusBarUtils.setStatusBarPaddingViewHeight(requireView().findViewById(LessonHomeResources.IdRes.statusBarPaddingView))
            // 设置分享动作
            requireView().findViewById<TitleNavigation>(LessonHomeResources.IdRes.titleBar).setOnRightClickListener(StartShareFunction(this))
            // 头像位置
            ViewUtils.setTopMargin(requireView().findViewById<ImageView>(LessonHomeResources.IdRes.headImageView), ScreenUtils.dpToPx(40.0f))
        } else {
            StatusBarUtils.applyStatusBarStyle(activity?.window)
            // 头像位置
            ViewUtils.setTopMargin(requireView().findViewById<ImageView>(LessonHomeResources.IdRes.headImageView), ScreenUtils.dpToPx(88.0f))
        }
    }

    override fun renderCompleteBtn(show: Boolean) {
        val completeBtn = requireView().findViewById<PressableTextView>(LessonHomeResources.IdRes.completeBtn)
        completeBtn.visibility = if (show) View.VISIBLE else View.GONE
        // Enabled state follows visibility. The click listener is attached only when shown, and a
        // hidden button is also disabled.
        completeBtn.isEnabled = show
        if (show) {
            completeBtn.setOnClickListener(CompleteButtonClickListener(this))
        }
    }

    override fun showProgress() {
        // Shows a progress indicator through the base fragment, with true passed to
        // showWeakProgress; dismissProgress closes it through dismissStatusDialog.
        showWeakProgress(true)
    }

    override fun dismissProgress() {
        dismissStatusDialog()
    }

    override fun exit() {
        finishWithAnimation()
    }

    internal fun startShare(view: View) {
        showStatusDialog("加载中...")

        // Starts as an empty string so the emptiness check below can detect a temp file that could
        // not be created. The same reference is later handed to the result handler.
        val bitmapPath = AtomicReference<String?>("")
        try {
            // If newTempFile throws IOException, the reference keeps its empty value, the user
            // gets a failure toast and the dialog is dismissed.
            bitmapPath.set(TutorCacheHelper.newTempFile("episodeReport.jpg").toString())

        } catch (e: IOException) {
            ToastUtils.show(this, "生成图片失败")
            dismissStatusDialog()
        }

        // On failure the method stops here, and no capture or save task is started.
        if (TextUtils.isEmpty(bitmapPath.get())) {
            return
        }

        // The report container is captured on the calling thread before the task starts; the task
        // then writes the bitmap to the temp path on the shared thread pool.
        val capture = BitmapUtils.captureView(requireView().findViewById<LinearLayout>(LessonHomeResources.IdRes.episodeReportContainer))
        SaveBitmapTask(ShareResultHandler(this, bitmapPath))
            .executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR,
                bitmapPath.get(),
                capture)
    }

    /**
     * The fragment's own view anchors the popup, and the chosen platform receives the saved image
     * path through PlatformShareAction.
     */
    internal fun launchShareDialog(imagePath: String) {
        val layoutInflater = LayoutInflater.from(activity)
        ShareHelper.showSharePopup(layoutInflater, view, PlatformShareAction(this, imagePath))
    }

    companion object {
        private val TAG = LessonEpisodeReportFragment::class.java.simpleName
        /**
         * Keys carry the class's simple name as a prefix, and the lazy presenter reads them back.
         */
        private val argEpisodeKey = "$TAG.ARG_EPISODE"
        private val argEpisodeReportDataKey = "$TAG.ARG_EPISODE_REPORT_DATA"

        /**
         * Stores the possibly null episode and the required report data under the keys above, plus
         * activity_transparent_status_bar set to true.
         */
        fun newArguments(episodeReportData: EpisodeReportData, episode: Episode?): Bundle {
            val arguments = Bundle()
            arguments.putSerializable(argEpisodeKey, episode)
            arguments.putSerializable(argEpisodeReportDataKey, episodeReportData)
            arguments.putBoolean("activity_transparent_status_bar", true)
            return arguments
        }
    }
}
