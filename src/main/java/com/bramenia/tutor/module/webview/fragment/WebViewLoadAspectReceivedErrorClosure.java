/*
 * Around closure that forwards six captured slots to RenderProcessAspect.handleReceivedError:
 * aspect, WebView, an int, two Strings and the join point.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class WebViewLoadAspectReceivedErrorClosure extends AroundClosure {
    public WebViewLoadAspectReceivedErrorClosure(Object[] target) {
        super(target);
    }

    @Override
    public Object run(Object[] parameters) throws Throwable {
        Object[] state = this.state;
        Object this_ = state[0];
        // Slot 2 is unboxed with Conversions.intValue while the other slots are plain casts, so
        // nulls in the String slots pass through.
        RenderProcessAspect.handleReceivedError((RenderProcessAspect) this_, (WebView) state[1], Conversions.intValue(state[2]), (String) state[3], (String) state[4], (JoinPoint) state[5]);
        return null;
    }
}
