/*
 * Lets around advice proceed into OfflineCacheLoader.registerHandler with the captured loader,
 * DataHandler and join point.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import com.bramenia.tutor.infra.api.callback.DataHandler;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class RegisterHandlerClosure extends AroundClosure {
    public RegisterHandlerClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] state) {
        Object[] closureState = this.state;
        // Slot 1 must hold a DataHandler, passed as a raw type. The JoinPoint follows in slot 2,
        // and null stands for the void result.
        OfflineCacheLoader.registerHandler((OfflineCacheLoader) closureState[0], (DataHandler) closureState[1], (JoinPoint) closureState[2]);
        return null;
    }
}
