package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that proceeds to the woven body with the captured state.
public class ViewCreatedClosure extends AroundClosure {
    public ViewCreatedClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // State holds only the fragment and the JoinPoint; run ignores its own args parameter and
        // always uses the captured state.
        CommonWebInterfaceBrowserFragment.onViewCreatedAdvice((CommonWebInterfaceBrowserFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
