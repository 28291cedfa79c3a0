/*
 * Groups the page ids of one quiz with a start and end page index, the pages and ids of its
 * questions, and a quiz type.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;
import com.vallenix.tutor.live.engine.common.userdata.keynote.LectureSectionVO;

import java.util.ArrayList;
import java.util.List;

/**
 * 一次测验中的所有页及其问题
 */
public class LiveQuizData extends BaseData {
    /**
     * All lists start empty rather than null, so callers can append or iterate without checks.
     */
    public List<Integer> pageIds = new ArrayList<>();
    public int startPageIndex;
    public int endPageIndex;

    // 存储问题所在页
    public List<List<Integer>> questionPageIds = new ArrayList<>();
    // 问题对应的问题ID列表
    public List<Integer> questionIds = new ArrayList<>();

    /**
     * Unlike the public lists, this has no default and stays null until setQuizType is called.
     */
    private LectureSectionVO.QuizType quizType;

    public LectureSectionVO.QuizType getQuizType() {
        return quizType;
    }

    public void setQuizType(LectureSectionVO.QuizType quizType) {
        this.quizType = quizType;
    }
}
