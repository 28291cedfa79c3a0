/*
 * Resumes MomentPresenterImpl's news summary request from an around advice, forwarding the
 * captured string, int and ApiClient result listener.
 */
package com.bramenia.tutor.module.moment.timeline;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class StringIntCallbackAdviceClosure extends AroundClosure {
    public StringIntCallbackAdviceClosure(Object args[]) {
        super(args);
    }
    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 2 is a boxed int that Conversions unboxes. The listener in slot 3 is passed through
        // unchanged.
        MomentPresenterImpl.requestNewsSummary((MomentPresenterImpl) state[0], (String) state[1], Conversions.intValue(state[2]), (ApiClient.ResultListener) state[3], (JoinPoint) state[4]);
        return null;
    }
}
