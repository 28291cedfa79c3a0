/*
 * Lets around advice on assigning a BrowserView to the fragment proceed into setBrowserViewAdvice
 * with the saved fragment, view and JoinPoint.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.base.browser.BrowserView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that proceeds to the woven body with the captured state.
public class BrowserViewClosure2 extends AroundClosure {
    public BrowserViewClosure2(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // Slot 0 is the fragment and slot 1 the BrowserView passed to setBrowserViewAdvice.
        CommonWebInterfaceBrowserFragment.setBrowserViewAdvice((CommonWebInterfaceBrowserFragment) state[0], (BrowserView) state[1], (JoinPoint) state[2]);
        return null;
    }
}
