/*
 * Empty marker interface for a user's answer; it declares no members.
 */
package com.vallenix.android.tutorcommon.data;

public interface IUserAnswer {
}
