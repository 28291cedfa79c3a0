/*
 * Passes the stored NavBarStyleProvider, NavBarHelper.ScrollListener and JoinPoint, in that order,
 * to NavBarStyleProvider.setScrollListenerBody when the advice proceeds, and returns null since
 * that body yields nothing.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.infra.navigation.NavBarHelper;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// Around closure that runs NavBarStyleProvider's scroll listener body
public class NavItemAroundClosure extends AroundClosure {
    public NavItemAroundClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        NavBarStyleProvider.setScrollListenerBody((NavBarStyleProvider) state[0], (NavBarHelper.ScrollListener) state[1], (JoinPoint) state[2]);
        return null;
    }
}
