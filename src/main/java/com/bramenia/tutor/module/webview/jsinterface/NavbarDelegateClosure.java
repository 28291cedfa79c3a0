/*
 * Lets AspectJ around advice resume setNavbarDelegate_aroundBody10 by replaying the
 * WebViewInterface target, NavbarDelegate and join point stored at construction.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.callback.NavbarDelegate;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class NavbarDelegateClosure extends AroundClosure {
    public NavbarDelegateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Inputs come only from the stored state, in slot order target, delegate, join point; a
        // slot of the wrong type throws ClassCastException.
        Object[] state = this.state;
        WebViewInterface.setNavbarDelegate_aroundBody10(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (NavbarDelegate)state[1],
                (JoinPoint)state[2]
                );
        return null;
    }
}
