/*
 * The AspectJ runtime reaches this aspect through aspectOf, which returns the single instance
 * built when the class loads. aroundClick then runs around every OnClickListener.onClick execution
 * in woven code.
 */
package com.vallenix.tutor.varys.aspect;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;

/**
 * Around advice of woven click listeners: each onClick hands a closure of its body (handleClick)
 * to aroundClick, which runs it. Click statistics are taken by TutorAspect's onClick pointcuts.
 */
@Aspect
public class ClickAspect {

    private static ClickAspect instance;
    private static Throwable initFailureCause;

    static {
        try {
            instance = new ClickAspect();
        } catch (Throwable t) {
            // A failed construction is stored instead of thrown, so the class still loads and
            // aspectOf reports the cause in its NoAspectBoundException.
            initFailureCause = t;
        }
    }

    public static ClickAspect aspectOf() {
        ClickAspect result = instance;
        if (result == null) {
            throw new NoAspectBoundException("com.vallenix.tutor.varys.aspect.ClickAspect", initFailureCause);
        }
        return result;
    }

    public static ClickAspect getInstance() {
        return aspectOf();
    }

    public static boolean hasAspect() {
        return instance != null;
    }

    @Around("execution(* android.view.View.OnClickListener.onClick(..))")
    public Object aroundClick(ProceedingJoinPoint joinPoint) throws Throwable {
        // proceed runs the original onClick and returns its result, so a click behaves as it would
        // without the advice.
        return joinPoint.proceed();
    }
}
