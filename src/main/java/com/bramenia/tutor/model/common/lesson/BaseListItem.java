/*
 * Base model for entries in a lesson list: subject, time span, product, teachers, labels and a box
 * id. The nested Deserializer reads the raw JSON and picks the concrete subclass to build
 * (AssessmentItem, LessonGroupListItem or LessonListItem), so callers get the right subtype
 * through the BaseListItem type.
 */
package com.bramenia.tutor.model.common.lesson;

import com.vallenix.tutor.common.model.IdName;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.tutor.model.common.DisplayLabel;
import com.bramenia.tutor.model.common.Subject;
import com.bramenia.tutor.model.common.product.Product;
import com.bramenia.tutor.model.common.teacher.TeacherBasic;

import java.lang.reflect.Type;
import java.util.List;

public class BaseListItem extends IdName {
    private String label = "";
    private Subject subject;
    private String subName = "";
    private boolean asGroup;
    private long startTime;
    private long endTime;
    private boolean recommended;
    private Product product;
    private List<TeacherBasic> teachers;
    private List<DisplayLabel> displayLabels;
    private int boxId;

    public int getBoxId() {
        return boxId;
    }

    public Subject getSubject() {
        return subject;
    }

    public String getLabel() {
        return label;
    }

    public String getSubName() {
        return subName;
    }

    public boolean isAsGroup() {
        return asGroup;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public boolean isRecommended() {
        return recommended;
    }

    public Product getProduct() {
        return product;
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public List<TeacherBasic> getTeachers() {
        return teachers;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }


    /**
     * Gson deserializer that chooses the subclass from the "type" and "asGroup" fields, then hands
     * the same JSON to GsonHelper.fromJson5 with that concrete class.
     */
    public static class Deserializer implements JsonDeserializer<BaseListItem> {

        @Override
        public BaseListItem deserialize(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            return parseItem(json, type, context);
        }

        /**
         * If "type" is "assessment", the result is an AssessmentItem. For any other type, a true
         * "asGroup" gives a LessonGroupListItem and anything else gives a LessonListItem. If
         * "type" is missing, a blank LessonListItem is returned and "asGroup" is not checked. Any
         * error, such as JSON that is not an object, also gives a blank LessonListItem instead of
         * throwing to the caller.
         */
        public BaseListItem parseItem(JsonElement json, Type type, JsonDeserializationContext context) throws JsonParseException {
            try {
                JsonObject object = json.getAsJsonObject();
                JsonElement element = object.get("type");
                if (element != null) {
                    String t = element.getAsString();
                    switch (t) {
                        case "assessment":
                            return GsonHelper.<AssessmentItem>fromJson5(json, AssessmentItem.class);
                        default:
                            break;
                    }

                    JsonElement group = object.get("asGroup");
                    // The null and JsonNull checks send a missing or null "asGroup" down the
                    // LessonListItem branch. Without them, getAsBoolean would throw, and the catch
                    // would return an empty item instead of a parsed one.
                    if (group != null && !group.isJsonNull() && group.getAsBoolean()) {
                        return GsonHelper.<LessonGroupListItem>fromJson5(json, LessonGroupListItem.class);
                    } else {
                        return GsonHelper.<LessonListItem>fromJson5(json, LessonListItem.class);
                    }
                }
                return new LessonListItem();
            } catch (Throwable throwable) {
                return new LessonListItem();
            }
        }
    }
}
