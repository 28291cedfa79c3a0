/*
 * Selects one option of a single-choice or true-or-false question on click, replacing any earlier
 * choice. onClick hands the click to LiveAspect's around advice in a SingleChoiceClickClosure,
 * whose run calls onClickBody. That body updates the shared ChoiceUserAnswer and appends the step
 * to its answer path. It then notifies the answer listener and the debug log.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import com.vallenix.tutor.live.data.quiz.ChoiceUserAnswer;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class SingleChoiceClickListener implements View.OnClickListener {
    /**
     * Built once in the static initializer and shared by every instance.
     */
    private static JoinPoint.StaticPart staticPart = null;
    final QuizChoiceViewWrapper wrapper;

    static {
        initStaticPart();
    }

    /**
     * 生成切面使用的方法签名
     */
    private static void initStaticPart() {
        Factory factory;
        staticPart = (factory = new Factory("QuizChoiceViewWrapper.java", SingleChoiceClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.ui.widget.QuizChoiceViewWrapper$2",
                "android.view.View", "v", "", "void"), 146);
    }

    SingleChoiceClickListener(QuizChoiceViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    static final void onClickBody(SingleChoiceClickListener listener, View v, JoinPoint joinPoint) {
        QuizChoiceViewWrapper wrapper = listener.wrapper;
        // The tag is the option's container position, set by renderOptions.
        Integer index = (Integer) v.getTag();
        ChoiceUserAnswer userAnswer = wrapper.getOrCreateChoiceAnswer();
        List<Integer> chosenOptionIndex = userAnswer.getChosenOptionIndexList();
        // Tapping the chosen option again does nothing: no path entry, no notification, no log.
        if (chosenOptionIndex.contains(index)) {
            return;
        }

        if (!chosenOptionIndex.isEmpty()) {
            // get(0) unboxes to the earlier option's position, whose view is deselected; remove(0)
            // takes an int, so it removes by list position.
            wrapper.container.getChildAt(chosenOptionIndex.get(0)).setSelected(false);
            chosenOptionIndex.remove(0);
        }

        v.setSelected(true);
        chosenOptionIndex.add(index);

        // Each step records just the new choice: choosing B then D gives chosen [1] then [3], and
        // path entries [1] and [3].
        List<Integer> question = new ArrayList<>(Collections.singletonList(index));
        userAnswer.getAnswerPath().add(question);

        if (wrapper.actionListener != null) {
            wrapper.actionListener.onAnswerChanged(wrapper.questionInfo.getCurrentQuestion(), userAnswer);
        }

        if (wrapper.debugLog != null) {
            wrapper.debugLog.warn("singleChoiceClick", "curIndex", index);
        }
    }

    /**
     * 点击逻辑交由切面执行
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, v);
            LiveAspect aspect = LiveAspect.aspectOf();
            Object[] state = {this, v, joinPoint};
            aspect.around(new SingleChoiceClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
