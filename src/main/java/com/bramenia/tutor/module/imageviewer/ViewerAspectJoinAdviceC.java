/*
 * Around closure that replays SingleImageFragment.requestStoragePermission using the fragment in
 * slot 0 and the JoinPoint in slot 1 of its stored state.
 */
package com.bramenia.tutor.module.imageviewer;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ViewerAspectJoinAdviceC extends AroundClosure {
    public ViewerAspectJoinAdviceC(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        SingleImageFragment.requestStoragePermission((SingleImageFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
