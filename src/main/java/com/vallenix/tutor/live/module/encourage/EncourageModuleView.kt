/*
 * Shows queued encouragement messages one at a time in an overlay area built from a ViewStub. Each
 * message runs in stages: a message icon animates in, then a content container springs open with
 * the teacher avatar, the text and a row of emoji buttons, and a 3-second hide timer starts once
 * the spring settles. Tapping an emoji closes the container, reports the reply to the presenter
 * and plays a reply emoji that grows and then flies toward the area's end edge while fading. The
 * hide timer or the end of that flight calls onEncourageEnd, which removes the queue head and
 * shows the next message or hides the area. The queue head is always the message on screen, and
 * one Handler holds the pending hide for all stages.
 */
package com.vallenix.tutor.live.module.encourage

import android.os.Handler
import android.view.View
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.facebook.rebound.SimpleSpringListener
import com.facebook.rebound.Spring
import com.facebook.rebound.SpringConfig
import com.facebook.rebound.SpringSystem
import com.facebook.rebound.SpringUtil
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.common.container.ViewFactory
import com.vallenix.tutor.live.engine.radio.message.Encouragement
import com.vallenix.tutor.live.engine.radio.message.EncouragementType
import com.vallenix.tutor.live.helper.AvatarHelper
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils

import java.util.LinkedList

/**
 * The presenter gets emoji replies, the stub supplies the area's views, and the same avatar URL is
 * used for every message.
 */
class EncourageModuleView(
  private val presenter: EncourageContract.Presenter,
  encourageAreaStub: ViewStub,
  private val teacherAvatarUrl: String?,
) : EncourageContract.EncourageView {
  companion object {

    /**
     * How long an expanded message stays after its opening spring settles before it dismisses
     * itself: 3000 ms.
     */
    private val hideDelayMillis = 3 * 1000L

    private val defaultEmojiIcons = intArrayOf(
      LiveResources.Drawable.live_encourage_emoji_icon_victory,
      LiveResources.Drawable.live_encourage_emoji_icon_grin,
      LiveResources.Drawable.live_encourage_emoji_icon_funny,
      LiveResources.Drawable.live_encourage_emoji_icon_shy,
      LiveResources.Drawable.live_encourage_emoji_icon_fight
    )
    private val needEncourageEmojiIcons = intArrayOf(
      LiveResources.Drawable.live_encourage_emoji_icon_ok,
      LiveResources.Drawable.live_encourage_emoji_icon_grin,
      LiveResources.Drawable.live_encourage_emoji_icon_amazed,
      LiveResources.Drawable.live_encourage_emoji_icon_awkward,
      LiveResources.Drawable.live_encourage_emoji_icon_fight
    )
    private val interruptedEmojiIcons = intArrayOf(
      LiveResources.Drawable.live_encourage_emoji_icon_ok,
      LiveResources.Drawable.live_encourage_emoji_icon_cry,
      LiveResources.Drawable.live_encourage_emoji_icon_fight,
      LiveResources.Drawable.live_encourage_emoji_icon_funny,
      LiveResources.Drawable.live_encourage_emoji_icon_grin
    )
    /**
     * Chooses the emoji row by message type. The tapped icon's index in this array is what goes to
     * the presenter, so index 1 means a different icon for each type.
     */
    private val emojiIconsByType = mapOf(
      EncouragementType.ANSWER_RIGHT_FASTEST to defaultEmojiIcons,
      EncouragementType.NEED_ENCOURAGE_URGENTLY to needEncourageEmojiIcons,
      EncouragementType.CONTINUOUS_CORRECT_INTERRUPTED to interruptedEmojiIcons
    )
  }

  private val viewHolder = ViewFactory.create(EncourageViewHolder::class.java, listOf(encourageAreaStub))
  private val emojiIconSize by lazy {
    ResourceUtils.getDimensionPixelSize2(LiveResources.Dimen.live_encourage_emoji_size)
  }
  /**
   * The reply emoji is drawn 20% larger than the row icons, e.g. 40 px becomes 48 px, which
   * matches the 1.0 to 1.2 scale spring.
   */
  private val replyEmojiIconSize by lazy { (emojiIconSize * 1.2).toInt() }
  private val encourageArea by lazy { viewHolder.containerView }
  private val context by lazy { encourageArea.context }
  /**
   * Vertical target for the reply flight. It stays 0 until showReplyEmoji supplies a height.
   */
  private var areaHeight = 0

  private fun getWindowLocation(): IntArray {
    val windowLocation = IntArray(2)
    encourageArea.getLocationInWindow(windowLocation)
    return windowLocation
  }

  /**
   * Bound to the looper of the thread that constructs this view. Every hide post and cancel goes
   * through this one instance.
   */
  private val handler = Handler()

  private val hideRunnable = Runnable {
    onEncourageEnd()
  }

  /**
   * A message leaves the queue only when it ends, so the head is the one being displayed.
   */
  private val encourageQueue = LinkedList<Encouragement>()

  override fun showEncourage(encouragement: Encouragement) {
    encourageQueue.offer(encouragement)
    // A size of 1 after the offer means nothing was showing. Later messages wait for
    // onEncourageEnd.
    if (encourageQueue.size == 1) {
      showNextEncouragement()
    }
  }

  private fun showNextEncouragement() {
    showEncourageArea()
    showMessageIcon()
  }

  override fun showReplyEmoji(height: Int) {
    // Only records three quarters of the given height for the flight target, e.g. 800 gives 600;
    // nothing is drawn here.
    areaHeight = (height * 0.75f).toInt()
  }

  private fun showMessageIcon() {
    resetViews()
    viewHolder.messageIconImage.visibility = View.VISIBLE
    viewHolder.messageIconImage.startAnimation(animMessageIconIn)
  }

  private val animMessageIconIn by lazy {
    AnimationUtils.loadAnimation(context, LiveResources.Anim.live_encourage_message_icon_in).apply {
      setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
          // Peeks rather than polls so onEncourageEnd can remove the message later. If release
          // emptied the queue, nothing is shown.
          encourageQueue.peek()?.let {
            showMessageContentContainer(it)
          }
        }

        override fun onAnimationStart(animation: Animation?) {}
      })
    }
  }

  private val encourageAreaWidth  by lazy {
    ResourceUtils.getDimensionPixelSize2(LiveResources.Dimen.live_encourage_area_width)
  }
  /**
   * Area width minus the horizontal gap on both sides, e.g. 300 - 2 * 12 = 276 px.
   */
  private val messageContentContainerWidth by lazy {
    encourageAreaWidth -
      ResourceUtils.getDimensionPixelSize2(LiveResources.Dimen.live_encourage_area_gap_horizontal) * 2
  }

  private fun showMessageContentContainer(encouragement: Encouragement) {
    // Stops a hide that is still pending from ending this message before its own timer starts.
    handler.removeCallbacks(hideRunnable)
    resetViews()
    viewHolder.messageContentContainer.visibility = View.VISIBLE

    AvatarHelper.showAvatarWithPlaceholder(
      teacherAvatarUrl,
      viewHolder.teacherAvatarCircleImage,
      LiveResources.Drawable.live_encourage_default_teacher_avatar
    )

    viewHolder.encourageContentText.text = encouragement.content ?: ""

    viewHolder.emojiListView.removeAllViews()
    (emojiIconsByType[encouragement.type] ?: defaultEmojiIcons).forEachIndexed { index, resId ->
      ImageView(context).apply {
        scaleType = ImageView.ScaleType.FIT_XY
        setImageResource(resId)
        setOnClickListener {
          val location = getLocationInArea(it)
          hideMessageContent(resId, location)
          presenter.frogReplyEncourage(encouragement, index)
        }
      }.let { emojiImage ->
        val emojiSize = emojiIconSize
        LinearLayout.LayoutParams(emojiSize, emojiSize).apply {
          if (index != 0) {
            // Only icons after the first get an 8 dp gap, converted with screen density, e.g. 8 *
            // 2.0 = 16 px.
            marginStart = (8 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
          }
          viewHolder.emojiListView.addView(emojiImage, this)
        }
      }
    }

    // The spring moves from 0 to 1, and each update maps that value linearly to a width, e.g. 0.5
    // gives 138 of 276 px.
    SpringSystem.create().createSpring().apply {
      setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40.0, 5.5))
      addListener(object : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring) {
          val value = SpringUtil.mapValueFromRangeToRange(
            spring.currentValue, 0.0, 1.0, 0.0, messageContentContainerWidth.toDouble()
          ).toInt()
          viewHolder.messageContentContainer.run {
            // Copies the current params each frame and reapplies end alignment and margin, so the
            // container stays anchored to the end edge while its width grows.
            val layoutParams = RelativeLayout.LayoutParams(layoutParams)
            layoutParams.width = value.toInt()
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
            layoutParams.marginEnd = ResourceUtils.getDimensionPixelSize2(LiveResources.Dimen.live_encourage_area_gap_horizontal)
            this.layoutParams = layoutParams
          }
        }

        override fun onSpringAtRest(spring: Spring?) {
          // The auto-hide countdown starts only after the expansion settles.
          handler.postDelayed(hideRunnable, hideDelayMillis)
        }
      })
      setEndValue(1.0)
    }
  }

  private fun playReplyEmojiAnimation(resId: Int, location: IntArray) {
    resetViews()
    viewHolder.replyEmojiImage.visibility = View.VISIBLE
    viewHolder.replyEmojiImage.setImageResource(resId)

    // The location is the tapped icon's offset inside the area, from getLocationInArea, so the
    // reply emoji starts over that icon.
    val toX = location[0].toFloat()
    val toY = location[1].toFloat()
    viewHolder.replyEmojiImage.x = toX
    viewHolder.replyEmojiImage.y = toY
    handler.removeCallbacks(hideRunnable)

    // The fade and the move run together for 300 ms. Only the translation is given the
    // accelerating interpolator.
    val set = AnimationSet(false).apply {
      duration = 300L
      addAnimation(AlphaAnimation(1.0f, 0.0f))
      val windowLocation = getWindowLocation()
      // X delta runs from the emoji's scaled right edge to the area's end edge, e.g. area at 100,
      // width 300, toX 50, icons 40/48: 400 - (100 + 50 + 40 + 4) = 206. Y delta aims at half of
      // areaHeight, e.g. 150 - (500 + 30 + 20) = -400.
      addAnimation(
        TranslateAnimation(
          0.0f,
          windowLocation[0] + encourageAreaWidth - (windowLocation[0] + toX + emojiIconSize + (replyEmojiIconSize - emojiIconSize) / 2),
          0.0f,
          areaHeight / 2 - (windowLocation[1] + toY + emojiIconSize / 2)
        ).apply {
          interpolator = AccelerateInterpolator()
        }
      )
      setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
          // The end of the flight finishes this message, just as the hide timer would.
          onEncourageEnd()
        }

        override fun onAnimationStart(animation: Animation?) {}
      })
    }

    // A looser spring (friction 3.5) grows the emoji to 1.2x. The flight set starts only after the
    // spring comes to rest.
    SpringSystem.create().createSpring().apply {
      setSpringConfig(SpringConfig.fromOrigamiTensionAndFriction(40.0, 3.5))
      addListener(object : SimpleSpringListener() {
        override fun onSpringUpdate(spring: Spring) {
          val value = SpringUtil.mapValueFromRangeToRange(spring.currentValue, 0.0, 1.0, 1.0, 1.2).toFloat()
          viewHolder.replyEmojiImage.run {
            scaleX = value
            scaleY = value
          }
        }

        override fun onSpringAtRest(spring: Spring?) {
          viewHolder.replyEmojiImage.startAnimation(set)
        }
      })
      setEndValue(1.0)
    }
  }

  // Location of the view relative to the encourage area
  private fun getLocationInArea(it: View): IntArray {
    // Subtracts the area's window position, e.g. icon at (260, 540) and area at (100, 500) give
    // (160, 40).
    val location = IntArray(2)
    it.getLocationInWindow(location)
    val windowLocation = getWindowLocation()
    location[0] -= windowLocation[0]
    location[1] -= windowLocation[1]
    return location
  }

  private fun hideMessageContent(resId: Int, location: IntArray) {
    // Cancelled so auto-hide cannot end the message while the reply animation plays.
    handler.removeCallbacks(hideRunnable)
    AnimationUtils.loadAnimation(context, LiveResources.Anim.live_encourage_message_content_container_out).apply {
      setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}
        override fun onAnimationEnd(animation: Animation?) {
          playReplyEmojiAnimation(resId, location)
        }

        override fun onAnimationStart(animation: Animation?) {}
      })
    }.let {
      viewHolder.messageContentContainer.startAnimation(it)
    }
  }

  /**
   * Brings every stage back to hidden, with the container collapsed to width 0, before a stage
   * makes its own view visible.
   */
  private fun resetViews() {
    viewHolder.messageIconImage.visibility = View.INVISIBLE

    collapseMessageContent()

    viewHolder.replyEmojiImage.visibility = View.INVISIBLE
  }

  private fun collapseMessageContent() {
    viewHolder.messageContentContainer.run {
      val layoutParams = RelativeLayout.LayoutParams(layoutParams)
      layoutParams.width = 0
      layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
      layoutParams.marginEnd = ResourceUtils.getDimensionPixelSize2(LiveResources.Dimen.live_encourage_area_gap_horizontal)
      this.layoutParams = layoutParams
    }
    viewHolder.messageContentContainer.visibility = View.INVISIBLE
  }

  private fun showEncourageArea() {
    encourageArea.visibility = View.VISIBLE
  }

  private fun onEncourageEnd() {
    // Removes the message that just finished, which is the head.
    encourageQueue.poll()
    if (encourageQueue.isEmpty()) {
      encourageArea.visibility = View.GONE
    } else {
      // Clears any pending hide before the next message's stages start.
      handler.removeCallbacks(hideRunnable)
      showNextEncouragement()
    }
  }

  override fun release() {
    // Drops every pending hide and the queued messages, and cancels the three view animations. A
    // listener that later peeks finds an empty queue.
    handler.removeCallbacksAndMessages(null)
    viewHolder.messageIconImage.animation?.cancel()
    viewHolder.messageContentContainer.animation?.cancel()
    viewHolder.replyEmojiImage.animation?.cancel()
    encourageQueue.clear()
  }
}
