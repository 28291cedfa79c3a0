/*
 * Defines the base of every answer kind: a numeric type code, a done check each subclass supplies,
 * and default correctness tests that compare by equals. isAnswered falls back to isDone unless a
 * subclass overrides it. Two nested deserializers read the JSON type field and build ChoiceAnswer
 * for 201, BlankFillingAnswer for 202, RichTextAnswer for 203, ImageAnswer for 205 and
 * UnknownTypeAnswer for any other code. They share this dispatch and differ only in the JSON
 * helper, and any parse failure comes out as JsonParseException.
 */
package com.vallenix.tutor.legacy.question.data.answer;

import com.vallenix.tutor.common.model.BaseData;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.bramenia.android.common.helper.GsonHelper;
import com.zensazo.android.common.json.JsonMapper;

import java.lang.reflect.Type;

public abstract class Answer extends BaseData {
    /**
     * Grading result codes: 1, 0 and -1 for correct, partial and wrong, and 10, 11 and 12 for the
     * other states named below.
     */
    public static final int STATUS_CORRECT = 1;
    public static final int STATUS_PARTIAL = 0;
    public static final int STATUS_WRONG = -1;
    public static final int STATUS_NO_ANSWER = 10;
    public static final int STATUS_CANNOT_ANSWER = 11;
    public static final int STATUS_GIANT_ANSWERED = 12;
    /**
     * Type codes matched against the JSON type field by the deserializers below.
     */
    public static final int UNKNOWN_TYPE = 0;
    public static final int CHOICE_TYPE = 201;
    public static final int BLANK_FILLING_TYPE = 202;
    public static final int RICH_TEXT_TYPE = 203;
    public static final int IMAGE_TYPE = 205;
    protected int type;

    public int getType() {
        return this.type;
    }
    public void setType(int type) {
        this.type = type;
    }

    /**
     * This default relies on the subclass's equals, so an answer is correct only when it equals
     * the expected one. ChoiceAnswer, for example, compares the choice strings.
     */
    public boolean isCorrect(Answer answer) {
        return this.equals(answer);
    }

    public abstract boolean isDone();

    /**
     * By default this is the exact negation of isCorrect, so an unanswered attempt counts as wrong
     * unless a subclass overrides it.
     */
    public boolean isWrong(Answer answer) {
        return !this.equals(answer);
    }

    /**
     * Subclasses may loosen this; BlankFillingAnswer asks AnswerChecks instead of requiring every
     * blank to be filled.
     */
    public boolean isAnswered() {
        return this.isDone();
    }

    public static final class VallenixAnswerDeserializer implements JsonDeserializer {
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseAnswer(json);
        }

        private static Answer parseAnswer(JsonElement json) {
            try {
                // A missing or non-numeric type field throws here, and the catch below rewraps it.
                int type = json.getAsJsonObject().get("type").getAsInt();
                if (type == CHOICE_TYPE) {
                    return GsonHelper.fromJson(json, ChoiceAnswer.class);
                }
                if (type == RICH_TEXT_TYPE) {
                    return GsonHelper.fromJson(json, RichTextAnswer.class);
                }
                if (type == BLANK_FILLING_TYPE) {
                    return GsonHelper.fromJson(json, BlankFillingAnswer.class);
                }
                if (type == IMAGE_TYPE) {
                    return GsonHelper.fromJson(json, ImageAnswer.class);
                }
                return GsonHelper.fromJson(json, UnknownTypeAnswer.class);
            } catch (Throwable e) {
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * Same dispatch as VallenixAnswerDeserializer, but parsing goes through JsonMapper.
     */
    public static final class ZensazoAnswerDeserializer implements JsonDeserializer {
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            return parseAnswer(json);
        }

        private static Answer parseAnswer(JsonElement json) {
            try {
                int type = json.getAsJsonObject().get("type").getAsInt();
                if (type == CHOICE_TYPE) {
                    return JsonMapper.fromJson(json, ChoiceAnswer.class);
                }
                if (type == RICH_TEXT_TYPE) {
                    return JsonMapper.fromJson(json, RichTextAnswer.class);
                }
                if (type == BLANK_FILLING_TYPE) {
                    return JsonMapper.fromJson(json, BlankFillingAnswer.class);
                }
                if (type == IMAGE_TYPE) {
                    return JsonMapper.fromJson(json, ImageAnswer.class);
                }
                return JsonMapper.fromJson(json, UnknownTypeAnswer.class);
            } catch (Throwable e) {
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * Fallback for unrecognised type codes. It is never done, so a UserAnswer holding it never
     * counts as done.
     */
    public static final class UnknownTypeAnswer extends Answer {
        public UnknownTypeAnswer() {
            this.type = UNKNOWN_TYPE;
        }
        public final boolean isDone() {
            return false;
        }
    }
}
