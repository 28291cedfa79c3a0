/*
 * Shows a lesson's live marks. It takes the lesson id from its own arguments and the episode list
 * from FragmentArgumentHelper, where createArguments stored it. The view model is built lazily
 * from both: a missing lesson id becomes 0, and missing episodes make requireNotNull or the cast
 * fail. When the view model emits replay marks, ReplayMarkObserver opens a modal with
 * REQUEST_SEE_REPLAY, and any result for that code forces a refresh. The stored episodes are
 * removed in onDestroy unless the activity is changing configuration.
 */
package com.bramenia.tutor.module.lessonhome

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import com.bramenia.android.common.util.ArgumentHelper
import com.bramenia.android.common.util.ResUtils
import com.bramenia.tutor.model.common.episode.Episode
import com.bramenia.tutor.module.lessonhome.helper.FragmentArgumentHelper
import java.util.ArrayList

class AggregationLiveMarkFragment : BaseAggregationFragment<AggregationLiveMarkDescInfo>() {

    override val navigationTitle: String
        get() = ResUtils.getString(R.string.tutor_tag_record)

    override val emptyStatePageInfo: Pair<Int, String>
        get() = R.drawable.tutor_icon_no_replay_marks to
                ResUtils.getString(R.string.tutor_aggregation_no_live_marks)

    /**
     * Lazy, so both arguments are read at first access rather than at construction.
     * FragmentArgumentHelper must still hold this class's episodes by then.
     */
    override val viewModel: AggregationLiveMarkViewModel by lazy {
        ViewModelProviders.of(
            this,
            AggregationLiveMarkViewModelFactory(
                (arguments?.get(lessonIdArgKey) as? Int) ?: 0,
                requireNotNull(
                    ArgumentHelper.require(FragmentArgumentHelper.arguments(fragmentClass), episodesArgKey)
                ) as ArrayList<Episode>
            )
        ).get(AggregationLiveMarkViewModel::class.java)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        checkArgumentData()
    }

    /**
     * Reports the loss and closes the screen when FragmentArgumentHelper has nothing for this
     * class. onActivityCreated ignores the returned flag.
     */
    override fun checkArgumentData(): Boolean {
        if (!FragmentArgumentHelper.hasArguments(fragmentClass)) {
            FragmentArgumentHelper.reportArgumentLost(fragmentClass)
            finishWithAnimation()
            return false
        }
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the request code is checked, so any resultCode, including a cancel, triggers a
        // forced refresh.
        if (requestCode == REQUEST_SEE_REPLAY) {
            viewModel.refresh(force = true)
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun startObserve() {
        super.startObserve()
        viewModel.observeContent()
    }

    /**
     * Bound to viewLifecycleOwner, so the observer is removed when the fragment's view is
     * destroyed.
     */
    private fun AggregationLiveMarkViewModel.observeContent() {
        getReplayMarks().observe(
            viewLifecycleOwner,
            ReplayMarkObserver(this@AggregationLiveMarkFragment)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the stored episodes with the fragment, unless it is recreated for a configuration
        // change; a later new instance needs fresh createArguments.
        if (activity?.isChangingConfigurations != true) {
            FragmentArgumentHelper.removeArguments(fragmentClass)
        }
    }

    companion object {
        private val fragmentClass = AggregationLiveMarkFragment::class.java
        private val simpleName = fragmentClass.simpleName
        /**
         * Keys are prefixed with the class simple name, for example
         * "AggregationLiveMarkFragment.LESSON_ID".
         */
        private val lessonIdArgKey = "$simpleName.LESSON_ID"
        private val episodesArgKey = "$simpleName.AGGREGATION_EPISODES"
        const val REQUEST_SEE_REPLAY = 1

        // The episodes are kept by FragmentArgumentHelper; the returned bundle only carries the lesson id.
        fun createArguments(
            lessonId: Int,
            aggregationEpisodes: ArrayList<Episode>
        ): Bundle {
            // The first bundle, holding the episodes under episodesArgKey, is handed to
            // FragmentArgumentHelper and not returned. The second, holding only lessonId, becomes
            // the fragment's arguments.
            Bundle().also {
                it.putSerializable(episodesArgKey, aggregationEpisodes)
            }.apply {
                FragmentArgumentHelper.putArguments(fragmentClass, this)
            }
            return Bundle().also {
                it.putInt(lessonIdArgKey, lessonId)
            }
        }
    }
}
