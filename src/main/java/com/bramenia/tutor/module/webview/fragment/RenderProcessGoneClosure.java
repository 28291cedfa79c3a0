/*
 * Calls RenderProcessAspect.handleRenderProcessGone with the WebView, RenderProcessGoneDetail and
 * join point captured in state, and returns its boolean result boxed. Slot zero holds a
 * RenderProcessAspect rather than a WebViewInterfaceAspect.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class RenderProcessGoneClosure extends AroundClosure {
    public RenderProcessGoneClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Boxing lets the boolean answer travel back through run's Object return type.
        Object[] state = this.state;
        return Conversions.booleanObject(RenderProcessAspect.handleRenderProcessGone((RenderProcessAspect) state[0], (WebView) state[1], (RenderProcessGoneDetail) state[2], (JoinPoint) state[3]));
    }
}
