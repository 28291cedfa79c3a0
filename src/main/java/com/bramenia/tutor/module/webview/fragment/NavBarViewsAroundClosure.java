/*
 * Returns the View array built by NavBarViewsProvider.getIconViewsBody for the stored provider and
 * join point, so the advice's proceed yields that array.
 */
package com.bramenia.tutor.module.webview.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs NavBarViewsProvider.getIconViews's body
public class NavBarViewsAroundClosure extends AroundClosure {
    public NavBarViewsAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        return NavBarViewsProvider.getIconViewsBody((NavBarViewsProvider) state[0], (JoinPoint) state[1]);
    }
}
