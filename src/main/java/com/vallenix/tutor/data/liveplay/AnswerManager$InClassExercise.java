/*
 * Holds the list of answered questions for one in-class exercise.
 */
package com.vallenix.tutor.data.liveplay;

import java.util.List;

import com.vallenix.tutor.common.data.BaseData;

public class AnswerManager$InClassExercise extends BaseData {
        public List<AnswerManager$QuestionAnswer> questions;
    }
