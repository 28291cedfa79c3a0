/*
 * Drives the page-up and page-down-or-submit buttons of a full-width blank-filling quiz bar and
 * hands input operations to its question view. The question view is always a BlankInputQuizView
 * built from questionInfo, and the input getters and setters delegate to it only while it has that
 * type. A page click first asks questionInfo to move. On success it hides the question container
 * and posts a BlankFillingQuizEvent with the action. On failure it posts a PageIndexChangedEvent.
 * Both paths refresh the page status, and all events go through the EventBus default instance.
 */
package com.vallenix.tutor.live.ui.widget.pressable

import android.view.View
import com.vallenix.tutor.live.module.fullwidthinput.BlankFillingQuizFragment
import com.vallenix.tutor.live.module.fullwidthinput.FullWidthInputBarView
import com.vallenix.tutor.live.ui.widget.BaseQuizViewWrapper
import com.vallenix.tutor.live.ui.widget.BlankInputQuizView
import com.vallenix.tutor.live.ui.widget.QuizActionViewWrapper
import org.greenrobot.eventbus.EventBus

class FullWidthQuizActionViewWrapper constructor(rootView: View, quizModuleType: Int) : QuizActionViewWrapper(rootView, quizModuleType, null), FullWidthInputBarView {
    /**
     * Reports every result as OK regardless of question state.
     */
    override fun isResultOK(): Boolean {
        return true
    }

    override fun setupCollapseButton(collapseBtn: View, quizBarContent: View) {
        // 不处理折叠按钮
    }

    /**
     * The requested type is ignored; every question view is a BlankInputQuizView over the current
     * questionInfo.
     */
    override fun createQuizQuestionViewWrapper(type: Int): BaseQuizViewWrapper {
        return BlankInputQuizView(this.questionInfo)
    }

    override fun initPageListener(pageUp: View, pageDownOrSubmit: View) {
        pageUp.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // don't do anything.
                if (questionInfo == null) {
                    return
                }
                // When pageUp() returns true, PRE_QUESTION is dispatched and the status is
                // refreshed without an event; when it returns false, the status is refreshed and a
                // PageIndexChangedEvent is posted with the current question and page indices.
                if (questionInfo.pageUp()) {
                    dispatchQuizAction(BlankFillingQuizAction.PRE_QUESTION)
                    tryFinishFullWidthActivity(false)
                } else {
                    tryFinishFullWidthActivity(true)
                }
            }

        })

        pageDownOrSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A button tagged with submitTag posts SUBMIT with closeMode false and skips
                // paging, so the container stays visible.
                if (pageDownOrSubmit.tag == submitTag) {
                    postFullWidthInputAction(false, BlankFillingQuizAction.SUBMIT)
                } else {
                    // don't do anything.
                    if (questionInfo == null) {
                        return
                    }
                    // Mirrors the page-up branch, with pageDown() and NEXT_QUESTION.
                    if (questionInfo.pageDown()) {
                        dispatchQuizAction(BlankFillingQuizAction.NEXT_QUESTION)
                        tryFinishFullWidthActivity(false)
                    } else {
                        tryFinishFullWidthActivity(true)
                    }
                }
            }
        })
    }

    /**
     * 更新页码状态，需要时发送页码变化事件
     */
    private fun tryFinishFullWidthActivity(showKeyboard: Boolean) {
        // The status refresh runs on every paging path; the event is posted only when showKeyboard
        // is true, which the listeners pass only when paging returned false.
        updatePageIndexStatus()
        if (!showKeyboard) {
            return
        }
        // send event of page index changed
        EventBus.getDefault().post(PageIndexChangedEvent(questionInfo.questionIndex,questionInfo.pageIndex))
    }

    /**
     * 隐藏题目容器并发送翻题操作
     *
     * @param quizAction
     */
    private fun dispatchQuizAction(quizAction: BlankFillingQuizAction) {
        // In a dummy question the container stays visible and no BlankFillingQuizEvent is posted,
        // although the caller still refreshes the page status.
        if (questionInfo.isInDummyQuestion) {
            return
        }

        viewHolder.containerView.visibility = View.GONE
        postFullWidthInputAction(false, quizAction)
    }

    private fun postFullWidthInputAction(closeMode: Boolean, quizAction: BlankFillingQuizAction) {
        EventBus.getDefault().post(BlankFillingQuizFragment.BlankFillingQuizEvent(closeMode, quizAction))
    }

    override fun getInputView(): View? {
        // Null when the question view is not a BlankInputQuizView; the same type check guards the
        // setters below, which then do nothing.
        val questionViewWrapper = questionViewWrapper
        if (questionViewWrapper is BlankInputQuizView) {
            return questionViewWrapper.getInputView()
        }
        return null
    }

    override fun setContent(inputContent: String) {
        val questionViewWrapper = questionViewWrapper
        if (questionViewWrapper is BlankInputQuizView) {
            questionViewWrapper.setContent(inputContent)
        }
    }

    override fun getInputContent(): String {
        val questionViewWrapper = questionViewWrapper
        if (questionViewWrapper is BlankInputQuizView) {
            // A null input is reported as an empty string.
            return questionViewWrapper.getInputContent() ?: ""
        }
        return ""
    }

    override fun setIsResultOK(isResultOK: Boolean) {
        val questionViewWrapper = questionViewWrapper
        if (questionViewWrapper is BlankInputQuizView) {
            questionViewWrapper.setIsResultOK(isResultOK)
        }
    }

    /**
     * 页码信息更新
     * @param [questionIndex]  题目序号
     * @param [pageIndex]  页码
     */
    data class PageIndexChangedEvent constructor(val questionIndex: Int, val pageIndex: Int)
}
