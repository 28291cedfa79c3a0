/*
 * Holds the shared state of a quiz answer view: the FlowLayout that hosts it, the debug log, the
 * module type, the answer listener and the question info. The factory picks the subclass and
 * passes the question info to its constructor. bind must then supply the container before refresh,
 * because both subclasses read the container while rendering.
 */
package com.vallenix.tutor.live.ui.widget;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.frog.IDebugLog;
import com.vallenix.tutor.live.ui.FlowLayout;

/**
 * 测验题容器基类
 **/
public abstract class BaseQuizViewWrapper {
    protected FlowLayout container;
    protected IDebugLog debugLog;
    protected int quizModuleType;

    protected QuizActionViewWrapper.QuizActionListener actionListener;
    /**
     * Set by each subclass constructor, not by bind.
     */
    protected QuizActionViewWrapper.QuizQuestionInfo questionInfo;

    public void bind(FlowLayout container, IDebugLog debugLog, int quizModuleType, QuizActionViewWrapper.QuizActionListener actionListener) {
        this.container = container;
        this.debugLog = debugLog;
        this.quizModuleType = quizModuleType;
        this.actionListener = actionListener;
    }

    /**
     * 刷新状态
     */
    public abstract void refresh();

    /**
     * A blank-filling question type gets the blank wrapper; every other value falls back to the choice wrapper.
     */
    public static class QuizViewWrapperFactory {
        public static BaseQuizViewWrapper create(int moduleType, QuizActionViewWrapper.QuizQuestionInfo questionInfo) {
            if (moduleType == PageQuestion.QUESTION_TYPE_BLANK_FILLING) {
                return new QuizBlankViewWrapper(questionInfo);
            } else {
                return new QuizChoiceViewWrapper(questionInfo);
            }
        }
    }
}
