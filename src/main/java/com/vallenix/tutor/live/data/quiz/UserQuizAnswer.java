/*
 * Collects quiz answers into a map keyed by page id. The constructor is private, so an instance
 * can only come from the nested Builder. Each add call replaces any earlier answer under the same
 * page id. build hands the builder's own map to the result and then drops it, so each builder
 * serves one build.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;
import com.bramenia.android.common.util.ArrayUtils;
import com.zensazo.android.common.util.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class UserQuizAnswer extends BaseData {

    private final Map<Integer, UserAnswer> answers;

    public Map<Integer,UserAnswer> getAnswers(){
        return answers;
    }

    private UserQuizAnswer(Map<Integer, UserAnswer> answers) {
        this.answers = answers;
    }

    public static class Builder {
        private Map<Integer, UserAnswer> answers;

        public Builder(){
            this.answers = new HashMap<>();
        }

        public Builder addChoiceAnswer(int pageId, int[] choices){
            // A null choices array is stored as an empty list, not as null.
            answers.put(pageId, new ChoiceUserAnswer(pageId, choices == null ? new ArrayList() : ArrayUtils.toList(choices)));
            return this;
        }

        /**
         * A null answer is still stored under pageId. Only a non-null answer has its page id
         * overwritten and formatUserAnswer run.
         */
        public Builder addAnswer(int pageId, UserAnswer answer){
            if (answer != null) {
                answer.setPageId(pageId);
                answer.formatUserAnswer();
            }
            answers.put(pageId, answer);
            return this;
        }

        /**
         * Entries are copied as given: their page ids are not reset and formatUserAnswer is not
         * called.
         */
        public Builder addAnswers(Map<Integer, UserAnswer> answers) {
            if (!CollectionUtils.isEmpty(answers)) {
                this.answers.putAll(answers);
            }
            return this;
        }

        public UserQuizAnswer build(){
            UserQuizAnswer answer = new UserQuizAnswer(answers);
            // After this, any add call throws NullPointerException, and a second build yields an
            // answer whose map is null.
            answers = null;
            return answer;
        }
    }

}
