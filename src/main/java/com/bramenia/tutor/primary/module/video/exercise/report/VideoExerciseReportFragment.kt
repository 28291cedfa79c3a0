/*
 * Shows the report for a finished video exercise. Once the view exists, onViewCreated binds
 * listeners, then loadContent shows the loading state and calls fetchReport, right away or after
 * 3000 ms when justFinished is set. fetchReport asks VideoExerciseApi for a ReportResult and
 * stores it in reportResult. It then either fills the views through bindReportData or switches to
 * a generating or error state, which share the loading layout and the load-fail panel. The
 * justFinished flag from the arguments runs through the whole flow: it picks the bottom button
 * text, the initial delay, the 404 handling and the animated gold reward.
 */
package com.bramenia.tutor.primary.module.video.exercise.report

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bramenia.android.common.helper.NetworkHelper2
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.common.widget.pressable.PressableImageView
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.api.retrofit.ApiError2
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.infra.widget.scroll.ObservableScrollView
import com.bramenia.tutor.primary.module.video.exercise.ExerciseResIds.ColorIds
import com.bramenia.tutor.primary.module.video.exercise.ExerciseResIds.LayoutIds
import com.bramenia.tutor.primary.module.video.exercise.ExerciseResIds.StringIds
import com.bramenia.tutor.primary.module.video.exercise.ExerciseResIds.ViewIds
import com.bramenia.tutor.primary.module.video.exercise.api.VideoExerciseApi
import com.bramenia.tutor.primary.module.video.exercise.api.VideoExerciseRequestBundle
import com.bramenia.tutor.primary.module.video.exercise.ui.StartScoreView
import java.text.SimpleDateFormat
import java.util.Date

class VideoExerciseReportFragment : BaseFragment() {
    override val layoutId: Int get() {
        return LayoutIds.tutor_p_video_exercise_report_fragment
    }

    /**
     * Null until fetchReport succeeds; bindReportData does nothing while it is still null.
     */
    internal var reportResult: ReportResult? = null
    /**
     * Read from the "isJustFinished" argument in onCreate; false when that argument is absent or
     * not a Boolean.
     */
    internal var justFinished: Boolean = false
    /**
     * Set at the end of onViewCreated and used by logPageExit to measure how long the page stayed
     * open, in milliseconds.
     */
    private var startTime: Long = 0
    /**
     * The -1 start value does not survive onCreate, which writes 0 when the "episodeId" argument
     * is missing or is not an Int; lessonId and teamId below follow the same rule.
     */
    internal var episodeId: Int = -1
    internal var lessonId: Int = -1
    internal var teamId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.episodeId = arguments?.get("episodeId") as? Int?:0
        this.lessonId = arguments?.get("lessonId") as? Int?:0
        this.teamId = arguments?.get("teamId") as? Int?:0
        this.justFinished = arguments?.get("isJustFinished") as? Boolean ?: false
    }

    /**
     * Runs on every resume, so the status bar padding and light text come back after returning to
     * this page, even if the generating or error state had set dark text.
     */
    override fun onResume() {
        super.onResume()
        StatusBarUtils.setStatusBarPaddingViewHeight(requireView().findViewById<View>(ViewIds.statusBarPaddingView))
        StatusBarUtils.setStatusBarLightText(activity?.window)
    }

    /**
     * Listeners are bound before loadContent because the load-fail panel's retry listener must
     * exist by the time an error state makes the panel visible.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        loadContent()
        startTime = TimeUtils.currentTimeMillis()

    }

    /**
     * The bottom button reads as the "ok" text right after finishing and as the "again" text
     * otherwise. Each listener object gets this fragment, so its behavior lives in those listener
     * classes.
     */
    private fun bindClickListeners() {
        if (justFinished) {
            requireView().findViewById<Button>(ViewIds.videoExerciseBottomButton).setText(StringIds.tutor_p_video_exercise_report_ok)
        } else {
            requireView().findViewById<Button>(ViewIds.videoExerciseBottomButton).setText(StringIds.tutor_p_video_exercise_report_again)
        }
        requireView().findViewById<PressableImageView>(ViewIds.videoExerciseReportBack).setOnClickListener(ReturnHomeClickListener(this))
        requireView().findViewById<PressableImageView>(ViewIds.backImage).setOnClickListener(ReportActionClickListener(this))
        requireView().findViewById<Button>(ViewIds.noReportCreateOk).setOnClickListener(ReportCloseClickListener(this))
        requireView().findViewById<Button>(ViewIds.videoExerciseBottomButton).setOnClickListener(OkLookAgainClickListener(this))
        requireView().findViewById<LinearLayout>(ViewIds.videoExerciseReportLoadFail).setOnClickListener(ShowReportClickListener(this))
        requireView().findViewById<ObservableScrollView>(ViewIds.videoExerciseReportScroll).setScrollViewListener(object : ObservableScrollView.ScrollViewListener {
            // Fades the title text as the content scrolls. f is the scroll offset divided by the
            // title bar height and is capped at 1 once y reaches the bar height. For example, a
            // 200 px bar scrolled to y = 50 gives f = 0.25.
            override fun onScrollChanged(scrollView: ObservableScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
                val layout = requireView().findViewById<RelativeLayout>(ViewIds.videoExerciseTitle)
                if (y >= layout.height) {
                    applyTitleAlpha(1.toFloat())
                } else {
                    val layout = requireView().findViewById<RelativeLayout>(ViewIds.videoExerciseTitle)
                    val f = y.toFloat()/(layout.height).toFloat()
                    applyTitleAlpha(f)
                }
            }

        })

    }

    /**
     * f runs from 0 to 1. The alpha is 255 - 255·f, so at f = 0 the text is opaque white and at f
     * = 1 it is fully transparent. For example, f = 0.25 gives alpha 191, because 191.25 is
     * truncated by toInt.
     */
    internal fun applyTitleAlpha(f: Float) {
        val color = Color.argb((255 - 255 * f).toInt(), 255, 255, 255)
        requireView().findViewById<TextView>(ViewIds.videoExerciseTitleText).setTextColor(color)
    }

    /**
     * The loading state is shown first, so the spinner and status dialog are up during the 3000 ms
     * delay that applies when justFinished is set.
     */
    internal fun loadContent() {
        showLoadingState()

        if (justFinished) {
            Handler().postDelayed(object : Runnable {
                override fun run() {
                    fetchReport()
                }

            }, 3000)
        } else {
            fetchReport()
        }

    }

    /**
     * toString() of the fragment is passed to the API constructor. Both callbacks return early
     * once the fragment is no longer added, so a late response does not touch a detached view.
     */
    internal fun fetchReport() {

        VideoExerciseApi(toString()).loadReport(VideoExerciseRequestBundle(episodeId, lessonId, teamId), object : ApiCallback<ReportResult>() {
            override fun onSuccess(result: ReportResult) {
                if (isAdded.not()) {
                    return
                }
                showContentState()
                this@VideoExerciseReportFragment.reportResult = result
                bindReportData()
            }

            // showContentState runs first to hide the status dialog; the generating or error state
            // then shows the loading layout again with the fail panel. A 404 counts as "still
            // generating" only when justFinished is set. Other errors pick the message from
            // whether the network is available.
            override fun onError(apiError: ApiError2) {
                if (isAdded.not()) return
                showContentState()
                if (apiError.responseCode == 404 && justFinished) {
                    showGeneratingState()
                } else {
                    if (NetworkHelper2.isNetworkAvailable(activity)) {
                        showErrorState("\u5c0f\u733f\u5f00\u5c0f\u5dee\u4e86\uff0c\u70b9\u51fb\u91cd\u8bd5")
                    } else {
                        showErrorState("")
                    }
                }
            }
        })
    }

    /**
     * Fills the report views from reportResult. The sections for video, single-choice and speaking
     * are each skipped when their summary object is null, so those views keep whatever they showed
     * before.
     */
    internal fun bindReportData() {
        val reportResult = reportResult ?: return

        requireView().findViewById<TextView>(ViewIds.videoExerciseTitleText).text = reportResult.title

        // Stays 0 when the report has no video. Otherwise video.during is scaled by 1000 into
        // milliseconds for Date.
        var nSecs: Long = 0
        reportResult.video?.let { video ->
            bindVideoInfo(video)
            requireView().findViewById<TextView>(ViewIds.videoExerciseClassName).text = video.title
            nSecs = video.during * 1000L
        }
        val data = Date(nSecs)
        val pattern = ""
        val format = SimpleDateFormat(pattern)
        requireView().findViewById<TextView>(ViewIds.videoExerciseClassTotalTime).text =
            String.format(ResourceUtils.getString3(StringIds.tutor_p_video_exercise_report_class_time), format.format(data))

        val singleChoicePickSummary = reportResult.singleChoicePickSummary
        if (singleChoicePickSummary != null) {
            // The total is colored through buildScoreText. The correct and wrong counts are
            // inserted as plain text into the format strings.
            requireView().findViewById<TextView>(ViewIds.videoExerciseChooseNumber).text =
                buildScoreText(ResourceUtils.getString3(StringIds.tutor_p_video_exercise_report_choice_result) + "", singleChoicePickSummary.total, "")
            requireView().findViewById<TextView>(ViewIds.videoExerciseCorrectNumber).text =
                String.format(ResourceUtils.getString3(StringIds.tutor_p_video_exercise_report_choice_correct), singleChoicePickSummary.correct)
            requireView().findViewById<TextView>(ViewIds.videoExerciseWrongNumber).text =
                String.format(ResourceUtils.getString3(StringIds.tutor_p_video_exercise_report_choice_wrong), singleChoicePickSummary.unCorrect)
        }

        val speakingTextSummary = reportResult.speakingTextSummary
        if (speakingTextSummary != null) {
            requireView().findViewById<TextView>(ViewIds.videoExerciseSpeakingNumber).text =
                buildScoreText(ResourceUtils.getString3(StringIds.tutor_p_video_exercise_report_speaking_result) + "", speakingTextSummary.total, "")
            requireView().findViewById<TextView>(ViewIds.videoExerciseSpeakingAverageScore).text =
                speakingTextSummary.starCount.toString()
        }

        // The rating view receives justFinished along with the earned and full star counts.
        requireView().findViewById<StartScoreView>(ViewIds.videoExerciseStartScoreView).setRating(reportResult.starCount, reportResult.fullStarCount, justFinished)
        // Right after finishing, the reward is handed to GoldRewardRunnable after 1000 ms.
        // Otherwise rewardScore is written directly into the gold text.
        if (justFinished) {
            Handler().postDelayed(GoldRewardRunnable(reportResult, this), 1000)
        } else {
            requireView().findViewById<TextView>(ViewIds.rewardGoldInitialText).text = reportResult.rewardScore.toString()
        }
    }

    /**
     * Sizes the cover frame and picture from the screen width. The frame is full width and 0.8 ×
     * width tall, and the picture is inset by fixed fractions of that frame. For example, a width
     * of 1000 gives an 800 px frame and a picture about 640 × 360 with margins of 184 left, 245
     * top and 176 right.
     */
    private fun bindVideoInfo(video: Video) {
        val screenWidth = ScreenUtils.getScreenWidth()
        val widthPercent = 0.8f
        val imagePaddingLeftExercisePercent = 0.184f
        val imagePaddingRightExercisePercent = 0.176f
        val imagePaddingTopExercisePercent = 0.30666667f
        val imagePaddingBottomExercisePercent = 0.24333334f

        val frontHeight = (screenWidth * widthPercent).toInt()
        val videoExercisePictureFront = requireView().findViewById<ImageView>(ViewIds.videoExercisePictureFront)
        videoExercisePictureFront.layoutParams = FrameLayout.LayoutParams(screenWidth, frontHeight)

        val params = FrameLayout.LayoutParams((screenWidth - screenWidth * imagePaddingLeftExercisePercent - screenWidth * imagePaddingRightExercisePercent).toInt(), (frontHeight - frontHeight * imagePaddingTopExercisePercent - frontHeight * imagePaddingBottomExercisePercent).toInt())
        params.setMargins((screenWidth * imagePaddingLeftExercisePercent).toInt(), (frontHeight * imagePaddingTopExercisePercent).toInt(), (screenWidth * imagePaddingRightExercisePercent).toInt(), 0)
        val videoExercisePicture = requireView().findViewById<ImageView>(ViewIds.videoExercisePicture)
        videoExercisePicture.layoutParams = params

        ImageLoader.loadImage(video.coverImageUrl, requireView().findViewById<ImageView>(ViewIds.videoExercisePicture))
    }

    /**
     * Returns head + score + tail with only the score colored. The span covers [start, end of
     * score) and is exclusive on both ends, so the tail appended after it stays uncolored. For
     * example, a head of "Total: " and a score of 12 color characters 7 to 8.
     */
    private fun buildScoreText(head: String, score: Int, tail: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder(head)
        val start = builder.length
        builder.append(score.toString())
        builder.setSpan(ForegroundColorSpan(ResourceUtils.getColor2(ColorIds.tutor_p_report_color_FFAC00)), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.append(tail)
        return builder
    }

    /**
     * Unlike showErrorState, this state keeps the noReportCreateOk button visible. It also puts a
     * fixed message in noNetworkTextView.
     */
    internal fun showGeneratingState() {
        requireView().findViewById<PressableImageView>(ViewIds.backImage).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(ViewIds.videoExerciseReportLoadingLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.videoExerciseReportLoadFail).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.noNetworkTextView).text = "\u5b66\u4e60\u62a5\u544a\u6b63\u5728\u751f\u6210\uff0c\u8bf7\u7a0d\u540e\u518d\u6765"
        requireView().findViewById<TextView>(ViewIds.videoExerciseTitleText).setTextColor(ResourceUtils.getColor2(ColorIds.tutor_color_std_Black_01))
        StatusBarUtils.setStatusBarDarkText(activity?.window)
        requireView().findViewById<Button>(ViewIds.noReportCreateOk).visibility = View.VISIBLE
    }

    /**
     * The message passed by fetchReport goes into noNetworkTextView, and the noReportCreateOk
     * button is hidden. Dark status bar text and a black title match the light loading background.
     */
    internal fun showErrorState(msg:String) {
        requireView().findViewById<PressableImageView>(ViewIds.backImage).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(ViewIds.videoExerciseReportLoadingLayout).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(ViewIds.videoExerciseReportLoadFail).visibility = View.VISIBLE
        requireView().findViewById<TextView>(ViewIds.videoExerciseTitleText).setTextColor(ResourceUtils.getColor2(ColorIds.tutor_color_std_Black_01))
        StatusBarUtils.setStatusBarDarkText(activity?.window)
        requireView().findViewById<TextView>(ViewIds.noNetworkTextView).text = msg
        requireView().findViewById<Button>(ViewIds.noReportCreateOk).visibility = View.GONE
    }

    /**
     * Opens the status dialog, which showContentState later dismisses. The title is black so it
     * can be read over the loading layout.
     */
    private fun showLoadingState() {
        requireView().findViewById<PressableImageView>(ViewIds.backImage).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(ViewIds.videoExerciseReportLoadingLayout).visibility = View.VISIBLE
        showStatusDialog(null)
        requireView().findViewById<TextView>(ViewIds.videoExerciseTitleText).setTextColor(ResourceUtils.getColor2(ColorIds.tutor_color_std_Black_01))
    }

    /**
     * Hides the back image and the loading layout and makes the title white again. The scroll
     * listener later fades that white title by changing its alpha.
     */
    internal fun showContentState() {
        requireView().findViewById<PressableImageView>(ViewIds.backImage).visibility = View.GONE
        requireView().findViewById<FrameLayout>(ViewIds.videoExerciseReportLoadingLayout).visibility = View.GONE
        dismissStatusDialog()
        requireView().findViewById<TextView>(ViewIds.videoExerciseTitleText).setTextColor(ResourceUtils.getColor2(ColorIds.tutor_color_std_White_01))
    }


    /**
     * Opens newPageId with the episode id and the milliseconds since startTime. If onViewCreated
     * has not run yet, startTime is still 0 and the duration becomes the raw current time.
     */
    internal fun logPageExit(newPageId: String) {
        RouteBuilder.create()
                    .put("EpisodeId", episodeId)
                    .put("duration", TimeUtils.currentTimeMillis() - startTime)
                    .openUrl(newPageId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object

}
