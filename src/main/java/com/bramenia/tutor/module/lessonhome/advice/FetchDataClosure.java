/*
 * Carries the arguments of ReplayMarksPresenter.requestRaw into fetchDataBody when the advice
 * proceeds. The state array holds presenter, start cursor, boxed limit, result listener and join
 * point, in that order. The limit goes back to an int through Conversions.intValue, and null is
 * returned.
 */
package com.bramenia.tutor.module.lessonhome.advice;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FetchDataClosure extends AroundClosure {

    public FetchDataClosure(Object[] args) { super(args); }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        ReplayMarksPresenter ajc$this = (ReplayMarksPresenter) state[0];
        Object param1 = state[1];
        Object param2 = state[2];
        Object param3 = state[3];
        ReplayMarksPresenter.fetchDataBody(ajc$this, (String)param1, Conversions.intValue(param2), (ApiClient.ResultListener)param3,
                (JoinPoint) state[4]);
        return null;
    }
}
