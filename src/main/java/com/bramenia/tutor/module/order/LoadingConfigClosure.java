/*
 * Proceeds into TransferLessonResultFragment.getLoadingConfigImpl for the stored fragment and join
 * point, and returns whatever that call produces as run's Object result.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class LoadingConfigClosure extends AroundClosure {
    public LoadingConfigClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) {
        Object[] objArr = this.state;
        return TransferLessonResultFragment.getLoadingConfigImpl((TransferLessonResultFragment) objArr[0], (JoinPoint) objArr[1]);
    }
}
