/*
 * Holds the fragment and join point; when the advice proceeds, run calls runResumeCamera, which
 * may skip the restart, and lets any Throwable propagate.
 */
package com.bramenia.tutor.module.photo;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResumeCameraClosure extends AroundClosure {

    public ResumeCameraClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        PhotoTakeFragment.runResumeCamera((PhotoTakeFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
