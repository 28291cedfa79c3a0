/*
 * Supplies the click listener for lesson-list rows; create ignores its strategy argument and
 * returns a new ItemClickLogger on each call, so every caller gets logging-only behaviour.
 */
package com.bramenia.tutor.module.lessonlist.base.click;

import android.os.Bundle;

import com.bramenia.tutor.model.common.lesson.BaseListItem;

public class StrategyFactory
{
    public static final String STRATEGY_NAME;
    private static final String PREFIX;

    static
    {
        PREFIX = "b";
        // PREFIX must be assigned first, since STRATEGY_NAME is built from it.
        STRATEGY_NAME = PREFIX + ".strategy_name";
    }

    private StrategyFactory()
    {
    }


    public static ClickListener create(String clickStrategy)
    {
        return new ItemClickLogger();
    }

    public interface ClickListener
    {
        /**
         * Called once per row click with the item, its position, source tag, channel and the
         * page's request bundle.
         */
        void onItemClick(
                BaseListItem item,
                int position,
                String keyfrom,
                int channel,
                Bundle req
        );
    }
}
