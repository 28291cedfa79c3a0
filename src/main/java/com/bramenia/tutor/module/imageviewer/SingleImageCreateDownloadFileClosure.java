/*
 * Closure that passes the fragment, the String in state[1] and the JoinPoint in state[2] to
 * createDownloadFile, returning that call's result unchanged.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SingleImageCreateDownloadFileClosure extends AroundClosure {

    public SingleImageCreateDownloadFileClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return SingleImageFragment.createDownloadFile((SingleImageFragment) state[0],
                (String) state[1],
                (JoinPoint) state[2]);
    }
}
