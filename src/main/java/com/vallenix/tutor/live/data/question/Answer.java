/*
 * Base type for a student's answer to a question, tagged with an int type code that drives JSON
 * parsing. AnswerTypeAdapter reads the type field of a JSON object and parses the whole object as
 * the matching subclass; codes with no subclass mapped here become an UnknownTypeAnswer, which
 * never counts as done. Subclasses supply isDone, and the correctness checks default to equals, so
 * each subclass's equals decides what a correct answer is.
 */
package com.vallenix.tutor.live.data.question;

import com.vallenix.tutor.live.common.data.BaseData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.bramenia.android.common.helper.GsonHelper;

import java.lang.reflect.Type;

/**
 * 答案
 */
public abstract class Answer extends BaseData {

    public static final int CHOICE_TYPE = 201;
    public static final int BLANK_FILLING_TYPE = 202;
    public static final int UNKNOWN_TYPE = 0;
    public static final int RICH_TEXT_TYPE = 203;
    public static final int IMAGE_TYPE = 205;
    /** 完成错误 */
    public static final int STATUS_WRONG = -1;
    public static final int STATUS_NO_ANSWER = 10;
    /** 完成正确 */
    public static final int STATUS_CORRECT = 1;
    /** 无法完成 */
    public static final int STATUS_CANNOT_ANSWER = 11;
    /** 巨人已答 **/
    public static final int STATUS_GIANT_ANSWERED = 12;
    /** 完成部分正确 */
    public static final int STATUS_PARTIAL = 0;
    /**
     * Set by subclass constructors to one of the type codes; it is the value the adapter branches
     * on.
     */
    protected int type;

    public int getType() {
        return type;
    }

    public void setType(final int type) {
        this.type = type;
    }

    public abstract boolean isDone();

    private static <T> T parseJsonObject(final JsonElement jsonObject, final Class<T> type) {
        return GsonHelper.fromJson(jsonObject, type);
    }

    /**
     * 是否已经填写答案
     */
    public boolean isAnswered() {
        // Defaults to the same test as isDone.
        return isDone();
    }

    /** 是否填写了正确答案 */
    public boolean isCorrect(final Answer a) {
        // Compares against the reference answer with this subclass's equals; isWrong is its exact
        // negation.
        return equals(a);
    }

    /** 是否填写了错误答案 */
    public boolean isWrong(final Answer a) {
        return !equals(a);
    }

    public static final class AnswerTypeAdapter implements JsonDeserializer<Answer>,
            JsonSerializer<Answer> {

        @Override
        public Answer deserialize(final JsonElement jsonElement, final Type type,
                                  final JsonDeserializationContext jsonDeserializationContext)
                throws JsonParseException {
            return deserializeAnswer(jsonElement);
        }

        @Override
        public JsonElement serialize(final Answer answer, final Type type,
                                     final JsonSerializationContext jsonSerializationContext) {
            return jsonSerializationContext.serialize(answer);
        }

        private static Answer deserializeAnswer(final JsonElement jsonElem) throws JsonParseException {
            try {
                Answer answer;
                // A missing type field or a non-object element throws here and surfaces as a
                // JsonParseException. Blank filling (202) has no branch, so it parses as
                // UnknownTypeAnswer.
                int type = jsonElem.getAsJsonObject().get("type").getAsInt();
                if (type == CHOICE_TYPE) {
                    answer = parseJsonObject(jsonElem, ChoiceAnswer.class);
                } else if (type == RICH_TEXT_TYPE) {
                    answer = parseJsonObject(jsonElem, RichTextAnswer.class);
                } else if (type == IMAGE_TYPE) {
                    answer = parseJsonObject(jsonElem, ImageAnswer.class);
                } else {
                    answer = parseJsonObject(jsonElem, UnknownTypeAnswer.class);
                }
                return answer;
            } catch (Throwable e) {
                throw new JsonParseException(e);
            }
        }
    }

    public static final class UnknownTypeAnswer extends Answer {

        /**
         * Starts with type 0, the unknown code.
         */
        public UnknownTypeAnswer() {
            type = UNKNOWN_TYPE;
        }

        @Override
        public boolean isDone() {
            return false;
        }
    }
}
