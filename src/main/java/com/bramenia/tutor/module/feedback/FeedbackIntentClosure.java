/*
 * Around-closure for the activity-result path. run unboxes the request and result codes from slots
 * 1 and 2 with Conversions.intValue and passes them with the fragment, the Intent and the
 * JoinPoint.
 */
package com.bramenia.tutor.module.feedback;

import android.content.Intent;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class FeedbackIntentClosure extends AroundClosure {
    public FeedbackIntentClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        FeedbackFragment.onActivityResultBody((FeedbackFragment) objArr[0], Conversions.intValue(objArr[1]), Conversions.intValue(objArr[2]), (Intent) objArr[3], (JoinPoint) objArr[4]);
        return null;
    }
}
