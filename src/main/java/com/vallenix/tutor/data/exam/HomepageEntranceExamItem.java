/*
 * Wraps one HomepageEntranceExam so it can sit among BaseListItem entries. The exam is set once in
 * the constructor and is only read afterwards.
 */
package com.vallenix.tutor.data.exam;

import com.vallenix.tutor.data.course.lesson.BaseListItem;

public class HomepageEntranceExamItem
    extends BaseListItem
{
    private HomepageEntranceExam homepageEntranceExam;

    public HomepageEntranceExamItem(HomepageEntranceExam homepageEntranceExam)
    {
        this.homepageEntranceExam = homepageEntranceExam;
    }

    public HomepageEntranceExam getHomepageEntranceExam()
    {
        return this.homepageEntranceExam;
    }
}
