package com.bramenia.tutor.module.moment.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.forEach
import androidx.core.view.isVisible
import com.facebook.drawee.view.SimpleDraweeView
import com.bramenia.android.oss.TutorImageOSS
import com.vallenix.tutor.infra.text.TextViewFixTouchConsume
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory
import com.bramenia.tutor.module.moment.R
import com.bramenia.tutor.module.moment.model.Moment
import org.joda.time.format.DateTimeFormat
import java.util.concurrent.TimeUnit

/**
 *
 * 家长圈列表项 View
 * 这里有一堆细节需要处理，包括昵称的最大长度，文字高度等
 *
 */
class MomentItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : YFDConstraintLayout(context, attrs, defStyleAttr){

    var onAvatarClickListener: ((Moment) -> Unit)? = null
    var onNicknameClickListener: ((Moment) -> Unit)? = null
    var momentItem: Moment? = null
        set(value) {
            // Store the value before binding, so endLoading can find the latest item even when the
            // bind is skipped during loading.
            field = value
            field?.let {
                onBindData(it)
            }
        }
    var commentProxy: (() -> Unit)? = null
    var praiseProxy: PraiseProxy? = null


    private var isLoading = false
    private val NAME_MAX_LENGTH = 20
    private val imageClassName = MomentContentConst.CONTENT_TYPE_IMAGE
    private val divider = getDimensionPixelSize(R.dimen.tutor_module_moment_content_layout_divider)

    /**
     * Opens the image viewer by default. Set it to null to disable image clicks, or replace it to
     * handle them elsewhere.
     */
    internal var pictureCallback: ((String, List<String>) -> Unit)? = ImageViewerLauncher(context)

    fun updateAsLoading() {
        // Guard against running twice: a second call would restart the skeleton while its views
        // are already hidden.
        if (isLoading) return
        isLoading = true
        findViewById<SimpleDraweeView>(R.id._sdv_avatar)!!.isVisible = false
        findViewById<LinearLayout>(R.id._ll_accompany)!!.isVisible = false
        findViewById<SimpleDraweeView>(R.id.audioView)!!.isVisible = false
        findViewById<TextView>(R.id._tv_date)!!.isVisible = false
        findViewById<PraiseView>(R.id.praiseView)!!.isVisible = false
        findViewById<TextView>(R.id._tv_comment_view)!!.isVisible = false
        findViewById<TextView>(R.id.contentView)!!.apply {
            // Long placeholder text with no line limit gives the skeleton a multi-line text block
            // of a fixed size.
            text = "XXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXXX"
            maxLines = Int.MAX_VALUE
        }
        findViewById<TextView>(R.id.toggleView)!!.isVisible = false
        findViewById<LinearLayout>(R.id.contentLayout)!!.forEach {
            it.isVisible = false
        }
        findViewById<YFRefreshFrameLayout>(R.id.momentSkeletonLayout)!!.start()
    }

    fun endLoading() {
        if (!isLoading) return
        findViewById<YFRefreshFrameLayout>(R.id.momentSkeletonLayout)!!.stop()
        // Wait 200 ms off the UI thread after stopping the skeleton, then clear isLoading and
        // rebind on the UI thread. isLoading stays true during the wait, so setting momentItem in
        // that window does not bind data early.
        TutorExecutors.newPostExecutor.execute {
            TimeUnit.MILLISECONDS.sleep(200)
            TutorExecutors.uiExecutor().execute {
                isLoading = false
                momentItem?.let {
                    // loadingEnd = true skips the isLoading guard in onBindData, so the latest
                    // bound item is drawn.
                    onBindData(it, true)
                }
            }
        }
    }

    private fun onBindData(moment: Moment, loadingEnd: Boolean = false) {
        // While the skeleton is showing, momentItem is only stored; endLoading binds it later.
        if (loadingEnd.not() && isLoading) return
        renderAvatar(moment)
        renderNickname(moment)
        renderMomentType(moment)
        renderBasic(moment)
        renderContent(moment)
        renderPraiseState(moment)
        renderCommentState(moment)
    }

    /**
     * 点赞 & 评论状态都是无请求，由外部控制
     * 真正的动作由外部触发
     *
     */

    private fun renderAvatar(moment: Moment) {
        findViewById<SimpleDraweeView>(R.id._sdv_avatar)!!.also {
            val imageUrl = if(moment.isAnonymous) {
                // Anonymous moments show the sender's avatar, others the patriarch's. The measured
                // size is 0 before the first layout.
                TutorImageOSS.getResizedUrl(moment.parentChatObject.senderAvatar, it.measuredWidth, it.measuredHeight)
            } else {
                TutorImageOSS.getResizedUrl(moment.parentChatObject.patriarch.avatar, it.measuredWidth, it.measuredHeight)
            }
            it.setImageURI(imageUrl)
            it.setOnClickListener(AvatarClickListener(this@MomentItemView, moment))
        }
    }

    private fun renderNickname(moment: Moment) {
        findViewById<TextView>(R.id._tv_nick_name)!!.also {
            val text = if(moment.isAnonymous) {
                moment.parentChatObject.senderNick
            } else {
                (moment.parentChatObject.patriarch.nickname)
            }.run {
                // Nicknames are cut to NAME_MAX_LENGTH characters with no ellipsis. For example, a
                // 25-character name keeps its first 20.
                if(this.length > NAME_MAX_LENGTH) {
                    this.substring(IntRange(0, NAME_MAX_LENGTH - 1))
                } else {
                    this
                }
            }
            it.text = text
        }.setOnClickListener(NicknameClickListener(this@MomentItemView, moment))
    }

    private fun renderMomentType(moment: Moment) {
        findViewById<LinearLayout>(R.id._ll_accompany)!!.also {
            it.isVisible = moment.withAccompanyOrFollowTutor()
        }.also {
            // The label is set even when the row is hidden.
            when(moment.isAccompanyMoment) {
                true -> {
                    findViewById<TextView>(R.id._tv_what_accompany)!!.text = "正在陪伴"
                }
                false -> {
                    findViewById<TextView>(R.id._tv_what_accompany)!!.text = "正在跟着"
                }
            }
        }
    }

    private fun renderBasic(moment: Moment) {
        findViewById<TextView>(R.id._tv_date)!!.also {
            // Month, day and time only; the year is not shown.
            it.text = DateTimeFormat.forPattern("MM-dd HH:mm").print(moment.momentTime)
        }
    }

    private fun renderContent(moment: Moment) {
        if(moment.isTextMoment) {
            renderTextContent(moment)
        } else {
            renderImageContent(moment)
        }
    }

    private fun renderTextContent(moment: Moment) {
        /**
         * 判断折叠隐藏控件
         * 设置默认状态
         */
        findViewById<TextView>(R.id.contentView)!!.also {
            it.text = moment.text
            // lineCount is only known after layout, so the check is posted. For example, with more
            // than MAX_LINES lines the text is clamped and the toggle is shown.
            it.post {
                if(it.lineCount > MomentContentConst.MAX_LINES) {
                    it.maxLines = MomentContentConst.MAX_LINES
                    findViewById<View>(R.id.toggleView)!!.isVisible = true
                    findViewById<View>(R.id.toggleView)!!.setOnClickListener(TextToggleClickListener(this@MomentItemView, moment, 0))
                    setCollapsedLines(it, moment.isCollapsed, 0)
                } else {
                    findViewById<View>(R.id.toggleView)!!.isVisible = false
                    // Short text always shows in full, whatever moment.isCollapsed says.
                    setCollapsedLines(it, false, 0)
                }
            }
        }
    }


    private fun renderImageContent(moment: Moment) {
        findViewById<TextView>(R.id.contentView)!!.isVisible = false
        findViewById<TextView>(R.id.toggleView)!!.isVisible = false

        findViewById<LinearLayout>(R.id.contentLayout)!!.fillInContent(moment, imageClassName) { imageView, size, imageId ->
            if(moment.imageResourceIds.size == 1) {
                imageView.isVisible = true
                imageView.layoutParams = imageView.layoutParams.also {
                    // Three cells plus three dividers fill the measured width. For example, a
                    // width of 1080 with a divider of 12 gives (1080 - 36) / 3 = 348, and a height
                    // of 348 * 2 / 3 = 232.
                    val imageWidth = (measuredWidth - 3 * divider) / 3
                    val imageHeight = imageWidth * 2 / 3

                    // A single image spans two cells plus one divider. With the numbers above that
                    // is 708 x 476.
                    it.width = imageWidth * 2 + divider
                    it.height = imageHeight * 2 + divider
                    imageView.setOnClickListener(ImageClickListener(this@MomentItemView, moment))
                }
                // The resize request uses the layout size just set, so the fetched image matches
                // the displayed size.
                imageView.setImageURI(TutorImageOSS.getResizedUrl(imageId,
                    imageView.layoutParams.width,
                    imageView.layoutParams.height))
            } else {
                imageView.isVisible = true
                imageView.layoutParams = imageView.layoutParams.also {
                    // Number of grid rows for up to three images per row. For example, 4 images
                    // give (4 - 1) / 3 + 1 = 2 rows.
                    val lineCount = if(moment.imageResourceIds.size <= 3) 1 else ((moment.imageResourceIds.size - 1)/ 3) + 1
                    val imageWidth = (measuredWidth - 3 * divider) / 3
                    val imageHeight = imageWidth * 2 / 3

                    it.width = imageWidth
                    it.height = imageHeight * lineCount / lineCount + divider
                    imageView.setOnClickListener(ImageGridClickListener(imageId, this@MomentItemView, moment))
                }
                imageView.setImageURI(TutorImageOSS.getResizedUrl(imageId,
                    imageView.layoutParams.width,
                    imageView.layoutParams.height))
            }
        }
    }

    /**
     * 点赞事件代理，这里的控制需要分成两部分
     *
     * 1. 连续点击的问题，只允许一次点击生效
     * 2. 由于乐观处理的逻辑存在，所以需要判断本次代理的效果，只能针对变更进行更新，否则会触发无限错误
     *
     */
    internal var isPraising: Boolean = false

    private fun renderPraiseState(moment: Moment) {
        findViewById<PraiseView>(R.id.praiseView)!!.also {
            // The bound state is drawn without animation; only click-driven updates animate.
            it.setPraised(moment.userPraised, moment.praiseCount, false)
            it.setOnClickListener(PraiseClickListener(this@MomentItemView, moment))
        }
    }

    private fun renderCommentState(moment: Moment) {
        findViewById<TextView>(R.id._tv_comment_view)!!.also {
            // Blocked replies take precedence. The count is shown only when it is visible and
            // non-zero.
            it.text = if(moment.canReply.not()) {
                "已被屏蔽"
            } else if (moment.showCommentVisibility && moment.commentCount != 0) {
                "${moment.commentCount}评论"
            } else {
                "评论"
            }
            it.setOnClickListener(CommentClickListener(this@MomentItemView))
        }
    }

    // 同步展开/收起按钮的选中状态
    internal fun setCollapsedState(collapsed: Boolean) {
        findViewById<View>(R.id.toggleView)!!.isSelected = collapsed
    }

    /**
     * The index sets the delay: index * 100 ms, so index 0 runs on the next post and index 2 after
     * 200 ms. The toggle's selected state follows the collapsed state.
     */
    internal fun setCollapsedLines(it: TextView, collapsedState: Boolean, index: Int) {
        if(collapsedState) {
            it.postDelayed({
                it.maxLines = MomentContentConst.MAX_LINES
                findViewById<View>(R.id.toggleView)!!.isSelected = true
                setEllipsize(it)
            }, index * 100L)
        } else {
            it.postDelayed({
                it.maxLines = Int.MAX_VALUE
                findViewById<View>(R.id.toggleView)!!.isSelected = false
                setEllipsize(it)
            }, index * 100L)
        }
    }

    /**
     * 点赞代理：先判断是否允许点赞，再由外部执行点赞 / 取消点赞，
     * 结束后回调结果，并可恢复点赞控件的显示
     */
    interface PraiseProxy {
        /**
         * PraiseClickListener returns without acting when this returns false.
         */
        fun isPraised(): Boolean

        /**
         * onResult reports success and must run so isPraising is cleared. onRevert restores the
         * view from the moment's stored state.
         */
        fun praise(praised: Boolean, onResult: (Boolean) -> Unit, onRevert: () -> Unit)
    }

    private class ImageViewerLauncher(private val context: Context): (String, List<String>) -> Unit{
        override fun invoke(p1: String, p2: List<String>) {
            openImageViewer(p1, p2)
        }

        private fun openImageViewer(imageId: String, imageCollection: List<String>) {
            // A size of 0 x 0 is passed for the viewer's URLs, unlike the cell-sized URLs in the
            // list.
            val targetUrls = imageCollection.map { TutorImageOSS.getResizedUrl(it, 0, 0) }
            // indexOf returns -1 when imageId is not in the list.
            val currentIndex = imageCollection.indexOf(imageId)
            val imageViewer = MediatorImageViewerFactory.newViewerFromListWithPreview(
                imageUrls = targetUrls,
                disableSave = true,
                disableShare = false,
                defaultIndex = currentIndex,
                minWidth = 0,
                minHeight = 0
            )
            MediatorImageViewerFactory.start(context, imageViewer)
        }
    }

    private class TextToggleClickListener(val momentItemView: MomentItemView, val moment: Moment, val index: Int) : View.OnClickListener {
        override fun onClick(v: View) {
            moment.isCollapsed = !moment.isCollapsed
            momentItemView.setCollapsedState(moment.isCollapsed)
            val it = momentItemView.findViewById<TextViewFixTouchConsume>(R.id.contentView)!!
            momentItemView.setCollapsedLines(it, moment.isCollapsed, index)
        }
    }

    private class ImageClickListener(val momentItemView: MomentItemView, val moment: Moment): View.OnClickListener {
        override fun onClick(view: View) {
            // A single-image moment always opens at its first image.
            momentItemView.pictureCallback?.invoke(moment.imageResourceIds[0], moment.imageResourceIds)
        }
    }

    private class ImageGridClickListener(val imageId: String, val momentItemView: MomentItemView, val moment: Moment): View.OnClickListener {
        override fun onClick(view: View) {
            // The viewer receives at most the first nine ids.
            momentItemView.pictureCallback?.invoke(imageId, moment.imageResourceIds.take(9))
        }
    }

    private class PraiseClickListener(val momentItemView: MomentItemView, val moment: Moment) : View.OnClickListener {
        override fun onClick(v: View?) {
            momentItemView.praiseProxy?.let {
                if(it.isPraised().not()) return
                momentItemView.isPraising = true
                // 进入乐观处理状态
                val momentId = moment.momentId
                // The branch follows what the PraiseView currently shows, not moment.userPraised,
                // so a tap after an optimistic update toggles from the displayed state.
                if(momentItemView.findViewById<PraiseView>(R.id.praiseView)!!.isPraised()) {
                    // Optimistic update: the view changes at once with count - 1, while
                    // moment.praiseCount stays unchanged until the result callback reports
                    // success.
                    momentItemView.findViewById<PraiseView>(R.id.praiseView)!!.setPraised(
                        praised = false,
                        count = moment.praiseCount - 1,
                        true
                    )
                    momentItemView.praiseProxy?.praise(false, { success ->
                        if (success) {
                            // Compare the id captured at click time with the id bound now; the
                            // view may have been rebound to another moment while the request ran,
                            // and then the captured moment must not be changed.
                            val frontMomentId = momentId
                            val backMomentId = momentItemView.momentItem?.momentId
                            if (backMomentId != null && frontMomentId == backMomentId)  {
                                moment.userPraised = false
                                moment.praiseCount -= 1
                            }
                        }
                        // Cleared whether or not the request succeeded, so a failed request does
                        // not keep isPraising set.
                        momentItemView.isPraising = false
                    }, {
                        momentItemView.findViewById<PraiseView>(R.id.praiseView)!!.setPraised(
                            praised = moment.userPraised,
                            count = moment.praiseCount,
                            false
                        )
                    })
                } else {
                    momentItemView.findViewById<PraiseView>(R.id.praiseView)!!.setPraised(
                        praised = true,
                        count = moment.praiseCount + 1,
                        true
                    )
                    momentItemView.praiseProxy?.praise(true, { success ->
                        if (success) {
                            // Same rebinding check as the un-praise branch: the result is applied
                            // to the captured moment only while this view still shows that moment.
                            val frontMomentId = momentId
                            val backMomentId = momentItemView.momentItem?.momentId
                            if (backMomentId != null && frontMomentId == backMomentId)  {
                                moment.userPraised = true
                                moment.praiseCount += 1
                            }
                        }
                        momentItemView.isPraising = false
                    }, {
                        momentItemView.findViewById<PraiseView>(R.id.praiseView)!!.setPraised(
                            praised = moment.userPraised,
                            count = moment.praiseCount,
                            false
                        )
                    })
                }
            }
        }
    }

    private class AvatarClickListener(val momentItemView: MomentItemView, val moment: Moment) : View.OnClickListener {
        override fun onClick(v: View?) {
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
            momentItemView.commentProxy?.invoke()
        }
    }
}
