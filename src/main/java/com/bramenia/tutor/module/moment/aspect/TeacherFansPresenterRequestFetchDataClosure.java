/*
 * Resumes an around-advised fetch by forwarding five captured slots to requestFetchData:
 * presenter, a String, a boxed int, an ApiClient.ResultListener and the JoinPoint.
 */
package com.bramenia.tutor.module.moment.aspect;

import com.bramenia.tutor.infra.api.base.ApiClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class TeacherFansPresenterRequestFetchDataClosure extends AroundClosure {
    public TeacherFansPresenterRequestFetchDataClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The int in slot 2 is unboxed with Conversions.intValue; results come back through the
        // listener, so run returns null.
        TeacherFansPresenter.requestFetchData((TeacherFansPresenter) state[0], (String) state[1], Conversions.intValue(state[2]), (ApiClient.ResultListener) state[3], (JoinPoint) state[4]);
        return null;
    }
}
