/*
 * Contract for a chapter that reports its name and how many questions it holds.
 */
package com.vallenix.android.tutorcommon.data;

public interface IChapter {
    String getName();

    int getQuestionCount();
}
