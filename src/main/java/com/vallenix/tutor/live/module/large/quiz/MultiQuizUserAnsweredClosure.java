/*
 * Proceeds into MultiQuizActionListener.onUserAnsweredBody for around advice, passing the
 * listener, the PageQuestion, the UserAnswer and the join point held in state.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.data.quiz.PageQuestion;
import com.vallenix.tutor.live.data.quiz.UserAnswer;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the answer change of the multi-quiz action bar; state packs the target, its arguments and the join point, in the caller's order.
 */
public class MultiQuizUserAnsweredClosure extends AroundClosure {
    public MultiQuizUserAnsweredClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The four slots come in a fixed order; if question and answer were swapped, the casts
        // would fail with ClassCastException before the body is reached.
        MultiQuizActionListener.onUserAnsweredBody((MultiQuizActionListener) state[0], (PageQuestion) state[1], (UserAnswer) state[2], (JoinPoint) state[3]);
        return null;
    }
}
