/*
 * Defers MaterialListFragment.showListErrorAdvice using six slots: fragment, two booleans, a
 * NetApiException, a Function0 and the JoinPoint.
 */
package com.bramenia.tutor.module.material;

import com.bramenia.tutor.infra.api.base.NetApiException;

import kotlin.jvm.functions.Function0;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class ShowListErrorClosure extends AroundClosure {
    public ShowListErrorClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) {
        Object[] obj = this.state;
        // Only slots 1 and 2 go through Conversions.booleanValue. The exception and the Function0
        // are plain casts, so a null in either reaches the advice as null.
        MaterialListFragment.showListErrorAdvice((MaterialListFragment) obj[0], Conversions.booleanValue(obj[1]), Conversions.booleanValue(obj[2]), (NetApiException) obj[3], (Function0) obj[4], (JoinPoint) obj[5]);
        return null;
    }
}
