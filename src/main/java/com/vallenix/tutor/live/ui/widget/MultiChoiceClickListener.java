/*
 * Toggles one option of a multiple-choice question on click and records the result. onClick sends
 * the click through LiveAspect's around advice with a MultiChoiceClickClosure, whose run calls
 * onClickBody. That body updates the shared ChoiceUserAnswer and appends a snapshot to its answer
 * path. It then notifies the answer listener and the debug log.
 */
package com.vallenix.tutor.live.ui.widget;

import android.view.View;

import com.vallenix.tutor.live.data.quiz.ChoiceUserAnswer;
import com.vallenix.tutor.varys.aspect.LiveAspect;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class MultiChoiceClickListener implements View.OnClickListener {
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
        staticPart = (factory = new Factory("QuizChoiceViewWrapper.java", MultiChoiceClickListener.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.vallenix.tutor.live.ui.widget.QuizChoiceViewWrapper$3",
                "android.view.View", "v", "", "void"), 172);
    }

    MultiChoiceClickListener(QuizChoiceViewWrapper wrapper) {
        this.wrapper = wrapper;
    }

    static final void onClickBody(MultiChoiceClickListener listener, View v, JoinPoint joinPoint) {
        QuizChoiceViewWrapper wrapper = listener.wrapper;
        // The tag is the option's position in the container, set by renderOptions, so it also
        // addresses the child view.
        Integer index = (Integer) v.getTag();
        ChoiceUserAnswer userAnswer = wrapper.getOrCreateChoiceAnswer();
        List<Integer> chosenOptionIndex = userAnswer.getChosenOptionIndexList();
        if (chosenOptionIndex.contains(index)) {
            // Deselects the option that was already chosen; the child at index is the clicked view
            // itself.
            wrapper.container.getChildAt(index).setSelected(false);
            // index is an Integer, so this is remove(Object), by value; remove(int) would remove by
            // position instead.
            chosenOptionIndex.remove(index);
        } else {
            v.setSelected(true);
            chosenOptionIndex.add(index);
        }

        // Copies the selection so later toggles don't change the recorded step. For example,
        // clicking A, C, then A gives chosen lists [0], [0, 2], [2], and the path gains those same
        // three lists.
        List<Integer> question = new ArrayList<>(chosenOptionIndex);
        userAnswer.getAnswerPath().add(question);

        // Notified after every click, with the whole current selection.
        if (wrapper.actionListener != null) {
            wrapper.actionListener.onAnswerChanged(wrapper.questionInfo.getCurrentQuestion(), userAnswer);
        }

        if (wrapper.debugLog != null) {
            wrapper.debugLog.warn("multiChoiceClick", "curIndex", index);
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
            aspect.around(new MultiChoiceClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
