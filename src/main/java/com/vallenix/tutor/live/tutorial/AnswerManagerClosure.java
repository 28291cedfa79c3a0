/*
 * Gson type token for a List of QuestionAnswer, which also keeps the AnswerManager it was created
 * with.
 */
package com.vallenix.tutor.live.tutorial;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class AnswerManagerClosure extends TypeToken<List<AnswerManager.QuestionAnswer>> {
    final AnswerManager manager;

    AnswerManagerClosure(AnswerManager answerManager) {
        this.manager = answerManager;
    }
}
