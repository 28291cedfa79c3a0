/*
 * Lets around advice proceed into TransferLessonResultFragment.onResumeImpl with the fragment and
 * join point. run declares Throwable, letting anything thrown there reach the caller of run.
 */
package com.bramenia.tutor.module.order;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class TransferResultResumeClosure extends AroundClosure {
    public TransferResultResumeClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        Object[] objArr = this.state;
        TransferLessonResultFragment.onResumeImpl((TransferLessonResultFragment) objArr[0], (JoinPoint) objArr[1]);
        return null;
    }
}
