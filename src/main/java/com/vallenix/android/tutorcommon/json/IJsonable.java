/*
 * Contract for objects that can render themselves as a JSON string.
 */
package com.vallenix.android.tutorcommon.json;

public interface IJsonable
{
    String writeJson();
}
