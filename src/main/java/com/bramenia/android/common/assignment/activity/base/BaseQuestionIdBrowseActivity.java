/*
 * Specializes the solution pager to items keyed by integer question ids within one assignment.
 * loadQuestions fetches and parses the question infos for getAssignmentId(), prepares them and
 * extracts their ids. It creates the data manager only if none exists, then moves the manager to a
 * valid current index. buildPagerItems then turns the manager's group ids into pages, and
 * completion is read from the manager's per-index status.
 */
package com.bramenia.android.common.assignment.activity.base;

import android.support.annotation.NonNull;

import com.bramenia.android.common.assignment.data.question.QuestionInfo;
import com.bramenia.android.common.assignment.helper.QuestionInfoHelper;
import com.bramenia.android.common.assignment.pager.QuestionPagerItem;
import com.bramenia.android.common.assignment.prefetch.QuestionDataManager;
import com.bramenia.android.common.assignment.prefetch.QuestionDataManagerImpl;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuestionIdBrowseActivity extends BaseSolutionActivity<Integer>
{
    @Override
    protected final QuestionDataManager createDataManager()
    {
        return new QuestionDataManagerImpl(this);
    }


    @Override
    protected final List<Integer> loadQuestions() throws Throwable
    {
        QuestionInfo[] infos = QuestionInfoHelper.parseQuestionInfos(QuestionInfoHelper.requestQuestionInfos(getAssignmentId()));
        QuestionInfoHelper.prepareQuestionInfos(infos);
        List<Integer> questionIds = QuestionInfoHelper.getQuestionIds(infos);
        // A manager restored from saved state is kept, so its saved data survives reloading.
        if (dataManager == null)
        {
            dataManager = new QuestionDataManagerImpl(this, questionIds, infos, getAssignmentId());
        }
        int currentIndex = getCurrentIndex();
        // An out-of-range saved index, such as one past the end of a shorter list, falls back to
        // the first question.
        if (!CollectionUtils.isValidIndex(getQuestionIds(), currentIndex))
        {
            currentIndex = 0;
        }
        dataManager.setCurrentIndex(currentIndex);
        return questionIds;
    }

    @Override
    @NonNull
    protected final List<QuestionPagerItem> buildPagerItems()
    {
        // Example: group ids [0,5,5,0,7] give four pages covering indexes 0–0, 1–2, 3–3 and 4–4,
        // because only the two adjacent 5s share a page.
        List<Integer> ids = dataManager.getGroupIds();
        List<QuestionPagerItem> pagerItems = new ArrayList<QuestionPagerItem>(ids.size());
        QuestionPagerItem currentItem = null;
        int i = 0;
        // 相邻且相同的非零分组 id 合并为同一页
        for (int lastId = 0; i < ids.size(); i++)
        {
            int curId = ids.get(i);
            if (curId == 0 || curId != lastId)
            {
                if (currentItem != null)
                    pagerItems.add(currentItem);
                currentItem = new QuestionPagerItem();
                currentItem.startIndex = i;
            }
            currentItem.endIndex = i;
            lastId = curId;
        }
        // The last open page is added here, and an empty id list yields an empty page list.
        if (currentItem != null)
            pagerItems.add(currentItem);
        return pagerItems;
    }

    /**
     * 是否完成
     * @param index    位置
     * @return boolean
     */
    @Override
    protected final boolean isQuestionCompleted(int index)
    {
        // Status 0 means completed; with no manager the status is taken as -1, so the result is
        // false.
        return (dataManager == null ? -1 : dataManager.getStatus(index)) == 0;
    }

    public abstract long getAssignmentId();

}
