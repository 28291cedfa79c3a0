/*
 * Holds a student's per-question quiz results keyed by an integer, each pairing the correct answer
 * with the student's answer. A nested Gson adapter builds each AnswerResult by reading
 * questionType first. It then picks the blank or choice classes for both answers and copies that
 * type into the parsed user answer. isSubmitted for the whole result is computed once and cached.
 */
package com.vallenix.tutor.live.data.quiz;

import com.vallenix.tutor.live.common.data.BaseData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.bramenia.android.common.helper.GsonHelper;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * 用户对一个问题练习的结果。
 * 包含用户的选择、相应的正确答案。
 */
public class QuizAnswerResult extends BaseData {

    /**
     * Keys are what getQuestionAnswerResult takes as a question index. The map may be null:
     * getQuestionAnswerResult then returns null, while getResult hands the null out as is.
     */
    private Map<Integer, AnswerResult> result;

    /**
     * Null means not yet computed; after the first isSubmitted call it keeps that answer for the
     * life of the object.
     */
    private Boolean cachedSubmitted;

    public QuizAnswerResult() {
        super();
    }

    //region Getters & Setters
    /**
     * 每个问题的结果。
     * @see AnswerResult
     */
    public Map<Integer, AnswerResult> getResult() {
        return result;
    }

    public AnswerResult getQuestionAnswerResult(int questionIndex) {
        return result == null ? null : result.get(questionIndex);
    }

    /**
     * True when any entry has a user answer, and false for a null map. The first result is cached,
     * so entries changed afterwards do not affect later calls.
     */
    public boolean isSubmitted() {
        if(cachedSubmitted != null) {
            return cachedSubmitted;
        }
        cachedSubmitted = false; // default value
        if (!(result == null)
                ) {
            for (Map.Entry<Integer, AnswerResult> entry : result.entrySet()) {
                if(entry.getValue().userAnswer != null) {
                    cachedSubmitted = true;
                    break;
                }
            }
        }
        return cachedSubmitted;
    }
    //endregion

    /**
     * 单个问题的练习结果。
     */
    public static class AnswerResult extends BaseData {
        private int pageId;
        private boolean correct;
        private int questionType;
        // 正确答案
        private CorrectAnswer correctAnswer;
        // 用户答案
        private UserAnswer userAnswer;

        public AnswerResult() {
        }

        /**
         * 获取此问题对应的页的id。
         */
        public int getPageId() {
            return pageId;
        }

        /**
         * 用户此问题是否做对了
         * @return true 做对了；false 做错了
         */
        public boolean isCorrect() {
            return correct;
        }

        /**
         * 用户的回答结果。
         * @see UserAnswer
         */
        public UserAnswer getUserAnswer() {
            return userAnswer;
        }

        /**
         * 此问题的正确答案。
         * @see ChoiceCorrectAnswer;
         */
        public CorrectAnswer getCorrectAnswer() {
            return correctAnswer;
        }

        public int getQuestionType() {
            return questionType;
        }

        /**
         * Only choice answers carry option indexes. A blank answer or a missing user answer gives
         * an empty array, since instanceof is false for null.
         */
        public int[] getUserOption() {
            if (userAnswer instanceof ChoiceUserAnswer) {
                return ((ChoiceUserAnswer) userAnswer).getChosenOptionIndexes();
            } else {
                return new int[0];
            }
        }

        /**
         * A question counts as submitted whenever a user answer is present, whether or not it is
         * correct.
         */
        public boolean isSubmitted(){
            return userAnswer != null;
        }

        /**
         * Implements the raw JsonDeserializer and JsonSerializer interfaces, so values are typed
         * as Object and serialize casts its input to AnswerResult.
         */
        public static class TutorDeserializer implements JsonDeserializer, JsonSerializer {

            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                return parseAnswerResult(json, typeOfT, context);
            }

            @Override
            public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
                return toJsonElement((AnswerResult) src, typeOfSrc, context);
            }

            /**
             * correct and pageId must be present. A missing key fails inside the try and surfaces
             * as a JsonParseException wrapping the cause.
             */
            public AnswerResult parseAnswerResult(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                AnswerResult answerResult = new AnswerResult();
                try {
                    answerResult.correct = json.getAsJsonObject().get("correct").getAsBoolean();
                    answerResult.pageId = json.getAsJsonObject().get("pageId").getAsInt();
                    // A missing questionType stays 0, which falls into the choice branch below.
                    answerResult.questionType = 0;
                    if (json.getAsJsonObject().has("questionType")) {
                        answerResult.questionType = json.getAsJsonObject().get("questionType").getAsInt();
                    }
                    // The type picks both answer classes together. 61 parses BlankCorrectAnswer
                    // and BlankUserAnswer; any other value, including 0, parses
                    // ChoiceCorrectAnswer and ChoiceUserAnswer.
                    if (answerResult.questionType == PageQuestion.QUESTION_TYPE_BLANK_FILLING) {
                        answerResult.correctAnswer = GsonHelper.fromJson5(json.getAsJsonObject().get("correctAnswer"), BlankCorrectAnswer.class);
                        answerResult.userAnswer = GsonHelper.fromJson5(json.getAsJsonObject().get("userAnswer"), BlankUserAnswer.class);
                    } else {
                        answerResult.correctAnswer = GsonHelper.fromJson5(json.getAsJsonObject().get("correctAnswer"), ChoiceCorrectAnswer.class);
                        answerResult.userAnswer = GsonHelper.fromJson5(json.getAsJsonObject().get("userAnswer"), ChoiceUserAnswer.class);
                    }
                    // Copies the result's question type onto the user answer, so it matches the
                    // type that chose the answer's class.
                    if(answerResult.userAnswer != null) {
                        answerResult.userAnswer.setQuestionType(answerResult.getQuestionType());
                    }
                } catch (Throwable e) {
                    // Catching Throwable turns every failure, including a wrong JSON shape, into a
                    // JsonParseException for the caller.
                    throw new JsonParseException(e);
                }
                return answerResult;
            }

            /**
             * Hands the object back to the context for its default serialization.
             */
            public JsonElement toJsonElement(AnswerResult src, Type typeOfSrc, JsonSerializationContext context) {
                return context.serialize(src);
            }


        }
    }
}
