/*
 * Named chapter reporting how many questions it holds.
 */
package com.vallenix.android.common.data;

public interface IChapter {
    String getName();
    int getQuestionCount();
}
