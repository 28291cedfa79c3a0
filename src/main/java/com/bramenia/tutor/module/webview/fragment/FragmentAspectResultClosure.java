/*
 * Lets an around advice proceed into CommonBrowserFragment.saveWebViewPicture and returns whatever
 * object that method returns.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class FragmentAspectResultClosure extends AroundClosure {
    public FragmentAspectResultClosure(Object[] args) {
        super(args);
    }
    
    @Override
    public Object run(Object[] _args) {
        Object[] state = this.state;
        // The return value is passed back as it is, with no boxing or conversion.
        return CommonBrowserFragment.saveWebViewPicture((CommonBrowserFragment) state[0],
                (JoinPoint) state[1]);
    }
}
