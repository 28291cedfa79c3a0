/*
 * Homework entry for the lesson home list that adds a title, a question count and a check flag to
 * Homework, exposed through getters only.
 */
package com.vallenix.tutor.module.mylesson.lessonhome.data;

import com.vallenix.tutor.data.episode.homework.Homework;

public class LessonHomeworkListItem extends Homework {
    private boolean checkFlag;
    private int questionCount;
    private String title;

    public String getTitle() {
        return this.title;
    }

    public int getQuestionCount() {
        return this.questionCount;
    }

    public boolean isCheckFlag() {
        return this.checkFlag;
    }
}
