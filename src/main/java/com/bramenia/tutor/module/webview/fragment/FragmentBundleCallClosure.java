/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.onFragmentBundleCall. State
 * holds the fragment at index 0, the bundle at 1 and the join point at 2.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentBundleCallClosure extends AroundClosure {
    public FragmentBundleCallClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // run returns null, so the advice gets no value from this call.
        CommonWebInterfaceBrowserFragment.onFragmentBundleCall(
                (CommonWebInterfaceBrowserFragment) state[0],
                (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
