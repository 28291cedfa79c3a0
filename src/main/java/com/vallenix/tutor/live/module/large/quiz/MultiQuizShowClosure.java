package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import java.util.Map;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the question callback of MultiQuizModuleView.showMultiQuizPage; state packs the target, its arguments and the join point, in the caller's order.
 */
public class MultiQuizShowClosure extends AroundClosure {
    public MultiQuizShowClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        QuizShowCallback.applyBody((QuizShowCallback) state[0], (Map<Integer, PageQuestion>) state[1], (JoinPoint) state[2]);
        return null;
    }
}
