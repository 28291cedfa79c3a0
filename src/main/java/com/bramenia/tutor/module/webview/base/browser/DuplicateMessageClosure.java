/*
 * Runs WebViewAspect.duplicateMessageBody when the around advice proceeds.
 */
package com.bramenia.tutor.module.webview.base.browser;

import android.os.Message;
import android.webkit.WebView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DuplicateMessageClosure extends AroundClosure {
    public DuplicateMessageClosure(Object[] args) {
        super(args);
    }

    /**
     * State holds the aspect, the WebView, two Message values in call order, and the join point
     * last; args is not read and null is returned.
     */
    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        WebViewAspect.duplicateMessageBody((WebViewAspect) state[0], (WebView) state[1], (Message) state[2], (Message) state[3], (JoinPoint) state[4]);
        return null;
    }
}
