/*
 * Lets an around advice proceed into CommonBrowserFragment.initHeadViews with the fragment, the
 * View and the join point captured in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentViewAspectClosure extends AroundClosure {
    public FragmentViewAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // The slot order is fixed: fragment, then view, then join point.
        CommonBrowserFragment.initHeadViews((CommonBrowserFragment) state[0],
                (View) state[1], (JoinPoint) state[2]);
        return null;
    }
}
