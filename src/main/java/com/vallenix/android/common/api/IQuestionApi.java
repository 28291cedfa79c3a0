/*
 * An interface for APIs that expose the integer id of their question.
 */
package com.vallenix.android.common.api;

/**
 * 试题API
 * 
 */
public interface IQuestionApi {

    int getQuestionId();
}
