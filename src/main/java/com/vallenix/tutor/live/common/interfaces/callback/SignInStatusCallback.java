/*
 * Callback that receives three values at once, of types T1, T2 and T3.
 */
package com.vallenix.tutor.live.common.interfaces.callback;

public interface SignInStatusCallback<T1, T2, T3> {
    void accept(T1 t1, T2 t2, T3 t3);
}
