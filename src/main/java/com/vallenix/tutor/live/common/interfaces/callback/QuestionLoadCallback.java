/*
 * Callback that receives two values at once, of types T1 and T2.
 */
package com.vallenix.tutor.live.common.interfaces.callback;

public interface QuestionLoadCallback<T1, T2> {
    void accept(T1 t1, T2 t2);
}
