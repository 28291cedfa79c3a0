/*
 * Lets an API report the question id it works on through getQuestionId.
 */
package com.vallenix.android.tutorcommon.api;

public interface IQuestionApi {
    int getQuestionId();
}
