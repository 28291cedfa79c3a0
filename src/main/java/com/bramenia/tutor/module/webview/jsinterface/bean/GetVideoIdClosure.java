/*
 * Lets an AspectJ around advice proceed into the getVideoId body. run takes the
 * PlayPrestudyVideoBean from state[0] and the JoinPoint from state[1], calls
 * getVideoId_aroundBody2, and boxes the long it returns with Conversions.longObject.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetVideoIdClosure extends AroundClosure {
    public GetVideoIdClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlayPrestudyVideoBean  bean = (PlayPrestudyVideoBean) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        return Conversions.longObject(PlayPrestudyVideoBean.getVideoId_aroundBody2(bean, thiz));
    }
}
