/*
 * Lets AspectJ around advice resume setNavigatorDelegate_aroundBody12 by replaying the
 * WebViewInterface target, NavigatorDelegate and join point stored at construction.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.callback.NavigatorDelegate;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NavigatorDelegateClosure extends AroundClosure {
    public NavigatorDelegateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Inputs come only from the stored state, in slot order target, delegate, join point; a
        // slot of the wrong type throws ClassCastException.
        Object[] state = this.state;
        WebViewInterface.setNavigatorDelegate_aroundBody12(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (NavigatorDelegate)state[1],
                (JoinPoint)state[2]
                );
        return null;
    }
}
