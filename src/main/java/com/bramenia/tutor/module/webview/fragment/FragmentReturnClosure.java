/*
 * Resumes the advised share-dismiss body: run calls ShareDismissAction.dismissShare with the
 * action and join point from the state array and returns its result unchanged.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentReturnClosure extends AroundClosure {
    public FragmentReturnClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) throws Throwable {
        ShareDismissAction action = (ShareDismissAction) this.state[0];
        Object tmp = ShareDismissAction.dismissShare(action, (JoinPoint) this.state[1]);
        return tmp;
    }
}
