/*
 * Empty marker type for user answers; it declares no methods.
 */
package com.vallenix.android.common.data;

public interface IUserAnswer {
}
