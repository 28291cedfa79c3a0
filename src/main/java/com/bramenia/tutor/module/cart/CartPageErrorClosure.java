/*
 * An AspectJ around closure whose run calls CartAspect.showError with the aspect, the
 * NetApiException and the join point unpacked from state.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.infra.api.base.NetApiException;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageErrorClosure extends AroundClosure
{
    public CartPageErrorClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        Object[] state = this.state;
        // state[1] must hold a NetApiException; any other type fails the cast.
        CartAspect.showError((CartAspect) state[0], (NetApiException) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
