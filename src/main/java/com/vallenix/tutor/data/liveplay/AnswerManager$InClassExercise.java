package com.vallenix.tutor.data.liveplay;

import java.util.List;

import unnamed.BaseModel;

public class AnswerManager$InClassExercise extends BaseModel {
        /**
         * Holds the answers for one in-class exercise.
         */
        public List<AnswerManager$QuestionAnswer> questions;
    }
