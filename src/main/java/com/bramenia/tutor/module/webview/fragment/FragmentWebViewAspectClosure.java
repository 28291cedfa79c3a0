/*
 * Lets an around advice proceed into CommonBrowserFragment.injectShareMetaScripts, passing the
 * fragment, the WebView and the join point from state.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentWebViewAspectClosure extends AroundClosure {
    public FragmentWebViewAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The run parameter args is not read. The WebView comes from slot 1 of state.
        CommonBrowserFragment.injectShareMetaScripts((CommonBrowserFragment) state[0],
                (WebView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
