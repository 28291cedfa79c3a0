/*
 * Resumes DClosure.enterFullscreen for around advice, passing the stored receiver, custom View,
 * WebChromeClient.CustomViewCallback and JoinPoint.
 */
package com.bramenia.tutor.module.webview.fragment;

import android.view.View;
import android.webkit.WebChromeClient;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

// AspectJ closure that proceeds to the woven body with the captured state.
public class ChromeClientCustomViewClosure extends AroundClosure {
    public ChromeClientCustomViewClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        // Slot 1 holds the View and slot 2 its WebChromeClient.CustomViewCallback; slot 0 is the
        // DClosure receiver.
        DClosure.enterFullscreen((DClosure) state[0], (View) state[1], (WebChromeClient.CustomViewCallback) state[2], (JoinPoint) state[3]);
        return null;
    }
}
