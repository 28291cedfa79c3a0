/*
 * An empty marker interface that implementing types carry without any methods.
 */
package com.vallenix.android.common.api;

public interface ISignApi {

}
