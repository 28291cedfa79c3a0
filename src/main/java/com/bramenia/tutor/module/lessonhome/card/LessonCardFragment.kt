/*
 * Shows a lesson's cards as a horizontally paged deck with a "current/total" indicator. The
 * presenter is built from the lesson id in the arguments and hands card records to
 * renderCardRecords. That method sizes the pager, installs an adapter that creates one image view
 * per card, and sets the indicator, which LessonCardPageListener then keeps current. Tapping a
 * card opens a full-screen preview and a route carrying the lesson and card ids.
 */
package com.bramenia.tutor.module.lessonhome.card

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.bramenia.android.common.frog.FrogInfo
import com.bramenia.android.common.helper2.replaceQueryParams
import com.bramenia.android.common.text.FakeBoldTextView
import com.bramenia.android.common.text.builder.SpannableBuilder
import com.bramenia.android.common.util.ApplicationHelper
import com.bramenia.android.common.util.ResourceUtils
import com.bramenia.android.common.util.ScreenUtils
import com.bramenia.tutor.infra.frog.RouteBuilder
import com.bramenia.tutor.infra.mvp.fragment.MvpFragment
import com.bramenia.tutor.infra.mvp.view.LoadingConfig
import com.bramenia.tutor.infra.widget.list.view.ListStateView
import com.bramenia.tutor.module.imageviewer.support.proxy.MediatorImageViewerFactory.ImagePreviewLauncher
import com.bramenia.tutor.module.lessonhome.CardRecord
import com.bramenia.tutor.module.lessonhome.LessonHomeResources
import com.bramenia.tutor.module.lessonhome.view.LessonCardItemView

class LessonCardFragment : MvpFragment(), ILessonCardView {

    /**
     * Created on first access; a missing or non-Int lesson id argument falls back to 0.
     */
    override val presenter: ILessonCardPresenter by lazy {
        LessonCardPresenter((arguments?.get(ARG_LESSON_ID) as? Int) ?: 0)
    }

    /**
     * Lazy because requireView throws until the fragment's view exists, so this must first be read
     * after the view is created.
     */
    override val loadingConfig: LoadingConfig by lazy {
        LoadingConfig(requireView().findViewById<ListStateView>(LessonHomeResources.IdRes.loadingStateView))
    }

    override fun getLayoutResId(): Int {
        return LessonHomeResources.LayoutIds.tutor_lesson_home_fragment_lesson_card;
    }

    override fun renderCardRecords(cardRecords: List<CardRecord>) {
        // Fixes the pager height to CARD_HEIGHT so it matches the height requested for each card
        // image.
        requireView().findViewById<ViewPager>(LessonHomeResources.IdRes.viewPager).layoutParams.apply {
            height = CARD_HEIGHT
        }
        requireView().findViewById<ViewPager>(LessonHomeResources.IdRes.viewPager).apply {
            // A negative margin of 28dp pulls neighbouring pages together so they overlap; at
            // density 3 this is -84 px.
            pageMargin = (-28 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt()
        }
        requireView().findViewById<ViewPager>(LessonHomeResources.IdRes.viewPager).apply {
            // Replaces any previous adapter with one over exactly this list.
            adapter = CardPagerAdapter(cardRecords)
        }
        // Starts the indicator at the first card, e.g. "1/5"; with an empty list it reads "1/0"
        // while the pager shows no pages.
        requireView().findViewById<FakeBoldTextView>(LessonHomeResources.IdRes.cardIndicator).apply {
            text = SpannableBuilder
                    .create()
                    .append("1")
                    .setColor(ResourceUtils.getColor(LessonHomeResources.ColorRes.tutor_color_std_Gray_01))
                    .append("/${cardRecords.size}")
                    .build()
        }
        // From here on the listener rewrites the indicator on each page change.
        requireView().findViewById<ViewPager>(LessonHomeResources.IdRes.viewPager)
                .addOnPageChangeListener(LessonCardPageListener(this, cardRecords))
    }

    /**
     * Each page is a standalone view that also serves as the adapter's key object.
     */
    private inner class CardPagerAdapter(
            val cardRecords: List<CardRecord>
    ) : PagerAdapter() {
        override fun isViewFromObject(view: View, item: Any): Boolean {
            // Works because instantiateItem returns the very view it added to the container.
            return view == item
        }

        override fun getCount(): Int {
            return cardRecords.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val cardItemView = LessonCardItemView(container.context)
            // Re-read on every page creation, defaulting to 0 like the presenter.
            val lessonId = (arguments?.get(ARG_LESSON_ID) as? Int) ?: 0
            // The card's unresized URL serves as its id in both the preview payload and the route.
            val targetPath = cardRecords[position].imageUrl
            cardItemView.apply {
                setOnImageClickListener {
                    // The preview is skipped when the fragment has no context, but the route below
                    // still opens.
                    this@LessonCardFragment.context?.let {
                        // Requests a screen-sized rendition for the preview instead of the smaller
                        // card size.
                        val url = cardRecords[position].imageUrl.replaceQueryParams(mapOf(
                                "x-oss-process" to "image/resize,w_$SCREEN_WIDTH,h_$SCREEN_HEIGHT"
                        ))
                        ImagePreviewLauncher.launch(
                                it,
                                ImagePreviewLauncher.createImageItem(url, true),
                                arrayListOf(FrogInfo(
                                        mapOf(
                                                "lessonId" to lessonId,
                                                "cardId" to targetPath
                                        ),
                                        "/click/lessonHomePage/downloadCard"
                                ))
                        )
                    }
                    RouteBuilder.create()
                            .put("lessonId", lessonId)
                            .put("cardId", targetPath)
                            .openUrl("/click/lessonHomePage/viewCard")
                }
                // The thumbnail requests exactly the card's pixel size, e.g. 960 by 1232.
                setImageUrl(
                        cardRecords[position].imageUrl.replaceQueryParams(mapOf(
                                "x-oss-process" to "image/resize,w_$CARD_WIDTH,h_$CARD_HEIGHT"
                        ))
                )
                container.addView(this)
            }
            return cardItemView
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            // Mirrors instantiateItem by detaching the page view it added.
            container.removeView(item as? View)
        }
    }

    companion object {
        private val TAG = LessonCardFragment::class.java.simpleName
        /**
         * The key is namespaced by the class name, giving "LessonCardFragment.ARG_LESSON_ID".
         */
        private val ARG_LESSON_ID = "$TAG.ARG_LESSON_ID"

        @JvmStatic
        fun createBundle(
                lessonId: Int
        ): Bundle = Bundle().apply {
            // Stored with putInt so the as? Int reads in the presenter and adapter find it.
            putInt(ARG_LESSON_ID, lessonId)
        }

        // Card width leaves a 20dp margin on each side; heights keep the card image's aspect ratio
        private val CARD_WIDTH = ScreenUtils.getScreenW() -
                (20 * ApplicationHelper.getInstance().resources.displayMetrics.density).toInt() * 2
        /**
         * Computed once when the companion loads: a 1080 px screen at density 3 gives width 1080 -
         * 2*60 = 960 and height (960 * 1.2835821).toInt() = 1232.
         */
        private val CARD_HEIGHT = (CARD_WIDTH * 1.2835821f).toInt()
        private val SCREEN_WIDTH = ScreenUtils.getScreenW()
        /**
         * Same ratio applied to the full screen width, e.g. 1080 gives 1386.
         */
        private val SCREEN_HEIGHT = (SCREEN_WIDTH * 1.2835821f).toInt()
    }
}
