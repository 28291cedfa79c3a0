/*
 * Wires the separate input bar for a replay blank-filling quiz. It binds the quiz index label and
 * the page-action buttons to one shared PageActionInfo and turns button clicks into EventBus
 * posts. Paging inside a question changes pageIndexInQuestion, posts the bare
 * BlankFillingQuizAction and rebinds the buttons. At the first or last page, and on submit, it
 * instead posts the action wrapped in a BlankFillingActionEvent. Answer text is read from and
 * written to the live_input EditText.
 */
package com.vallenix.tutor.live.module.replayquiz.widget

import android.view.View
import android.widget.EditText
import com.vallenix.tutor.live.LiveResources
import com.vallenix.tutor.live.module.fullwidthinput.BlankFillingActionEvent
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputBarView
import com.vallenix.tutor.live.module.replayquiz.data.PageActionInfo
import com.vallenix.tutor.live.module.replayquiz.data.QuizTextShowingInfo
import org.greenrobot.eventbus.EventBus

/**
 * 回放填空题的题目输入控件，单独放到外面，不在题目顶部
 *
 */
class ReplayBlankFillingInput(
        rootView: View, quizTextShowingInfo: QuizTextShowingInfo?, private val pageActionInfo: PageActionInfo?
) : FullWidthInputBarView {

    /**
     * 上下题按钮
     */
    private val pageNavigator = PageActionView(rootView)

    private val quizTextPresenter = QuizIndexView(rootView)

    /**
     * The non-null assertion makes construction throw if rootView has no live_input view.
     */
    private var inputView: EditText = rootView.findViewById(LiveResources.IdRes.live_input)!!

    init {
        quizTextPresenter.bindQuizIndex(quizTextShowingInfo, pageActionInfo)
        pageNavigator.bindPageActions(pageActionInfo)
        pageNavigator.setPageActionOnclickListener(object : PageActionView.PageActionClickListener {
            override fun onPageUp() {
                navigatePageUp()
            }

            override fun onPageDown() {
                navigatePageDown()
            }

            override fun onSubmit() {
                postFullWidthActionEvent(BlankFillingQuizAction.SUBMIT)
            }
        })
    }

    private fun navigatePageUp() {
        val info = pageActionInfo
        info ?: return
        // Example: at pageIndexInQuestion 2, pressing up sets it to 1, posts the bare action and
        // rebinds. At 0 the index stays unchanged and only the wrapped event goes out.
        if (info.pageIndexInQuestion > 0) {
            // 题内翻页
            info.pageIndexInQuestion--
            postActionEvent(BlankFillingQuizAction.REPLAY_PAGE_UP)
            // Rebinding after the index changes lets the buttons reflect the new page.
            pageNavigator.bindPageActions(info)
        } else {
            // 前往上一题，通过eventbus通知切题
            postFullWidthActionEvent(BlankFillingQuizAction.REPLAY_PAGE_UP)
        }
    }

    private fun navigatePageDown() {
        val info = pageActionInfo
        info ?: return
        // Example: with totalPagesInQuestion 3, index 1 moves to 2 inside the question, while
        // index 2 posts the wrapped event. A total of 0 or 1 always leads to the wrapped event.
        if (info.pageIndexInQuestion < info.totalPagesInQuestion - 1) {
            // 题内翻页
            info.pageIndexInQuestion++
            postActionEvent(BlankFillingQuizAction.REPLAY_PAGE_DOWN)
            pageNavigator.bindPageActions(info)
        } else {
            // 前往下一题，通过eventbus通知切题
            postFullWidthActionEvent(BlankFillingQuizAction.REPLAY_PAGE_DOWN)
        }
    }

    /**
     * Posts the action object itself. Subscribers can tell in-question paging from a question
     * switch by the event's type.
     */
    private fun postActionEvent(action: BlankFillingQuizAction) {
        with(EventBus.getDefault()) {
            post(action)
        }
    }

    private fun postFullWidthActionEvent(action: BlankFillingQuizAction) {
        with(EventBus.getDefault()) {
            post(BlankFillingActionEvent(action))
        }
    }

    override fun getInputView(): View {
        return inputView
    }

    override fun setContent(inputContent: String) {
        with(inputView) {
            setText(inputContent)
            // Places the cursor at the end of the new text.
            setSelection(inputContent.length)
        }
    }

    override fun getInputContent(): String {
        // Returns an empty string when the EditText holds no text.
        return inputView.text?.toString() ?: ""
    }

    /**
     * Reports true regardless of any value passed to setIsResultOK, whose body stores nothing.
     */
    override fun isResultOK(): Boolean {
        return true
    }

    override fun setIsResultOK(resultOK: Boolean) {
    }
}
