package com.bramenia.tutor.module.mycourse.home;

import com.bramenia.tutor.infra.api.base.ApiClient;
import com.bramenia.tutor.infra.model.user.StudyPhase;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

/**
 * Around closure for loadPage; seven slots in order: fragment, two strings, boxed int, study
 * phase, listener, join point.
 */
public class MyProductSearchPageLoadClosure extends AroundClosure {
    public MyProductSearchPageLoadClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Slot 3 is boxed, so it is unboxed with Conversions; a wrong slot order fails at the
        // cast.
        MyProductSearchFragment.loadPageAroundBody((MyProductSearchFragment) closureState[0], (String) closureState[1], (String) closureState[2], Conversions.intValue(closureState[3]), (StudyPhase) closureState[4], (ApiClient.ResultListener) closureState[5], (JoinPoint) closureState[6]);
        return null;
    }
}
