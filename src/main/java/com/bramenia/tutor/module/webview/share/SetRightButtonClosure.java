/*
 * Calls TitleNavigationButtonsKt.applyRightButton with the stored TitleNavigation, BridgeWebView,
 * SetRightButtonBean and join point when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.SetRightButtonBean;
import com.bramenia.android.common.webview.bridge.BridgeWebView;
import com.bramenia.tutor.infra.navigation.TitleNavigation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetRightButtonClosure extends AroundClosure {
    public SetRightButtonClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // The stored array must hold the navigation, web view, bean and join point at indexes 0 to
        // 3.
        TitleNavigationButtonsKt.applyRightButton(
                (TitleNavigation) state[0],
                (BridgeWebView) state[1],
                (SetRightButtonBean) state[2],
                (JoinPoint) state[3]);
        // Nothing from applyRightButton is passed back to the advice, which always receives null.
        return null;
    }
}
