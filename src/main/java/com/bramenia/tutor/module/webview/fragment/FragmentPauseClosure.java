/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.onFragmentPause, reading
 * the fragment and join point from state.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentPauseClosure extends AroundClosure{
    public FragmentPauseClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // If slot 0 holds anything other than a fragment of this type, the cast throws
        // ClassCastException.
        CommonWebInterfaceBrowserFragment.onFragmentPause(
                (CommonWebInterfaceBrowserFragment) state[0],
                (JoinPoint) state[1]);
        return null;
    }
}
