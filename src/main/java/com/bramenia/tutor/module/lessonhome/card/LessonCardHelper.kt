/*
 * Fetches a lesson's card records, loads the first card's image, then shows every record up to
 * fifteen in a full-screen, non-cancelable dialog that pages through them. Control runs from the
 * API callback to the Glide target, then to showLessonCardDialog, which builds the pager from
 * CardPagerAdapter. The close button runs animateDismiss, whose timed animations end in dismiss().
 * The single dialog field is shared by all paths; while it is showing, new requests are ignored.
 * The companion's card size is used both for the image request and for sizing the pager.
 */
package com.bramenia.tutor.module.lessonhome.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Dialog
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.transition.Transition
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.android.common.util.StatusBarUtils
import com.bramenia.android.common.helper.EyeShieldHelper
import com.bramenia.android.common.helper2.replaceQueryParams
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.tutor.infra.api.retrofit.ApiCallback
import com.bramenia.tutor.infra.debug.LogEvent
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.fragment.BaseFragment
import com.bramenia.tutor.module.lessonhome.CardRecord
import com.bramenia.tutor.module.lessonhome.R
import com.bramenia.tutor.module.lessonhome.api.StudentEpisodeApi
import com.bramenia.tutor.module.lessonhome.view.LessonCardIndicator
import com.bramenia.tutor.module.lessonhome.view.LessonCardItemView

import java.lang.ref.WeakReference

class LessonCardHelper {

    private var dialog: Dialog? = null

    fun showLessonCards(fragment: BaseFragment, lessonId: Int, anchorView: View) {
        // A showing dialog blocks another fetch, so repeated taps cannot stack dialogs; dismiss()
        // clears the field to allow the next one.
        if (dialog?.isShowing == true) return
        // The callback holds only a weak reference, so a pending request does not keep the
        // fragment alive.
        val weakFragment = WeakReference(fragment)
        StudentEpisodeApi(fragment.token).fetchCardRecords(lessonId, object : ApiCallback<List<CardRecord>>() {
            override fun onSuccess(result: List<CardRecord>) {
                // With no records nothing is loaded or shown, and no cards are marked read.
                if (result.isEmpty()) {
                    return
                }
                // If the fragment has been collected or detached, the image load is skipped
                // entirely.
                weakFragment.get()?.let { fragmentInstance ->
                    if (fragmentInstance.isAdded) {
                        // Only the first card is loaded here, at the card's pixel size; the other
                        // pages load their own images in the adapter.
                        Glide.with(fragmentInstance).load(result[0].imageUrl.replaceQueryParams(
                            mapOf("x-oss-process" to "image/resize,w_$cardWidth,h_$cardHeight")
                        )).into(object : com.bumptech.glide.request.target.CustomTarget<Drawable>() {
                            // Glide clears this target when the request is released, and page zero
                            // shows this drawable, so the dialog is closed along with it.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                dialog?.dismiss()
                            }

                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                // At most fifteen pages are shown, but the read mark below sends
                                // the ids of every fetched record.
                                showLessonCardDialog(fragment, resource, result.take(15), anchorView)
                                // A null callback means the result of the read mark is not
                                // handled.
                                StudentEpisodeApi(fragmentInstance.token).markCardRead(lessonId, result.map { it.id }, null)
                                RouteBuilder.create()
                                    .put("lessonId", lessonId)
                                    .openUrl("/event/lessonHomePage/popupCards")
                            }
                        })
                    }
                }
            }
        })
    }

    fun dismiss() {
        dialog?.dismiss()
        dialog = null
    }

    private fun showLessonCardDialog(fragment: BaseFragment, drawable: Drawable, cardRecords: List<CardRecord>, anchorView: View) {
        // Any earlier dialog is closed before the field is replaced, so only one dialog is held at
        // a time.
        dialog?.dismiss()
        dialog = Dialog(fragment.context, android.R.style.Theme_Translucent_NoTitleBar).apply {
            // Back presses and outside touches are both disabled, leaving the close button as the
            // only way out.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val view = LayoutInflater.from(fragment.context)
                .inflate(R.layout.tutor_lesson_home_view_lesson_cards, null, false)
            view.findViewById<FakeBoldTextView>(R.id.cardSummary).setText("收到了 ${cardRecords.size} 张新卡片")
            view.findViewById<LessonCardIndicator>(R.id.lessonCardIndicator).bindViewPager(view.findViewById(R.id.viewPager))
            view.findViewById<ViewPager>(R.id.viewPager).adapter = CardPagerAdapter(drawable, cardRecords)
            // 根据屏幕高度调整高度，宽度/高度强制保持一致
            val dialogHeight = measureCardHeight(view.findViewById<ImageView>(R.id.closeButton), cardHeight)
            view.findViewById<ViewPager>(R.id.viewPager).layoutParams.height = dialogHeight
            view.findViewById<ViewPager>(R.id.viewPager).layoutParams.width = scaleSize(dialogHeight, 1.2835821F)

            view.findViewById<ImageView>(R.id.closeButton).setOnClickListener {
                animateDismiss(view, anchorView)
            }
            setContentView(view)
            StatusBarUtils.applyStatusBar(window)
            EyeShieldHelper.setEyeShield(this)
            show()
        }
    }

    /**
     * The reserved space is twice the close button's height plus both margins. For example, a
     * height of 96 and a margin of 24 give (96 + 48) × 2 = 288. On a 1920px screen the card height
     * of 1232 fits, since 1520 ≤ 1920. On a 1400px screen the result is 1400 − 288 = 1112.
     */
    private fun measureCardHeight(closeButton: ImageView, cardHeight: Int): Int {
        val screenHeight = ScreenUtils.getScreenHeight()
        var offsetHeight = closeButton.height + (closeButton.layoutParams as ViewGroup.MarginLayoutParams).topMargin * 2
        offsetHeight *= 2
        return if (cardHeight + offsetHeight > screenHeight) {
            screenHeight - offsetHeight
        } else {
            cardHeight
        }
    }

    private fun animateDismiss(view: View, anchorView: View) {
        LogEvent.create("/debug/LessonCardDismiss/clickDismiss").send()
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        // The pager shrinks to a tenth of its size over 700 ms; its listener hides the surrounding
        // controls when it starts.
        val scaleAnim = ObjectAnimator.ofPropertyValuesHolder(viewPager,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 0.1F),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.1F)
        ).setDuration(700)
        scaleAnim.addListener(DismissAnimatorListener(view))
        // The pager is then moved right by half the screen width less 17dp and up by half the
        // screen height less 72dp.
        val transX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, ScreenUtils.getScreenWidth() / 2F - 17 * ApplicationHelper.getInstance().resources.displayMetrics.density)
        val transY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -ScreenUtils.getScreenHeight() / 2F + 72 * ApplicationHelper.getInstance().resources.displayMetrics.density)
        val transAnim = ObjectAnimator.ofPropertyValuesHolder(viewPager, transX, transY)
            .setDuration(700)
        transAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // dismiss() runs when the move ends, 1400 ms after the start, which is before the
                // anchor's pulse has played.
                dismiss()
                LogEvent.create("/debug/LessonCardDismiss/animationEnd").send()
            }
        })
        // The fade starts 1000 ms into the set and lasts 400 ms, so it overlaps the move and ends
        // with it.
        val dialogAlphaAnim = ObjectAnimator.ofFloat(viewPager, View.ALPHA, 0F).setDuration(400)
        val keyframeStart = Keyframe.ofFloat(0F, 1F)
        // The anchor grows to 1.5× at 300 ms of its 400 ms run, then returns to normal size.
        val keyframeMid = Keyframe.ofFloat(0.75F, 1.5F)
        val keyframeEnd = Keyframe.ofFloat(1F, 1F)
        val anchorAnim = ObjectAnimator.ofPropertyValuesHolder(anchorView,
            PropertyValuesHolder.ofKeyframe(View.SCALE_X, keyframeStart, keyframeMid, keyframeEnd),
            PropertyValuesHolder.ofKeyframe(View.SCALE_Y, keyframeStart, keyframeMid, keyframeEnd)
        ).setDuration(400)
        AnimatorSet().apply {
            playSequentially(scaleAnim, transAnim, anchorAnim)
            play(dialogAlphaAnim).after(1000)
            start()
        }
    }

    private fun scaleSize(size: Int, ratio: Float): Int {
        return (size / ratio).toInt()
    }

    companion object {
        /**
         * For example, on a 1080px-wide screen at density 3, 20dp is 60px; this gives 1080 − 120 =
         * 960, and the height is (960 × 1.2835821).toInt() = 1232.
         */
        private val cardWidth = ScreenUtils.getScreenWidth() - (20 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt() * 2
        private val cardHeight = (cardWidth * 1.2835821F).toInt()
    }

    private class CardPagerAdapter(private val drawable: Drawable, private val cardRecords: List<CardRecord>) : PagerAdapter() {

        /**
         * instantiateItem returns the page view itself, so identity comparison is enough here.
         */
        override fun isViewFromObject(view: View, item: Any) = view == item

        override fun getCount() = cardRecords.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val itemView = LessonCardItemView(container.context)
            // Page zero reuses the drawable that was loaded before the dialog opened, so it shows
            // at once without a second request.
            if (position == 0) {
                itemView.setDrawable(drawable)
            } else {
                itemView.setImageUrl(cardRecords[position].imageUrl.replaceQueryParams(
                    mapOf("x-oss-process" to "image/resize,w_$cardWidth,h_$cardHeight")
                ))
            }
            container.addView(itemView)
            return itemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // A safe cast is used here; an item that is not a View passes null to removeView.
            container.removeView(item as? View)
        }
    }

    /**
     * Hiding the summary, the indicator and the close button at the start of the shrink leaves
     * only the pager in view while it animates away.
     */
    private class DismissAnimatorListener(val view: View) : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            LogEvent.create("/debug/LessonCardDismiss/animationStart").send()
            view.findViewById<FakeBoldTextView>(R.id.cardSummary).visibility = View.GONE
            view.findViewById<LessonCardIndicator>(R.id.lessonCardIndicator).visibility = View.GONE
            view.findViewById<ImageView>(R.id.closeButton).visibility = View.GONE
        }
    }
}
