/*
 * An AspectJ around closure whose run calls CartAspect.setLoader with the aspect, a
 * ListAdapterLoader and the join point unpacked from state.
 */
package com.bramenia.tutor.module.cart;

import com.bramenia.tutor.infra.widget.list.loader.ListAdapterLoader;

import org.aspectj.runtime.internal.AroundClosure;

public class CartPageLoaderClosure extends AroundClosure
{
    public CartPageLoaderClosure(Object[] state)
    {
        super(state);
    }

    @Override
    public java.lang.Object run(Object[] args)
    {
        Object[] state = this.state;
        // state[1] must be a ListAdapterLoader; any other type fails the cast.
        CartAspect.setLoader((CartAspect) state[0], (ListAdapterLoader) state[1], (org.aspectj.lang.JoinPoint) state[2]);
        return null;
    }
}
