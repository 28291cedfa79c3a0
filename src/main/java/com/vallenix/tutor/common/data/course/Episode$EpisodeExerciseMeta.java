/*
 * Result summary of one episode exercise; Episode's before-class, in-class and after-class slots
 * each hold one.
 */
package com.vallenix.tutor.common.data.course;

import com.vallenix.tutor.common.data.BaseData;

public class Episode$EpisodeExerciseMeta extends BaseData {
    public int exerciseId; // 习题id
    public String status; // 习题状态
    public int elapsedTime; // 答题用时
    public int questionCount; // 题目数量
    public int correctCount; // 正确数
    public double difficulty; // 难度
}
