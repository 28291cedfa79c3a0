/*
 * Lets AspectJ around advice resume setPreviewImageDelegate_aroundBody16 by replaying the
 * WebViewInterface target, PreviewImageDelegate and join point stored at construction.
 */
package com.bramenia.tutor.module.webview.jsinterface;

import com.bramenia.tutor.module.webview.jsinterface.callback.PreviewImageDelegate;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PreviewImageDelegateClosure extends AroundClosure {
    public PreviewImageDelegateClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        // Inputs come only from the stored state, in slot order target, delegate, join point; a
        // slot of the wrong type throws ClassCastException.
        Object[] state = this.state;
        WebViewInterface.setPreviewImageDelegate_aroundBody16(
                (com.bramenia.tutor.module.webview.jsinterface.WebViewInterface)state[0],
                (PreviewImageDelegate)state[1],
                (JoinPoint)state[2]
                );
        return null;
    }
}
