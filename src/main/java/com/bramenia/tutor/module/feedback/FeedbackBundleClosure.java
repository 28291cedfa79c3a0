/*
 * Around-closure whose run casts state slots 0 to 2 to the fragment, a Bundle and the JoinPoint,
 * then calls FeedbackFragment.bundleBody and always returns null.
 */
package com.bramenia.tutor.module.feedback;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackBundleClosure extends AroundClosure {
    public FeedbackBundleClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        FeedbackFragment.bundleBody((FeedbackFragment) objArr[0], (Bundle) objArr[1], (JoinPoint) objArr[2]);
        return null;
    }
}
