/*
 * Renders one moment in a feed. Assigning momentItem runs bindMoment, which fills the avatar,
 * nickname, text, pictures, timestamp, ad badge, praise and comment views from the Moment, in that
 * sequence. Clicks are handled by small listener classes that hold this view and the bound moment
 * and read the host's callback properties only at click time. Whether the text is collapsed is
 * stored in Moment.isCollapsed, so a reused view shows the same state when it is bound again.
 * Attaching to and detaching from the window report exposure of the bound moment to
 * exposureListener.
 */
package com.bramenia.tutor.module.moment.ui

import android.content.Context
import android.text.DynamicLayout
import android.text.Layout
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import com.vallenix.tutor.helper.RichTextHelper
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.common.util.StringUtils
import com.bramenia.android.common.util.TimeUtils
import com.bramenia.android.oss.TutorImageOSS
import com.bramenia.tutor.infra.api.base.ApiUrls
import com.bramenia.tutor.infra.avatar.ImageLoader
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.frog.MomentExposureListener
import com.bramenia.tutor.module.moment.model.Moment
import kotlinx.android.synthetic.main.tutor_view_moment_item.view.*
import kotlin.jvm.JvmOverloads

class MomentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    interface PraiseProxy {
        /**
         * @property praised when true, do praise; otherwise, do unpraise;
         */
        fun praise(praised: Boolean, onSuccess: (Boolean) -> Unit, onFailure: () -> Unit)
        fun isPraised(): Boolean
    }

    /**
     * Each assignment rebinds every part of the view. The avatar and nickname click listeners are
     * attached only if their callbacks are already non-null at that moment, so set those callbacks
     * before assigning the moment.
     */
    var momentItem: Moment? = null
        set(value) {
            field = value
            bindMoment()
        }

    /**
     * Exposure listener to monitor moment item visibility on screen
     */
    var exposureListener: MomentExposureListener? = null

    var onAvatarClickListener: ((moment: Moment) -> Unit)? = null

    var onNicknameClickListener: ((moment: Moment) -> Unit)? = null

    var praiseProxy: PraiseProxy? = null

    var commentProxy: (() -> Unit)? = null

    /**
     * Changing this rebinds only the text part of the current moment. The pictures, praise and
     * other views are left as they are.
     */
    var supportCollapsed = true
    set(value) {
        field = value
        momentItem?.let { bindContentText(it) }
    }

    /**
     * The setter wires up dropdownView immediately and passes dropdownView itself as the anchor.
     * Assigning null hides the button but leaves the last click listener attached to it.
     */
    var dropdownProxy: ((anchor: View) -> Unit)? = null
        set(value) {
            field = value
            if (value != null) {
                dropdownView.setOnClickListener {
                    value(dropdownView)
                }
                dropdownView.visibility = View.VISIBLE
            } else {
                dropdownView.visibility = View.GONE
            }
        }

    internal val onPictureClickListener: (String, List<String>) -> Unit = ImageViewerLauncher(context)

    /**
     * Guards against overlapping praise requests. bindPraise clears it, so after a rebind a new
     * request can start while an earlier one is still pending.
     */
    internal var praising = false

    companion object {
        /**
         * These values are computed once, when the class is first used. For example, on a 1080 px
         * wide screen where 1dp is 3 px, contentWidth is 1080-246=834. gridCellSize is then
         * (834-24)/3=270, because 8dp covers the two 4dp gaps between three columns.
         */
        private val contentWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(82f)
        private val singlePictureSize = ScreenUtils.dp2px(200f)
        private val gridCellSize = (contentWidth - ScreenUtils.dp2px(8f)) / 3
    }

    init {
        // Inflates the child views that the synthetic accessors below (avatarView, contentView, …)
        // look up. It must run before any bind.
        View.inflate(context, R.layout.tutor_view_moment_item, this)
    }

    /** Call when exposure starts */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        momentItem?.let {
            exposureListener?.onExposureStart(it)
        }
    }

    /** Call when exposure ends */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        momentItem?.let {
            exposureListener?.onExposureEnd(it)
        }
    }

    private fun bindMoment() {
        momentItem?.apply {
            bindAvatar(this)
            bindNickname(this)
            bindContent(this)
            bindTimestamp(this)
            bindRecommend(this)
            bindPraise(this)
            bindComment(this)
        }
    }

    private fun bindAvatar(moment: Moment) {
        ImageLoader.displayImage(ApiUrls.getApeImageUrl(moment.avatarId) ?: "",
                avatarView, R.drawable.tutor_avatar_default)
        onAvatarClickListener?.let {
            avatarView.setOnClickListener(AvatarClickListener(this, moment))
        }
    }

    private fun bindNickname(moment: Moment) {
        nicknameView.text = StringUtils.ellipsizeByWidth(moment.nickname, 4)
        onNicknameClickListener?.let {
            nicknameView.setOnClickListener(NicknameClickListener(this, moment))
        }
    }

    private fun bindContent(moment: Moment) {
        bindContentText(moment)
        bindPictures(moment)
    }

    private fun bindContentText(moment: Moment) {
        // Blank or whitespace-only content hides the whole text area, including the expand button.
        if (moment.content.isBlank()) {
            contentContainer.visibility = View.GONE
        } else {
            contentContainer.visibility = View.VISIBLE

            // The line count is measured up front so that the collapsed and expanded heights can
            // be set exactly.
            val l = measureLineCount(contentView, moment.content, contentWidth)

            if (supportCollapsed) {
                // 6行以下不用展开按钮
                if (l > 6) {
                    expandButton.visibility = View.VISIBLE
                    updateExpandButton(moment.isCollapsed)
                    // The listener keeps this measured count, so toggling later does not measure
                    // again.
                    expandButton.setOnClickListener(TextToggleClickListener(this, moment, l))
                } else {
                    expandButton.visibility = View.GONE
                }
                // This must run after updateExpandButton because TextView.setLines also overwrites
                // maxLines. For example, with l=10 and the moment collapsed, the result is 6
                // lines; when expanded it is 10.
                applyLines(contentView, moment.isCollapsed, l)
            } else {
                contentView.maxLines = Integer.MAX_VALUE
                expandButton.visibility = View.GONE
                contentView.setLines(l)
            }
            // The text is set after the line limits. Clearing movementMethod afterwards means the
            // text view itself does not scroll or handle taps in the text, whatever setRichText
            // installed.
            RichTextHelper.setRichText(contentView, moment.content, true)
            contentView.movementMethod = null
        }
    }

    private fun measureLineCount(view:TextView, text:CharSequence, width: Int): Int {
        // Measured with the view's own paint and line spacing so the count matches how contentView
        // lays out the text. The width is one pixel narrower than the value passed in.
        return DynamicLayout(text, view.paint, width - 1, Layout.Alignment.ALIGN_NORMAL, view.lineSpacingMultiplier, view.lineSpacingExtra, false).lineCount
    }

    internal fun updateExpandButton(collapsed: Boolean) {
        if (collapsed) {
            contentView.maxLines = 6
            expandButton.text = "全文"
        } else {
            contentView.maxLines = Integer.MAX_VALUE
            expandButton.text = "收起"
        }
    }

    internal fun applyLines(view:TextView, collapsed:Boolean, line:Int) {
        // Collapsed text is capped at 6 lines. For example, 4 lines stays 4 and 10 lines becomes
        // 6. Expanded text uses the full count.
        view.setLines(if (collapsed) Math.min(6, line) else line)
    }

    private fun bindPictures(moment: Moment) {
        if (moment.imageResourceIds.isNullOrEmpty()) {
            pictureContainer.visibility = View.GONE
        } else {
            pictureContainer.visibility = View.VISIBLE
            // A single image gets the fixed 200dp box without cropping. Two or more images use the
            // square grid.
            if (moment.imageResourceIds.size == 1) {
                pictureGrid.visibility = View.GONE
                singlePictureView.visibility = View.VISIBLE
                loadImage(singlePictureView, moment.imageResourceIds[0], singlePictureSize, singlePictureSize, false)
                singlePictureView.setOnClickListener(ImageClickListener(this, moment))
            } else {
                pictureGrid.visibility = View.VISIBLE
                singlePictureView.visibility = View.GONE
                // Clears image views left over from an earlier binding, because the view may be
                // reused for another moment.
                pictureGrid.removeAllViews()
                moment.imageResourceIds.take(9).forEachIndexed { i, imageId ->
                    val imageView = ImageView(context).apply {
                        setBackgroundResource(R.color.tutor_color_F6F6F6)
                        layoutParams = GridLayout.LayoutParams().apply {
                            width = gridCellSize
                            height = gridCellSize
                            // The grid has three columns and holds at most nine images. For
                            // example, index 4 falls in row 1, column 1, so it gets both the top
                            // and left 4dp margins, while index 0 gets neither.
                            topMargin = if (i < 3) 0 else ScreenUtils.dp2px(4f)
                            leftMargin = if (i % 3 == 0) 0 else ScreenUtils.dp2px(4f)
                        }
                    }
                    pictureGrid.addView(imageView)
                    loadImage(imageView, imageId, gridCellSize, gridCellSize, true)
                    imageView.setOnClickListener(ImageGridClickListener(imageId, this, moment))
                }
            }
        }
    }

    private fun loadImage(view: ImageView, url: String, maxWidth: Int, maxHeight: Int, shouldCrop: Boolean) {
        view.scaleType = if (shouldCrop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_XY
        // The image is requested already resized to the target box. Only uncropped images also
        // pass the box and the view to ImageScaleTransformation.
        val creator = ImageLoader.getPicasso().load(TutorImageOSS.getResizedUrl(url, maxWidth, maxHeight))
        if (!shouldCrop) {
            creator.transform(ImageScaleTransformation(shouldCrop, maxWidth, maxHeight, view))
        }
        creator.into(view)
    }

    private fun bindTimestamp(moment: Moment) {
        if (moment.ads) {
            // INVISIBLE rather than GONE, so the timestamp still takes up its space in ad moments.
            timestampView.visibility = View.INVISIBLE
        } else {
            timestampView.visibility = View.VISIBLE
            timestampView.text = TimeUtils.formatDate(
                    moment.createdTime, true) + " " + TimeUtils.formatTime(moment.createdTime)
        }
    }

    private fun bindRecommend(moment: Moment) {
        recommend.visibility = if (moment.ads) { View.VISIBLE } else { View.GONE }
    }

    private fun bindPraise(moment: Moment) {
        praising = false
        praiseView.setPraised(moment.userPraised, moment.praiseCount, false)
        praiseView.setOnClickListener(PraiseClickListener(this, moment))
    }

    private fun bindComment(moment: Moment) {
        commentView.text = when(moment.commentCount) {
            // A count of zero shows no number at all instead of "0".
            0 -> ""
            else -> moment.commentCount.toString()
        }
        commentView.setOnClickListener(CommentClickListener(this))
    }

    private class ImageViewerLauncher(private val context: Context) : (String, List<String>) -> Unit {
        override fun invoke(imageId: String, imageCollection: List<String>) {
            openImageViewer(imageId, imageCollection)
        }

        private fun openImageViewer(imageId: String, imageCollection: List<String>) {
            // Sizes 0,0 are passed to getResizedUrl for the full-screen viewer. indexOf returns
            // the first match, so with ids [a,b,a], clicking the third image opens at index 0.
            val targetUrls = imageCollection.map { TutorImageOSS.getResizedUrl(it, 0, 0) }
            val currentIndex = imageCollection.indexOf(imageId)
            // Previewable, and sealed so the viewer offers no saving.
            val imageViewer = MediatorImageViewerFactory.newViewerFromListWithPreview(
                targetUrls, true, true, currentIndex, 0, 0)
            MediatorImageViewerFactory.launch(context, imageViewer)
        }
    }

    /**
     * Flips the moment's collapsed flag and applies it to the expand button and the line count
     * measured at bind time.
     */
    private class TextToggleClickListener(val momentItemView: MomentItemView, val moment: Moment, val lineCount: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            moment.isCollapsed = !moment.isCollapsed
            momentItemView.updateExpandButton(moment.isCollapsed)
            // As in bindContentText, the maxLines update comes before setLines.
            momentItemView.applyLines(momentItemView.contentView, moment.isCollapsed, lineCount)
        }
    }

    private class ImageClickListener(val momentItemView: MomentItemView, val moment: Moment) : View.OnClickListener {
        override fun onClick(view: View) {
            // Opens the viewer at the first image, with the full id list.
            momentItemView.onPictureClickListener.invoke(moment.imageResourceIds[0], moment.imageResourceIds)
        }
    }

    private class ImageGridClickListener(val imageId: String, val momentItemView: MomentItemView, val moment: Moment) : View.OnClickListener {
        override fun onClick(view: View) {
            // The viewer receives at most the first nine ids, as the grid shows.
            momentItemView.onPictureClickListener.invoke(imageId, moment.imageResourceIds.take(9))
        }
    }

    /**
     * Optimistic praise: the view changes at once, the proxy does the request, and the moment is
     * updated only on success while this view still shows it; on failure the view shows the
     * moment's stored state again.
     */
    private class PraiseClickListener(val momentItemView: MomentItemView, val moment: Moment) : View.OnClickListener {
        override fun onClick(v: View?) {
            val proxy = momentItemView.praiseProxy ?: return
            // One request at a time.
            if (momentItemView.praising) return
            if (!proxy.isPraised()) return
            momentItemView.praising = true
            val momentId = moment.momentId
            val praiseView = momentItemView.praiseView
            // The new state is the opposite of what praiseView currently shows, not of the stored
            // moment. For example, if the moment is unpraised with a count of 5, the view
            // immediately shows praised with 6.
            val praise = !praiseView.isPraised
            praiseView.setPraised(praise, if (praise) moment.praiseCount + 1 else moment.praiseCount - 1, true)
            proxy.praise(praise, { success ->
                if (success && momentItemView.momentItem?.momentId == momentId) {
                    moment.userPraised = praise
                    moment.praiseCount += if (praise) 1 else -1
                }
                momentItemView.praising = false
            }, {
                if (momentItemView.momentItem?.momentId == momentId) {
                    // Shows the moment's stored values again, undoing the optimistic change.
                    praiseView.setPraised(moment.userPraised, moment.praiseCount, false)
                }
                momentItemView.praising = false
            })
        }
    }

    private class AvatarClickListener(val momentItemView: MomentItemView, val moment: Moment) : View.OnClickListener {
        override fun onClick(v: View?) {
            // The callback is read at click time, so clearing it after binding turns the click
            // into a no-op.
            momentItemView.onAvatarClickListener?.invoke(moment)
        }
    }

    private class NicknameClickListener(val momentItemView: MomentItemView, val moment: Moment) : View.OnClickListener {
        override fun onClick(v: View?) {
            momentItemView.onNicknameClickListener?.invoke(moment)
        }
    }

    private class CommentClickListener(val momentItemView: MomentItemView) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Takes no argument, so the host has to know which moment this view is showing.
            momentItemView.commentProxy?.invoke()
        }
    }
}
