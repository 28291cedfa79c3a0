/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.onFragmentStop, taking the
 * fragment and join point from the two state slots.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentStopClosure extends AroundClosure{
    public FragmentStopClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) throws Throwable {
        Object[] state = this.state;
        // run returns null, giving the advice no result.
        CommonWebInterfaceBrowserFragment
                .onFragmentStop((CommonWebInterfaceBrowserFragment) state[0], (JoinPoint) state[1]);
        return null;
    }
}
