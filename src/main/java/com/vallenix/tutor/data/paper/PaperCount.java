/*
 * Read-only holder of two counts, total papers and generated quick-practice papers, with getters
 * and no setters.
 */
package com.vallenix.tutor.data.paper;

import com.vallenix.android.common.data.BaseData;

public class PaperCount extends BaseData
{
    private int paperCount;

    private int quizPaperCount;

    public int getPaperCount()
    {
        return paperCount;
    }

    /**
     * 获取已生成快速练习卷的数目
     */
    public int getQuizPaperCount()
    {
        return quizPaperCount;
    }
}
