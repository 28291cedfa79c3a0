/*
 * Base model for lesson list entries whose fields are filled from JSON by Gson. The nested
 * deserializer picks the concrete subclass from the JSON fields. A `"type"` of `"assessment"`
 * gives AssessmentItem. Any other type gives LessonGroupListItem when `"asGroup"` is true, and
 * LessonListItem otherwise. A missing type or any failure during parsing gives an empty
 * LessonListItem. Apart from setProduct, the class exposes read-only getters over the parsed
 * fields.
 */
package com.bramenia.tutor.module.lesson.base.model;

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
    private boolean asGroup;
    private int boxId;
    private List<DisplayLabel> displayLabels;
    private long endTime;
    private String label;
    private Product product;
    private boolean recommended;
    private long startTime;
    private String subName;
    private Subject subject;
    private List<TeacherBasic> teachers;

    /**
     * Raw JsonDeserializer, so deserialize returns Object, and callers registering it receive
     * whichever subclass parseItem chose.
     */
    public static final class BaseListItemDeserializer implements JsonDeserializer {
        @Override
        public final Object deserialize(JsonElement jsonElement, Type type, JsonDeserializationContext jsonDeserializationContext) throws JsonParseException {
            return parseItem(jsonElement);
        }

        private static BaseListItem parseItem(JsonElement jsonElement) throws JsonParseException {
            try {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                JsonElement typeElement = jsonObject.get("type");
                if (typeElement != null) {
                    String type = typeElement.getAsString();
                    // Example: `{"type":"lesson","asGroup":true}` goes to LessonGroupListItem,
                    // while `{"type":"lesson"}` goes to LessonListItem.
                    if (!type.equals("assessment")) {
                        JsonElement asGroupElement = jsonObject.get("asGroup");
                        // An absent or JSON-null `asGroup` counts as false, so such items fall
                        // through to LessonListItem.
                        if (asGroupElement != null && !asGroupElement.isJsonNull() && asGroupElement.getAsBoolean()) {
                            return GsonHelper.fromJson(jsonElement, LessonGroupListItem.class);
                        }
                        return GsonHelper.fromJson(jsonElement, LessonListItem.class);
                    }
                    return GsonHelper.fromJson(jsonElement, AssessmentItem.class);
                }
                // Without a `type` key, the JSON content is discarded and a blank LessonListItem
                // is returned.
                return new LessonListItem();
            } catch (Throwable th) {
                // Every Throwable is swallowed, including a non-object element or a non-string
                // `type`, so a malformed entry becomes a blank LessonListItem instead of failing
                // the surrounding parse.
                return new LessonListItem();
            }
        }
    }

    public int getBoxId() {
        return this.boxId;
    }

    public Subject getSubject() {
        return this.subject;
    }

    public String getLabel() {
        return this.label;
    }

    public String getSubName() {
        return this.subName;
    }

    public boolean isAsGroup() {
        return this.asGroup;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public boolean isRecommended() {
        return this.recommended;
    }

    public Product getProduct() {
        return this.product;
    }

    /**
     * The only setter, so product can be replaced after parsing while the other fields stay as
     * deserialized.
     */
    public void setProduct(Product product) {
        this.product = product;
    }

    public List<TeacherBasic> getTeachers() {
        return this.teachers;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return this.displayLabels;
    }
}
