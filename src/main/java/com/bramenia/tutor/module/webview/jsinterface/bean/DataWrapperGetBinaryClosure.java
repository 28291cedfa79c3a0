/*
 * Lets around advice proceed into DataWrapper's getBinary body, using the wrapper and join point
 * held in the captured state.
 */
package com.bramenia.tutor.module.webview.jsinterface.bean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class DataWrapperGetBinaryClosure extends AroundClosure {
    public DataWrapperGetBinaryClosure(Object[] state) {
        super(state);
    }
    @Override
    public Object run(Object[] state) {
        // Reads this.state from the constructor; the run argument is ignored.
        Object[] state1 = this.state;
        return RequestBean.DataWrapper.getBinary_aroundBody4((RequestBean.DataWrapper) state1[0], (JoinPoint) state1[1]);
    }
}
