/*
 * Calls TitleNavigationButtonsKt.applyLeftButton with the stored TitleNavigation, BridgeWebView,
 * SetLeftButtonBean and join point when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.share;

import com.bramenia.android.common.webview.bean.SetLeftButtonBean;
import com.bramenia.android.common.webview.bridge.BridgeWebView;
import com.bramenia.tutor.infra.navigation.TitleNavigation;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SetLeftButtonClosure extends AroundClosure {
    public SetLeftButtonClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // TitleNavigation is passed first, then the web view and the bean, which is the order the
        // caller must use when packing state.
        TitleNavigationButtonsKt.applyLeftButton(
                (TitleNavigation) state[0],
                (BridgeWebView) state[1],
                (SetLeftButtonBean) state[2],
                (JoinPoint) state[3]);
        // Nothing from applyLeftButton is passed back to the advice, which always receives null.
        return null;
    }
}
