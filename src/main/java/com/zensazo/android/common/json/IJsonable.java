/*
 * Types that can write themselves out as a JSON string.
 */
package com.zensazo.android.common.json;

public interface IJsonable {
    String writeJson();
}
