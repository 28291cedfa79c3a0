/*
 * Shows three animated GIF rating buttons, for good, medium and inferior, and selecting one clears
 * the other two. A click goes through the listener set in rateButton to the matching set…Selected
 * method. That method marks the button and its label, deselects the others, and either plays the
 * GIF or stops and rewinds it. Only a click on a button that is not yet selected reports the new
 * rate through onCommentRateSelected. The setters are private and are called only with true from
 * clicks, so once a rate is chosen one button always stays selected.
 */
package com.bramenia.tutor.highschool.module.episodecomment.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.bramenia.tutor.highschool.module.episodecomment.R
import com.bramenia.tutor.model.comment.CommentRateType
import kotlinx.android.synthetic.main.tutor_h_episode_view_comment_rate_button_group.view.*
import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

// 带动画的评价表情组
class HCommentRateAnimButtonGroup @JvmOverloads constructor(context: Context,
                                                            attrs: AttributeSet? = null,
                                                            defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Called with the newly chosen rate after a click changes the selection; a click on the button
     * that is already selected does not call it.
     */
    var onCommentRateSelected: ((CommentRateType) -> Unit)? = null

    init {
        inflate(context, R.layout.tutor_h_episode_view_comment_rate_button_group, this)
        //好评
        rateButton(goodRateButton, CommentRateType.GOOD)
        //中评
        rateButton(mediumRateButton, CommentRateType.MEDIUM)
        //差评
        rateButton(inferiorRateButton, CommentRateType.INFERIOR)
    }

    /**
     * Stops the GIF and limits it to one loop, so each selection plays the animation once; the
     * click then selects this button unless it is already selected.
     */
    private fun rateButton(gifImageView: GifImageView, type: CommentRateType) {
        (gifImageView.drawable as? GifDrawable)?.apply {
            stop()
            loopCount = 1
        }
        gifImageView.setOnClickListener {
            // Branches on the type passed in, not on which view was clicked; any other
            // CommentRateType value is ignored.
            when (type) {
                CommentRateType.GOOD -> {
                    if (!goodRateButton.isSelected) {
                        setGoodRateSelected(true)
                        onCommentRateSelected?.invoke(CommentRateType.GOOD)
                    }
                }
                CommentRateType.MEDIUM -> {
                    if (!mediumRateButton.isSelected) {
                        setMediumRateSelected(true)
                        onCommentRateSelected?.invoke(CommentRateType.MEDIUM)
                    }
                }
                CommentRateType.INFERIOR -> {
                    if (!inferiorRateButton.isSelected) {
                        setInferiorRateSelected(true)
                        onCommentRateSelected?.invoke(CommentRateType.INFERIOR)
                    }
                }
                else -> {
                }
            }
        }
    }

    private fun setGoodRateSelected(isSelect: Boolean) {
        // Returning when the state is unchanged avoids restarting a GIF that is already playing,
        // and avoids seeking an idle one back to frame 0.
        if (goodRateButton.isSelected == isSelect) {
            return
        }
        goodRateButton.isSelected = isSelect
        goodRateText.isSelected = isSelect
        // Selecting clears the other two buttons, while deselecting affects only this one, so the
        // calls nest at most one level deep.
        if (isSelect) {
            setMediumRateSelected(false)
            setInferiorRateSelected(false)
        }
        (goodRateButton.drawable as? GifDrawable)?.apply {
            if (isSelect) {
                start()
            } else {
                // Rewinds to the first frame so the next selection plays the animation from the
                // start.
                stop()
                seekToFrame(0)
            }
        }
    }

    private fun setMediumRateSelected(isSelect: Boolean) {
        if (mediumRateButton.isSelected == isSelect) {
            return
        }
        mediumRateButton.isSelected = isSelect
        mediumRateText.isSelected = isSelect
        if (isSelect) {
            setGoodRateSelected(false)
            setInferiorRateSelected(false)
        }
        (mediumRateButton.drawable as? GifDrawable)?.apply {
            if (isSelect) {
                start()
            } else {
                stop()
                seekToFrame(0)
            }
        }
    }

    private fun setInferiorRateSelected(isSelect: Boolean) {
        if (inferiorRateButton.isSelected == isSelect) {
            return
        }
        inferiorRateButton.isSelected = isSelect
        inferiorRateText.isSelected = isSelect
        if (isSelect) {
            setGoodRateSelected(false)
            setMediumRateSelected(false)
        }
        (inferiorRateButton.drawable as? GifDrawable)?.apply {
            if (isSelect) {
                start()
            } else {
                stop()
                seekToFrame(0)
            }
        }
    }

}
