/*
 * Keeps the last Holder passed to setHolder, after ObjectFactory.wrap, in a static field.
 */
package com.vallenix.tutor.app.b;

import com.bramenia.android.common.util.ObjectFactory;

public class ServiceHolder {
    public interface Holder {}

    private static Holder holder;

    public static void setHolder(Holder h) {
        holder = ObjectFactory.wrap(h, Holder.class);
    }
}
