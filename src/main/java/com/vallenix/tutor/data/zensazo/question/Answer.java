/*
 * Base type for an answer, tagged by an int type code that selects the subclass. Subclasses decide
 * isDone, while isAnswered, isCorrect and isWrong default to isDone and to equals unless a
 * subclass overrides them. The two nested deserializers read the "type" field of a JSON object and
 * pass the whole element to a parser for the matching subclass. Any other code falls back to
 * UnknownTypeAnswer, so unlisted types still parse instead of failing. The status constants give
 * outcome codes.
 */
package com.vallenix.tutor.data.zensazo.question;

import com.vallenix.android.tutorcommon.data.BaseData;
import com.vallenix.android.tutorcommon.json.JsonMapper;
import com.vallenix.tutor.common.helper.ExerciseReportJson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

public abstract class Answer extends BaseData {
    /**
     * Type codes matched against the JSON "type" field; any code not listed here parses as
     * UnknownTypeAnswer.
     */
    public static final int UNKNOWN_TYPE = 0;
    public static final int CHOICE_TYPE = 201;
    public static final int BLANK_FILLING_TYPE = 202;
    public static final int RICH_TEXT_TYPE = 203;
    public static final int IMAGE_TYPE = 205;

    /**
     * 对应完全错误、部分正确、完全正确三个状态，依次按顺序编号
     */
    public static final int STATUS_WRONG = -1;
    public static final int STATUS_PARTIAL = 0;
    public static final int STATUS_CORRECT = 1;

    /**
     * 学生还没有作答过该题
     */
    public static final int STATUS_NO_ANSWER = 10;
    /**
     * Codes 10–12 sit apart from the -1..1 grading scale, so a range check on -1..1 can separate
     * graded results from these states.
     */
    public static final int STATUS_CANNOT_ANSWER = 11;

    public static final int STATUS_GIANT_ANSWERED = 12;

    protected int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * 是否答题完成
     */
    public abstract boolean isDone();

    /**
     * 填写但不一定完成。用户是否答了题
     */
    public boolean isAnswered() {
        return isDone();
    }

    /**
     * 参考答案是否为对的
     */
    public boolean isCorrect(Answer answer) {
        // Compares with equals, which Object implements as identity; ChoiceAnswer and
        // BlankFillingAnswer override equals to compare content.
        return equals(answer);
    }

    /**
     * Plain negation of equals, so an unanswered attempt also counts as wrong unless a subclass
     * overrides this, as BlankFillingAnswer does.
     */
    public boolean isWrong(Answer answer) {
        return !equals(answer);
    }

    /**
     * Fallback for unrecognised type codes. isDone is final and always false, so such an answer
     * never counts as done, and through the inherited isAnswered never as answered either.
     */
    public static final class UnknownTypeAnswer extends Answer {
        public UnknownTypeAnswer() {
            super();
            this.setType(UNKNOWN_TYPE);
        }

        @Override
        public final boolean isDone() {
            return false;
        }
    }

    /**
     * 使用Helper把json string转成相应类型的Answer实例
     */
    public static final class HelperAnswerDeserializer implements JsonDeserializer {
        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
                JsonParseException {
            return parseAnswer(json);
        }

        /**
         * Reads "type" first, then parses the whole element, "type" included, as the chosen
         * subclass; for example {"type":201,...} becomes a ChoiceAnswer. Any Throwable is rethrown
         * as JsonParseException. This covers a missing "type" field (Gson's get returns null, then
         * NullPointerException) and a non-object element.
         */
        private static Answer parseAnswer(JsonElement json) {
            try {
                int type = json.getAsJsonObject().get("type").getAsInt();
                Answer answer;
                if (type == CHOICE_TYPE) {
                    answer = ExerciseReportJson.parseObject(json, ChoiceAnswer.class);
                }
                else if (type == RICH_TEXT_TYPE) {
                    answer = ExerciseReportJson.parseObject(json, RichTextAnswer.class);
                }
                else if (type == BLANK_FILLING_TYPE) {
                    answer = ExerciseReportJson.parseObject(json, BlankFillingAnswer.class);
                }
                else if (type == IMAGE_TYPE) {
                    answer = ExerciseReportJson.parseObject(json, ImageAnswer.class);
                }
                else {
                    answer = ExerciseReportJson.parseObject(json, UnknownTypeAnswer.class);
                }
                return answer;
            }
            catch (Throwable e) {
                throw new JsonParseException(e);
            }
        }
    }

    /**
     * 使用JsonMapper类把json string转成相应类型的Answer实例
     */
    public static final class JsonMapperAnswerDeserializer implements JsonDeserializer {
        @Override
        public final Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws
                JsonParseException {
            return parseAnswer(json);
        }

        /**
         * Same dispatch as HelperAnswerDeserializer, with JsonMapper.parseJsonObject as the
         * parser; the branch lists match, so a new type code needs a branch in both.
         */
        private static Answer parseAnswer(JsonElement json) {
            try {
                int type = json.getAsJsonObject().get("type").getAsInt();
                Answer answer;
                if (type == CHOICE_TYPE) {
                    answer = JsonMapper.parseJsonObject(json, ChoiceAnswer.class);
                }
                else if (type == RICH_TEXT_TYPE) {
                    answer = JsonMapper.parseJsonObject(json, RichTextAnswer.class);
                }
                else if (type == BLANK_FILLING_TYPE) {
                    answer = JsonMapper.parseJsonObject(json, BlankFillingAnswer.class);
                }
                else if (type == IMAGE_TYPE) {
                    answer = JsonMapper.parseJsonObject(json, ImageAnswer.class);
                }
                else {
                    answer = JsonMapper.parseJsonObject(json, UnknownTypeAnswer.class);
                }
                return answer;
            }
            catch (Throwable e) {
                throw new JsonParseException(e);
            }
        }
    }
}
