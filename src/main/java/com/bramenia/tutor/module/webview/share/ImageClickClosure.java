/*
 * Replays the intercepted right-button call. run ignores its args and reads the state array by
 * position, casting each slot. Whoever builds the array must therefore fill slots 0 to 3 in that
 * exact order, or the casts throw ClassCastException.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.base.IWebViewLike;
import com.bramenia.android.common.webview.bean.SetRightButtonBean;
import com.bramenia.tutor.infra.navigation.TitleNavigation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of TitleNavigation.setRightButtonWithBean: runs applyRightButton, which sets the right button
 * from the page's bean. The state holds the navigation, the web view, the bean and the join point.
 */
public class ImageClickClosure extends AroundClosure {

    public ImageClickClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        NavigationHelper.applyRightButton((TitleNavigation) state[0], (IWebViewLike) state[1], (SetRightButtonBean) state[2], (JoinPoint) state[3]);
        // Null stands in for the void result of the method that the advice wraps.
        return null;
    }
}
