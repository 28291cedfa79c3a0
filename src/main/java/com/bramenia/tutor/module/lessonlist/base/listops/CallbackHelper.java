/*
 * Runs a callback only when the given object implements Callback2; any other object, null
 * included, is ignored.
 */
package com.bramenia.tutor.module.lessonlist.base.listops;

public class CallbackHelper {

    public interface Callback2 {
        void execute();
    }

    // 仅当 object 实现了 Callback2 时才执行回调，否则直接忽略
    public static void invokeCallback(Object object) {
        if (!(object instanceof Callback2)) {
            return;
        }
        Callback2 callback = (Callback2) object;
        callback.execute();
    }
}
