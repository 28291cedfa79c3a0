/*
 * Shows a full-width blank-filling quiz bar and returns the quiz action the user picks. The
 * factory copies the launch intent's extras into the fragment arguments. onCreateView reads those
 * arguments, builds the quiz wrapper and opens the question in it. When a BlankFillingQuizEvent
 * arrives over EventBus, the fragment stores the action, marks the result and tells the host. The
 * host then builds the result intent, which adds the stored action.
 */
package com.vallenix.tutor.live.module.fullwidthinput

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper
import com.vallenix.tutor.live.ui.widget.pressable.BlankFillingQuizAction
import com.vallenix.tutor.live.ui.widget.pressable.FullWidthQuizActionViewWrapper
import org.greenrobot.eventbus.Subscribe

class BlankFillingQuizFragment : FullWidthInputFragment() {
    private var quizModuleType: Int = 0
    private var quizQuestionInfo: QuizActionViewWrapper.QuizQuestionInfo? = null
    private var blankFillingQuizAction: BlankFillingQuizAction? = null

    companion object {
        @JvmStatic
        fun fromIntent(intent: Intent): BlankFillingQuizFragment {
            // Builds the fragment from the launch intent so the arguments survive re-creation. A
            // missing input text becomes an empty string, while a missing question info is stored
            // as null.
            val fragment = BlankFillingQuizFragment()
            val args = Bundle()
            args.putString("extra_input_content", intent.getStringExtra("extra_input_content") ?: "")
            args.putInt("quiz_module_type"
                    , intent.getIntExtra("quiz_module_type", 0))
            args.putSerializable("quiz_question_info", intent.getSerializableExtra("quiz_question_info"))
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(LiveResources.Layout2.live_view_live_exercise_bar, container, false)
        // Must run before the wrapper is built, because the wrapper takes quizModuleType and the
        // question info read here.
        loadArguments()
        val quizActionViewWrapper = FullWidthQuizActionViewWrapper(rootView, quizModuleType)
        // Assigned before any base-class method runs, because the lateinit bar is read by
        // finishInput, getResultIntent and isResultOK.
        fullWidthInputBar = quizActionViewWrapper
        fullWidthInputBar.setContent(inputContent)
        quizActionViewWrapper.openOrUpdateQuizQuestion(quizQuestionInfo)
        return rootView
    }

    @Subscribe
    fun onEvent(event: BlankFillingQuizEvent?) {
        event?.let {
            // Stored before onInputFinished, so the action is already set when the host asks for
            // the result intent and putResultExtras copies it.
            this.blankFillingQuizAction = it.blankFillingQuizAction
            // The result is OK unless the event asks to cancel, so a default event counts as OK.
            fullWidthInputBar.setIsResultOK(!it.isCancelInput())
            fullWidthInputActivity.onInputFinished()
        }
    }

    override fun loadArguments() {
        super.loadArguments()
        quizModuleType = arguments?.getInt("quiz_module_type", 0) ?: 0
        // A missing or wrongly typed extra becomes null, and that null is still passed to
        // openOrUpdateQuizQuestion.
        quizQuestionInfo = arguments?.getSerializable("quiz_question_info") as? QuizActionViewWrapper.QuizQuestionInfo
    }

    override fun putResultExtras(intent: Intent) {
        intent.putExtra("quiz_blank_filling_quiz_action", blankFillingQuizAction)
    }

    /**
     * Posted to close this fragment. It carries the chosen action, which may be null.
     */
    class BlankFillingQuizEvent @JvmOverloads constructor(cancelInput: Boolean = false, val blankFillingQuizAction: BlankFillingQuizAction? = null) : FullWidthInputFragment.BaseInputEvent(cancelInput)
}
