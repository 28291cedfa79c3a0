/*
 * Around-advice closure that unpacks ten state slots and passes them to
 * MultiQuizModuleView.doShowMultiQuizPage.
 */
package com.vallenix.tutor.live.module.large.quiz;

import com.vallenix.tutor.live.common.mvp.callback.AsyncDataCallback;
import com.vallenix.tutor.live.data.quiz.QuizAnswerResult;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowMultiQuizPageClosure extends AroundClosure {
    public ShowMultiQuizPageClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Slot order is fixed: view, callback, int, long, int[][], int, boolean, QuizAnswerResult,
        // boolean, joinPoint. Primitives are stored boxed and unboxed through Conversions, so
        // reordering slots breaks the casts.
        MultiQuizModuleView.doShowMultiQuizPage((MultiQuizModuleView) this.state[0], (AsyncDataCallback) this.state[1], Conversions.intValue(this.state[2]), Conversions.longValue(this.state[3]), (int[][]) this.state[4], Conversions.intValue(this.state[5]), Conversions.booleanValue(this.state[6]), (QuizAnswerResult) this.state[7], Conversions.booleanValue(this.state[8]), (JoinPoint) this.state[9]);
        return null;
    }
}
