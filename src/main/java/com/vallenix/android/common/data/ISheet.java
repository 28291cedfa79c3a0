/*
 * Sheet of chapters, fetched by index, with chapter and question counts.
 */
package com.vallenix.android.common.data;

public interface ISheet {
    int getChapterCount();
    int getQuestionCount();

    IChapter getChapter(int chapter);
}
