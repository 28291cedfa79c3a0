/*
 * Base for a learner's answer to one quiz page, carrying a page id and a question type. Subclasses
 * decide what counts as empty, and they may override formatUserAnswer to normalize their content.
 * The nested Gson adapter reads questionType from the JSON object to choose the concrete class:
 * the blank-filling type maps to BlankUserAnswer, and any other value maps to ChoiceUserAnswer.
 * Serializing hands the object back to the context.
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

public abstract class UserAnswer extends BaseData {
    private int pageId;
    private int questionType;

    public UserAnswer(int pageId) {
        this.pageId = pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }

    public int getPageId() {
        return this.pageId;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    /**
     * Does nothing by default. UserQuizAnswer.Builder.addAnswer calls it after setting the page
     * id, so an override sees the final page id.
     */
    public void formatUserAnswer() {}

    public abstract boolean isEmpty();

    public static class TutorDeserializer implements JsonDeserializer, JsonSerializer {
        @Override
        public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return parseAnswer(json,typeOfT,context);
        }

        @Override
        public JsonElement serialize(Object src, Type typeOfSrc, JsonSerializationContext context) {
            // A src that is not a UserAnswer throws ClassCastException here.
            return serializeAnswer((UserAnswer) src,typeOfSrc,context);
        }

        public UserAnswer parseAnswer(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException{
            // Any failure is rethrown as a JsonParseException that wraps the cause, including a
            // JSON element that is not an object, which getAsJsonObject rejects.
            try {
                // A fill-in-the-blank questionType gives a blank answer, everything else is a choice answer
                int questionType = json.getAsJsonObject().has("questionType") ? json.getAsJsonObject().get("questionType").getAsInt() : 0;
                // A missing questionType reads as 0 and is compared with the blank-filling
                // constant like any other value.
                if (questionType == PageQuestion.QUESTION_TYPE_BLANK_FILLING) {
                    return GsonHelper.fromJson5(json, BlankUserAnswer.class);
                } else {
                    return GsonHelper.fromJson5(json, ChoiceUserAnswer.class);
                }
            } catch (Throwable e) {
                throw new JsonParseException(e);
            }
        }
        public JsonElement serializeAnswer(UserAnswer src, Type typeOfSrc, JsonSerializationContext context) {
            // Gson's context.serialize(src) picks the type from src's runtime class.
            return context.serialize(src);
        }
    }
}
