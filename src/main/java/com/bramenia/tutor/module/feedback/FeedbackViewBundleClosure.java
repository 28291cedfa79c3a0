/*
 * Around-closure for the view-created path. run casts state slots 0 to 3 to the fragment, the
 * created View, a Bundle and the JoinPoint, then calls onViewCreatedBody and returns null.
 */
package com.bramenia.tutor.module.feedback;

import android.os.Bundle;
import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FeedbackViewBundleClosure extends AroundClosure {
    public FeedbackViewBundleClosure(Object[] objArray) {
        super(objArray);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        FeedbackFragment.onViewCreatedBody((FeedbackFragment) objArr[0], (View) objArr[1], (Bundle) objArr[2], (JoinPoint) objArr[3]);
        return null;
    }
}
