/*
 * Lets the user rate an episode, pick tags and write a comment, then shows the submitted result.
 * onCreate reads the episode and an optional existing comment from the arguments and builds a
 * CommentEditPresenter. The fragment's CommentEditView callbacks switch the layout between an
 * editing panel (showTags) and a result panel (showSubmittedComment). Choosing a rate rebuilds the
 * tag chips and clears selectedTags, which the chip listeners and submitCommentText share. The
 * title bar's right button validates the input, builds a Comment and passes it to
 * presenter.submitComment; showComment or showError then handles the outcome.
 */
package com.bramenia.tutor.highschool.module.episodecomment

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bramenia.android.common.helper2.afterTextChanged
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.common.util.ToastUtils
import com.bramenia.tutor.highschool.module.episodecomment.model.HCommentTagBundle
import com.bramenia.tutor.highschool.module.episodecomment.ui.HCommentRateAnimButtonGroup
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.api.base.NetApiException
import com.bramenia.tutor.infra.avatar.loadAvatar
import com.bramenia.tutor.infra.deeplink.UriDispatcher
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.mvp.fragment.MvpFragment
import com.bramenia.tutor.infra.mvp.presenter.Presenter
import com.bramenia.tutor.infra.mvp.view.LoadingConfig
import com.bramenia.tutor.infra.navigation.TitleNavigation
import com.bramenia.tutor.infra.network.HttpStatusUtils
import com.vallenix.tutor.ui.TutorFlowLayout
import com.bramenia.tutor.infra.widget.list.view.ListStateView
import com.bramenia.tutor.infra.widget.text.LineHeightTextView
import com.bramenia.tutor.infra.widget.text.TutorEditText
import com.bramenia.tutor.model.comment.Comment
import com.bramenia.tutor.model.comment.CommentRateType
import com.bramenia.tutor.model.comment.CommentTag
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.comment.base.helper.CommentInputValidator
import com.bramenia.tutor.module.comment.base.ui.CommentLabelFactory

class EpisodeCommentFragment : MvpFragment(), CommentEditView {
    override lateinit var presenter: CommentEditContract

    /**
     * Tags picked for the current rate. The list is cleared each time a rate is chosen and copied
     * into the Comment on submit. It is internal, and each CommentTagClickListener receives this
     * fragment.
     */
    internal val selectedTags = mutableListOf<CommentTag>()
    /**
     * Null until a rate button is chosen. It goes to the validator, and its value becomes the
     * comment's rate.
     */
    private var selectedRate: CommentRateType? = null
    private lateinit var teacherAvatarView: ImageView
    private lateinit var teacherNameView: TextView
    private lateinit var teacherRoleView: TextView
    /**
     * Lazy because requireView() throws before the view exists, so the first read must come after
     * onCreateView.
     */
    override val loadingConfig: LoadingConfig by lazy {
        LoadingConfig(requireView().findViewById<ListStateView>(R.id.loadingStateView))
    }

    override fun getLayoutResId(): Int {
        return R.layout.tutor_h_episode_fragment_episode_comment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? casts give null when an extra is missing or has another type. Without an episode
        // the screen finishes and returns before any presenter is built.
        val episode = arguments?.get(KEY_EPISODE) as? Episode
        if (episode == null) {
            finishWithAnimation()
            return
        }
        // A null comment is passed through unchanged to the presenter.
        val comment = arguments?.get(KEY_COMMENT) as? Comment
        presenter = CommentEditPresenter(episode, comment)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Resize keeps the editor visible above the keyboard, and the keyboard starts hidden.
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
        )
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreatedBeforeAttach(view: View, savedInstanceState: Bundle?) {
        super.onViewCreatedBeforeAttach(view, savedInstanceState)
        // Modal launches get a text label on the left of the title bar instead of showLeft().
        if (isLaunchedByModal) {
            view.findViewById<TitleNavigation>(R.id.titleBar).setLeftText("取消")
        } else {
            view.findViewById<TitleNavigation>(R.id.titleBar).showLeft()
        }
        teacherAvatarView = view.findViewById(R.id.teacherAvatar)
        teacherNameView = view.findViewById(R.id.teacherName)
        teacherRoleView = view.findViewById(R.id.teacherRole)
    }

    override fun showError(e: NetApiException?, errorRes: Int, toastRes: Int, retryAction: (() -> Unit)?) {
        // MvpFragment and CommentEditView both declare this signature, so Kotlin requires an
        // override that picks one; this one delegates to the interface's version.
        super<CommentEditView>.showError(e, errorRes, toastRes, retryAction)
    }

    override fun showEpisode(episode: Episode) {
        requireView().findViewById<LineHeightTextView>(R.id.episodeTitle).text = episode.name
        requireView().findViewById<LineHeightTextView>(R.id.episodeSubtitle).text =
            TimeUtils.formatDateRange(episode.startTime, episode.endTime)
        // The avatar is loaded from its thumbnail URL, and the role line is always hidden on this
        // screen.
        teacherAvatarView.loadAvatar(ApiUrls.getThumbnailUrl(episode.teacher.avatar))
        teacherNameView.text = episode.teacher.nickname
        teacherRoleView.visibility = View.GONE
    }

    /**
     * Shows the editing panel and wires the submit button, rate selection and character counter.
     * tags holds one bundle per rate type and may be null, in which case no chips appear.
     */
    override fun showTags(tags: List<HCommentTagBundle>?) {
        requireView().findViewById<View>(R.id.contentViewToComment).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.contentViewCommented).visibility = View.GONE
        requireView().findViewById<TitleNavigation>(R.id.titleBar).apply {
            setRightText("确定")
            setRightTextColorRes(R.color.tutor_color_std_Orange_01)
            onRightClickListener = {
                submitCommentText()
                RouteBuilder.create().openUrl("/click/comment/submit")
            }
        }
        // On each selection the rate is stored, the chips are rebuilt for it, and the hint changes
        // (one text for GOOD, another for every other rate). A route URL specific to the rate is
        // opened; other values open none.
        requireView().findViewById<HCommentRateAnimButtonGroup>(R.id.rateButtonGroup).onCommentRateSelected = {
            selectedRate = it
            updateTagList(it, tags)
            requireView().findViewById<TutorEditText>(R.id.commentEditor).hint = when (it) {
                CommentRateType.GOOD -> "谢谢猿宝的肯定，快夸夸你的老师和课程吧~"
                else -> "说说老师或者课程哪里需要改进吧~"
            }
            when (it) {
                CommentRateType.INFERIOR -> RouteBuilder.create().openUrl("/click/comment/bad")
                CommentRateType.MEDIUM -> RouteBuilder.create().openUrl("/click/comment/ordinary")
                CommentRateType.GOOD -> RouteBuilder.create().openUrl("/click/comment/good")
                else -> {}
            }
        }
        requireView().findViewById<TutorEditText>(R.id.commentEditor).afterTextChanged {
            // Shows the current length over 200, e.g. 37 characters gives "37/200". The limit is
            // not enforced here.
            requireView().findViewById<TextView>(R.id.commentEditorCounter).text = "${it.length}/200"
        }
    }

    private fun submitCommentText() {
        // The validator returns an error message, or null or empty when the input passes. On
        // failure the message is toasted and nothing is submitted.
        val validateResult = CommentInputValidator.getInputError(requireView().findViewById<TutorEditText>(R.id.commentEditor), selectedRate)
        if (validateResult.isNullOrEmpty()) {
            val comment = Comment().apply {
                setRate(selectedRate?.value)
                // toList() copies the list, so a later selectedTags.clear() cannot change the
                // submitted comment.
                commentTags = selectedTags.toList()
                comment = requireView().findViewById<TutorEditText>(R.id.commentEditor).text.toString()
            }
            presenter.submitComment(comment)
        } else {
            ToastUtils.showToast(this@EpisodeCommentFragment, validateResult)
        }
    }


    override fun showProgress() {
        // The dialog stays up until showComment or showError dismisses it.
        showStatusDialog(R.string.tutor_submitting)
    }

    override fun showComment(comment: Comment) {
        dismissStatusDialog()
        showSubmittedComment(comment)
        // The no-argument Handler posts to the current thread's looper. After a 1000 ms pause
        // showing the result, the screen finishes with result code -1 (Activity.RESULT_OK) and the
        // comment under "comment_tag".
        Handler().postDelayed({
            val resultIntent = Intent()
            resultIntent.putExtra("comment_tag", comment)
            setResultAndFinish(-1, resultIntent)
        }, 1000)
    }

    override fun showError(e: NetApiException?) {
        dismissStatusDialog()
        // UriDispatcher is tried first, with a retry that resubmits the same editor state. When it
        // reports the error as handled, no other branch runs.
        if (UriDispatcher.handleNetError(e, this) {
                submitCommentText()
            }) {
            // 成功处理了特殊错误码
        } else if (e?.code == 412) {
            ToastUtils.showToast(activity, ResourceUtils.getString(R.string.tutor_forbidden_words))
        } else if (e?.code == 403) {
            val message = e?.apiExceptionData?.message
            if (!message.isNullOrBlank()) {
                CommentInputValidator.showAlert(activity, message) {
                    finishWithAnimation()
                }
            } else {
                ToastUtils.showToast(activity, ResourceUtils.getString(R.string.tutor_comment_failed))
            }
        } else {
            // A non-null error that HttpStatusUtils classes as 9xx gets the network-error toast.
            // Every other case, including a null exception, gets the generic failure toast.
            if (e != null && !HttpStatusUtils.isNot9xx(e.code)) {
                ToastUtils.showToast(this, R.string.tutor_api_net_error)
            } else {
                ToastUtils.showToast(activity, ResourceUtils.getString(R.string.tutor_comment_failed))
            }
        }
    }

    /**
     * A null rate only hides the chip container. Otherwise the old chips and selections are
     * dropped, and only the bundle whose rateType matches is shown; choosing MEDIUM, for example,
     * shows just the MEDIUM bundle's tags. A missing or empty bundle hides the container.
     */
    private fun updateTagList(rateType: CommentRateType?, tags: List<HCommentTagBundle>?) {
        if (rateType == null) {
            requireView().findViewById<TutorFlowLayout>(R.id.commentLabelContainer).visibility = View.GONE
        } else {
            // When the fragment has no context this returns before clearing, so the previous chips
            // and selections remain.
            val context = context ?: return
            requireView().findViewById<TutorFlowLayout>(R.id.commentLabelContainer).removeAllViews()
            selectedTags.clear()
            val tagsCurr = tags?.find { it.rateType == rateType }?.commentTags
            if (tagsCurr.isNullOrEmpty()) {
                requireView().findViewById<TutorFlowLayout>(R.id.commentLabelContainer).visibility = View.GONE
            } else {
                tagsCurr?.forEach {
                    requireView().findViewById<TutorFlowLayout>(R.id.commentLabelContainer).addView(
                        CommentLabelFactory.createSimpleLabelView(context, it.name)
                            .apply {
                                setOnClickListener(CommentTagClickListener(this, it, this@EpisodeCommentFragment, context))
                            }
                    )
                }
                requireView().findViewById<TutorFlowLayout>(R.id.commentLabelContainer).visibility = View.VISIBLE
            }
        }
    }

    /**
     * Switches to the result panel and removes the submit button, so the comment cannot be
     * submitted again. The comment's rate, tags, text and time are then shown.
     */
    override fun showSubmittedComment(comment: Comment) {
        requireView().findViewById<View>(R.id.contentViewToComment).visibility = View.GONE
        requireView().findViewById<View>(R.id.contentViewCommented).visibility = View.VISIBLE
        requireView().findViewById<TitleNavigation>(R.id.titleBar).hideRight()
        showRateResult(comment.rate)
        if (comment.commentTags.isNullOrEmpty()) {
            requireView().findViewById<View>(R.id.commentedLabelContainer).visibility = View.GONE
        } else {
            requireView().findViewById<View>(R.id.commentedLabelContainer).visibility = View.VISIBLE
            // Old labels are removed first, so calling this again does not duplicate them.
            requireView().findViewById<LinearLayout>(R.id.commentedLabelContainer).removeAllViews()
            comment.commentTags?.forEach {
                requireView().findViewById<ViewGroup>(R.id.commentedLabelContainer).addView(
                    CommentLabelFactory.createSimpleLabelView(
                        requireView().findViewById<TutorFlowLayout>(R.id.commentLabelContainer).context,
                        it.name
                    )
                )
            }
        }
        if (comment.comment.isNullOrEmpty()) {
            requireView().findViewById<LineHeightTextView>(R.id.commentedContentView).visibility = View.GONE
        } else {
            requireView().findViewById<LineHeightTextView>(R.id.commentedContentView).apply {
                visibility = View.VISIBLE
                text = comment.comment
            }
        }
        requireView().findViewById<LineHeightTextView>(R.id.commentedTime).apply {
            // Date and time are formatted separately from createdTime and joined with a space.
            text = "${TimeUtils.formatDate(comment.createdTime)} ${TimeUtils.formatTime(comment.createdTime)}"
        }
    }

    private fun showRateResult(rate: CommentRateType?) {
        // Each known rate sets its own image, label and color selector. A null or other rate
        // leaves them as laid out.
        when (rate) {
            CommentRateType.GOOD -> {
                requireView().findViewById<ImageView>(R.id.commentedRateImage).setImageResource(R.drawable.tutor_h_episode_image_commented_good_rate)
                requireView().findViewById<TextView>(R.id.commentedRateText).apply {
                    text = "好评"
                    setTextColor(ResourceUtils.getColorStateList(R.color.tutor_h_selector_comment_good_rate_text))
                }
            }
            CommentRateType.MEDIUM -> {
                requireView().findViewById<ImageView>(R.id.commentedRateImage).setImageResource(R.drawable.tutor_h_episode_image_commented_medium_rate)
                requireView().findViewById<TextView>(R.id.commentedRateText).apply {
                    text = "中评"
                    setTextColor(ResourceUtils.getColorStateList(R.color.tutor_h_selector_comment_medium_rate_text))
                }
            }
            CommentRateType.INFERIOR -> {
                requireView().findViewById<ImageView>(R.id.commentedRateImage).setImageResource(R.drawable.tutor_h_episode_image_commented_inferior_rate)
                requireView().findViewById<TextView>(R.id.commentedRateText).apply {
                    text = "差评"
                    setTextColor(ResourceUtils.getColorStateList(R.color.tutor_h_selector_comment_inferior_rate_text))
                }
            }
            else -> {}
        }
        // Always set, so the color state lists apply their selected-state color.
        requireView().findViewById<TextView>(R.id.commentedRateText).isSelected = true
    }

    companion object {
        private val TAG = EpisodeCommentFragment::class.java.simpleName
        /**
         * The class's simple name prefixes the keys, keeping them distinct from other extras in
         * the same Bundle.
         */
        private val KEY_EPISODE = "$TAG.ARG_EPISODE"
        private val KEY_COMMENT = "$TAG.ARG_COMMENT"

        /**
         * Builds the arguments onCreate reads. Passing a null comment stores null under its key,
         * so onCreate gets no comment.
         */
        fun createArguments(episode: Episode, comment: Comment?): Bundle {
            return Bundle().apply {
                putSerializable(KEY_EPISODE, episode)
                putSerializable(KEY_COMMENT, comment)
            }
        }
    }

}
