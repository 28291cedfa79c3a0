/*
 * Lets an around advice proceed into CommonWebInterfaceBrowserFragment.onFragmentBundle with the
 * fragment, bundle and join point captured in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.os.Bundle;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentBundleAspectClosure extends AroundClosure{
    public FragmentBundleAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // A null bundle slot passes the cast unchanged, so the target receives null.
        CommonWebInterfaceBrowserFragment.onFragmentBundle(
                (CommonWebInterfaceBrowserFragment) state[0],
                (Bundle) state[1], (JoinPoint) state[2]);
        return null;
    }
}
