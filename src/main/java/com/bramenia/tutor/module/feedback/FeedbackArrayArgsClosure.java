/*
 * Around-closure for the permission-result path. run takes the fragment, request code, permission
 * names, grant results and JoinPoint from state indices 0 to 4 and passes them on.
 */
package com.bramenia.tutor.module.feedback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeedbackArrayArgsClosure extends AroundClosure {
    public FeedbackArrayArgsClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        // The request code is stored boxed because state is an Object array, so
        // Conversions.intValue unboxes it before the call.
        FeedbackFragment.onRequestPermissionsResultBody((FeedbackFragment) objArr[0], Conversions.intValue(objArr[1]), (String[]) objArr[2], (int[]) objArr[3], (JoinPoint) objArr[4]);
        return null;
    }
}
