/*
 * Shows the replay blank-filling input bar and returns the action the user picks. The factory
 * copies the input text, page action info and quiz text info into the arguments. onCreateView
 * reads them and builds a ReplayBlankFillingInput from them. A BlankFillingActionEvent stores its
 * action and tells the host. putResultExtras then puts that action into the result intent under
 * page_action_type.
 */
package com.vallenix.tutor.live.module.fullwidthinput

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.replayquiz.data.PageActionInfo
import com.vallenix.tutor.live.module.replayquiz.data.QuizTextShowingInfo
import com.vallenix.tutor.live.module.replayquiz.widget.BlankFillingQuizAction
import com.vallenix.tutor.live.module.replayquiz.widget.ReplayBlankFillingInput
import org.greenrobot.eventbus.Subscribe

class ReplayBlankFillingFragment : FullWidthInputFragment() {
    /**
     * The host receives UNKNOWN if no action event arrives before the result is built.
     */
    private var blankFillingAction: BlankFillingQuizAction? = BlankFillingQuizAction.UNKNOWN
    private var pageActionInfo: PageActionInfo? = null
    private var quizTextShowingInfo: QuizTextShowingInfo? = null

    companion object {
        @JvmStatic
        fun fromIntent(intent: Intent): ReplayBlankFillingFragment {
            val fragment = ReplayBlankFillingFragment()
            val args = Bundle()
            args.putString("extra_input_content", intent.getStringExtra("extra_input_content") ?: "")
            args.putSerializable("page_action_info", intent.getSerializableExtra("page_action_info"))
            // The quiz text info is stored under the quiz_index_info key, in both the intent and
            // the arguments.
            args.putSerializable("quiz_index_info", intent.getSerializableExtra("quiz_index_info"))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Must run first, because the input widget is built from the two infos and the text read
        // here.
        loadArguments()
        val rootView = inflater.inflate(LiveResources.Layout2.live_view_replay_blank_exercise_bar, container, false)
        val replayBlankFillingInput = ReplayBlankFillingInput(rootView, quizTextShowingInfo, pageActionInfo)
        fullWidthInputBar = replayBlankFillingInput
        fullWidthInputBar.setContent(inputContent)
        return rootView
    }

    override fun loadArguments() {
        super.loadArguments()
        pageActionInfo = arguments?.getSerializable("page_action_info") as? PageActionInfo
        // A missing or wrongly typed extra becomes null, and that null is passed to the input
        // widget.
        quizTextShowingInfo = arguments?.getSerializable("quiz_index_info") as? QuizTextShowingInfo
    }

    override fun putResultExtras(intent: Intent) {
        intent.putExtra("page_action_type", blankFillingAction)
    }

    @Subscribe
    fun onEvent(event: BlankFillingActionEvent) {
        // The action may be null, and it replaces the UNKNOWN default. The result flag is not
        // changed here; only the host is told.
        blankFillingAction = event.actionType
        fullWidthInputActivity.onInputFinished()
    }
}
