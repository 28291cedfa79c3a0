/*
 * Adapts an AspectJ around-closure to LoggerInterceptor: run ignores its own argument and unpacks
 * the constructor's state array to call the static getResponseBody_aroundBody6.
 */
package com.vallenix.tutor.live.network.interceptor;

import java.io.EOFException;

import okhttp3.Response;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class ResponseAspectClosure extends AroundClosure {
    public ResponseAspectClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws EOFException {
        Object[] state = this.state;
        Object[] obj = state;
        // The state must hold the interceptor, the Response and the JoinPoint at indexes 0, 1 and
        // 2. Any other order fails these casts with ClassCastException.
        LoggerInterceptor inst = (LoggerInterceptor) obj[0];
        Response response = (Response) obj[1];
        JoinPoint joinPoint = (JoinPoint) obj[2];
        return LoggerInterceptor.getResponseBody_aroundBody6(inst, response, joinPoint);
    }
}
