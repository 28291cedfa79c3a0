/*
 * Open order item for a single tutorial; the order's teacher is the tutorial's teacher when a
 * tutorial is set, and OpenOrderItem's otherwise.
 */
package com.bramenia.tutor.module.payment.base.model.orderitem;

import com.bramenia.tutor.model.common.payment.TeacherInOrder;

public class TutorialOpenOrderItem extends OpenOrderItem
{
    private Tutorial tutorial;

    public Tutorial getTutorial()
    {
        return tutorial;
    }

    public void setTutorial(Tutorial tutorial)
    {
        this.tutorial = tutorial;
    }

    @Override
    public TeacherInOrder getTeacher()
    {
        // Once a tutorial is set its teacher is returned even when that teacher is null; there is
        // no fallback in that case.
        return tutorial != null ? tutorial.getTeacher() : super.getTeacher();
    }

    public static class Tutorial extends BaseOrderCourse
    {
        private int episodeId;

        public int getEpisodeId()
        {
            return episodeId;
        }

        public void setEpisodeId(int episodeId)
        {
            this.episodeId = episodeId;
        }
    }

}
