/*
 * Keeps the last Reserved passed to setReserved in a static field.
 */
package com.vallenix.tutor.app.b;

public class ReservedHolder {
    public interface Reserved {}

    private static Reserved reserved;

    public static void setReserved(Reserved r) {
        reserved = r;
    }
}
