/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.onFragmentShow for the
 * fragment and join point held in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentShowClosure extends AroundClosure {
    public FragmentShowClosure(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] _args) throws Throwable {
        Object[] state = this.state;
        // Exceptions from the target propagate, since run declares Throwable.
        CommonWebInterfaceBrowserFragment
                .onFragmentShow((CommonWebInterfaceBrowserFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
