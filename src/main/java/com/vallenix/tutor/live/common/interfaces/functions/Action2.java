/*
 * Two-argument hook with no result; the types are the caller's choice.
 */
package com.vallenix.tutor.live.common.interfaces.functions;

/**
 * An action that takes two arguments.
 */
public interface Action2<T1, T2> {
    void call(T1 t1, T2 t2);
}
