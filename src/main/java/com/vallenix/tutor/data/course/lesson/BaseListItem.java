/*
 * Shared fields for entries in a lesson list, read through getters, plus a Gson deserializer that
 * picks the concrete subclass for each entry. When used for BaseListItem, the deserializer checks
 * the JSON asGroup flag. False, null or a missing key gives a LessonListItem, and true gives a
 * LessonGroupListItem; each is then parsed by JsonHelper.fromJson. Product is the only field with
 * a setter, so it alone can be replaced after parsing.
 */
package com.vallenix.tutor.data.course.lesson;

import com.vallenix.tutor.common.data.IdName;
import com.vallenix.tutor.common.helper.JsonHelper;
import com.vallenix.tutor.data.common.DisplayLabel;
import com.vallenix.tutor.data.common.Subject;
import com.vallenix.tutor.data.order.Product;
import com.vallenix.tutor.data.teacher.TeacherBasic;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.List;

public class BaseListItem extends IdName {
    private int boxId;
    private Subject subject;
    private String label;
    private String subName;
    private boolean asGroup;
    private long startTime;
    private long endTime;
    private boolean recommended;
    private List<DisplayLabel> displayLabels;
    private String teamQuota;
    private List<TeacherBasic> teachers;
    private Product product;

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

    public String getTeamQuota() {
        return teamQuota;
    }

    public List<TeacherBasic> getTeachers() {
        return teachers;
    }

    public List<DisplayLabel> getDisplayLabels() {
        return displayLabels;
    }

    public static final class ListItemDeserializer implements JsonDeserializer<BaseListItem> {
        @Override
        public final BaseListItem deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
            return parseListItem(json);
        }

        /**
         * Everything is wrapped in a catch of Throwable, so this method does not throw. JSON that
         * is not an object, or any failure while reading the flag or parsing, yields an empty
         * LessonListItem instead.
         */
        private static BaseListItem parseListItem(JsonElement json) {
            BaseListItem box;
            try {
                JsonElement asGroup = json.getAsJsonObject().get("asGroup");
                // Example: {"asGroup":true} goes to LessonGroupListItem, while {"asGroup":false},
                // {"asGroup":null} or an object with no asGroup key goes to LessonListItem.
                if (asGroup == null || asGroup.isJsonNull() || !asGroup.getAsBoolean()) {
                    box = JsonHelper.fromJson(json, LessonListItem.class);
                } else {
                    box = JsonHelper.fromJson(json, LessonGroupListItem.class);
                }
            } catch (Throwable e) {
                box = new LessonListItem();
            }
            return box;
        }
    }
}
