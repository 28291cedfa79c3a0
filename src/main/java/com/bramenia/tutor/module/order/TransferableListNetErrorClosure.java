/*
 * AspectJ closure that proceeds into renderNetApiExceptionBody, handing it the list fragment from
 * state slot 0, the NetApiException from slot 1 and the join point from slot 2; run's args are not
 * used and it returns null.
 */
package com.bramenia.tutor.module.order;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferableListNetErrorClosure extends AroundClosure {
    public TransferableListNetErrorClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        TransferableLessonListFragment transferableLessonListFragment = (TransferableLessonListFragment) state[0];
        NetApiException netApiException = (NetApiException) state[1];
        TransferableLessonListFragment.renderNetApiExceptionBody(transferableLessonListFragment, netApiException, (JoinPoint) state[2]);
        return null;
    }
}
