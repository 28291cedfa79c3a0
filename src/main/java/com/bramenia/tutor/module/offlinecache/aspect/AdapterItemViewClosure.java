/*
 * AspectJ around closure for an adapter item-view call; run reads eight values by fixed slot from
 * the array given at construction, not from its own parameter, and passes them to
 * CacheAspect2.adapterItemViewImpl, returning that result unchanged.
 */
package com.bramenia.tutor.module.offlinecache.aspect;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class AdapterItemViewClosure extends AroundClosure {
    public AdapterItemViewClosure(Object[] args) { super(args); }
    public Object run(Object[] args) {
        Object[] state = ((Object[])this.state);
        CacheAspect2 ajc$this = (CacheAspect2)state[0];
        ViewGroup parent = (ViewGroup)state[1];
        Adapter adapter = (Adapter)state[2];
        View it = (View)state[3];
        // Slots 4 and 5 hold boxed values, so Conversions unboxes them into the primitive boolean
        // and int that the target method takes; the slot order must match these casts.
        boolean editing = Conversions.booleanValue(state[4]);
        int position = Conversions.intValue(state[5]);
        Set editState = (Set)state[6];
        JoinPoint thisJoinPoint = (JoinPoint)state[7];
        Object ajc$result = CacheAspect2.adapterItemViewImpl(ajc$this, parent, adapter, it, editing, position, editState, thisJoinPoint);
        return ajc$result;
    }
}
