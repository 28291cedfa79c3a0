/*
 * Lets an around advice resume a ShareAsImageHandler bridge call by forwarding the captured
 * handler, bean and join point to the static ShareAsImageHandler.call.
 */
package com.bramenia.tutor.module.webview.fragment;

import com.bramenia.android.common.webview.bridge.BaseBean2;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@link ShareAsImageHandler}'s bridge call (an image share): the state holds the handler, the
 * bean (null when the page's argument did not parse) and the join point; it runs the handler's
 * body.
 */
public class ShareAsImageCallClosure extends AroundClosure {

    public ShareAsImageCallClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] state = this.state;
        // The args of run are ignored, so proceeding always replays the captured values; a null
        // bean from an unparsed argument reaches the body unchanged.
        ShareAsImageHandler.call((ShareAsImageHandler) state[0], (BaseBean2) state[1], (JoinPoint) state[2]);
        return null;
    }
}
