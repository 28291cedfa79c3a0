/*
 * Converts a value of type T into its String form.
 */
package com.zensazo.android.common.db.mapper;

public interface Stringifier<T> {
    
    public String stringify(T t);

}
