/*
 * A sheet made of chapters reached by index, with a total question count.
 */
package com.vallenix.android.tutorcommon.data;

public interface ISheet {
    IChapter getChapter(int index);

    int getChapterCount();

    int getQuestionCount();
}
