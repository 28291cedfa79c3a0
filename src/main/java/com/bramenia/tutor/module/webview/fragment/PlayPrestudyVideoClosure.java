/*
 * Forwards a captured call to WebViewInterfaceAspect.playPrestudyVideo, using the receiver,
 * PlayPrestudyVideoBean and join point stored in state.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.tutor.module.webview.jsinterface.bean.PlayPrestudyVideoBean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class PlayPrestudyVideoClosure extends AroundClosure {
    public PlayPrestudyVideoClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        // The slot order must match the cast sequence below; args is ignored, and null is always
        // returned.
        Object[] state = this.state;
        WebViewInterfaceAspect.playPrestudyVideo((WebViewInterfaceAspect) state[0], (PlayPrestudyVideoBean) state[1], (JoinPoint) state[2]);
        return null;
    }
}
