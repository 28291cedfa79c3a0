/*
 * Lets an AspectJ around advice proceed into the getEpisodeId body. run takes the
 * PlayPrestudyVideoBean from state[0] and the JoinPoint from state[1], calls
 * getEpisodeId_aroundBody0, and boxes its int result with Conversions.intObject.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class GetEpisodeIdClosure extends AroundClosure {
    public GetEpisodeIdClosure(Object[] args) {
        super(args);

    }

    @Override
    public Object run(Object[] args) {
        Object[] state = this.state;
        PlayPrestudyVideoBean  bean = (PlayPrestudyVideoBean) state[0];
        JoinPoint thiz = (JoinPoint) state[1];
        return Conversions.intObject(PlayPrestudyVideoBean.getEpisodeId_aroundBody0(bean, thiz));
    }
}
