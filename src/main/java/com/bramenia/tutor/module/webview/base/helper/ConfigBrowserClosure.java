/*
 * Around closure that runs the TutorBrowserHelper.configBrowser body with the WebView from
 * state[0], the boxed embedded flag from state[1] unboxed to a boolean, and the JoinPoint from
 * state[2]; it returns null because the body is void.
 */
package com.bramenia.tutor.module.webview.base.helper;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ConfigBrowserClosure extends AroundClosure {
    public ConfigBrowserClosure(Object[] state) {
        super( state );
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        TutorBrowserHelper.configBrowser((WebView) state[0], Conversions.booleanValue( state[1] ), (JoinPoint) state[2]);
        return null;
    }
}
