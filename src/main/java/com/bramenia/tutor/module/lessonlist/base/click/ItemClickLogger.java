/*
 * Records click analytics for lesson-list rows, choosing the event and its parameters by the
 * runtime type of the clicked item. Group rows send a "groupCell" click through the shared
 * "lesson" logger. Lesson rows send a "lessonCell" click. That click goes through a new "group"
 * logger when the request bundle carries a positive group id, and through the "lesson" logger
 * otherwise. Items of any other type log nothing.
 */
package com.bramenia.tutor.module.lessonlist.base.click;

import android.os.Bundle;

import com.bramenia.android.common.util.ArgumentHelper;
import com.bramenia.tutor.infra.frog.FrogLogger;
import com.bramenia.tutor.infra.frog.FrogLoggers;
import com.bramenia.tutor.model.common.lesson.BaseListItem;
import com.bramenia.tutor.model.common.lesson.LessonGroupListItem;
import com.bramenia.tutor.model.common.lesson.LessonListItem;

public class ItemClickLogger implements StrategyFactory.ClickListener
{
    public static final String TAG;
    /**
     * One logger per listener instance, reused for every group-row click and every lesson click
     * outside a group page.
     */
    private FrogLogger logger = FrogLoggers.create("lesson");

    static
    {
        TAG = "a";
    }

    @Override
    public void onItemClick(
            BaseListItem item,
            int position,
            String keyfrom,
            int channel,
            Bundle req
    )
    {
        if (item instanceof LessonGroupListItem)
        {
            LessonGroupListItem groupItem = (LessonGroupListItem) item;

            // A bundle group reports its bundle-group id under the same "groupId" key; e.g. a
            // bundle group with bundle id 12 logs groupId=12 and isBundleGroup=1, while a plain
            // group with id 7 logs groupId=7 and isBundleGroup=0.
            int id = groupItem.isBundleGroup() ? groupItem.getBundleGroupId() : groupItem.getGroupId();
            // Sent as 1 or 0 rather than a boolean.
            int isBundleGroup = groupItem.isBundleGroup() ? 1 : 0;
            logger.withParam("groupId", id)
                    .withParam("keyfrom", keyfrom)
                    .withParam("position", position)
                    .withParam("section", item.getBoxId())
                    .withParam("channel", channel)
                    .withParam("isBundleGroup", isBundleGroup)
                    .click("groupCell");
        }
        else if (item instanceof LessonListItem)
        {
            // 0 is the fallback passed in, so any id of 0 or below selects the ordinary-page
            // branch.
            final int outGroupId = ArgumentHelper.getInt(req, "LESSON_GROUP_ID", 0);
            // A positive outer group id means the row is inside a lesson-group page, so the click
            // carries that id and no section.
            if (outGroupId > 0)
            {
                // 课程组页
                FrogLoggers.create("group")
                        .withParam("keyfrom", keyfrom)
                        .withParam("groupId", outGroupId)
                        .withParam("position", position)
                        .withParam("lessonId", item.getId())
                        .click("lessonCell");
            }
            else
            {
                // 普通页
                logger.withParam("lessonId", item.getId())
                        .withParam("keyfrom", keyfrom)
                        .withParam("position", position)
                        .withParam("section", item.getBoxId())
                        .click("lessonCell");
            }
        }
    }
}
