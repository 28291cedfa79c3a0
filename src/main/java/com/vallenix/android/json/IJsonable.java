/*
 * Contract for objects that can render themselves as a JSON string.
 */
package com.vallenix.android.json;

public interface IJsonable {
    public String writeJson();
}
