/*
 * Holds a user's answer to one assignment question. It keeps a raw type string, which is mapped to
 * AnswerType when read, plus a list of answer images or a list of chosen option integers. Each
 * list getter stores a new empty list in the field when it is null. Callers can therefore add to
 * the returned list and the change stays in this object. The nested AnswerImage pairs an image id
 * with its URL.
 */
package com.bramenia.android.common.assignment.data;

import com.zensazo.android.common.data.BaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AssignmentAnswer extends BaseData implements Serializable {
    private String type;
    private List<AnswerImage> imageAnswers;
    private List<Integer> choiceAnswers;

    /**
     * Converts the stored string on every call, so a null or unrecognised type comes back as
     * UNKNOWN instead of null.
     */
    public AnswerType getType() {
        return AnswerType.fromValue(type);
    }

    /**
     * Returns the stored list itself, so additions persist. After setImageAnswers(null), the next
     * call creates and keeps a fresh empty list.
     */
    public List<AnswerImage> getImageAnswers() {
        if (this.imageAnswers == null) {
            this.imageAnswers = new ArrayList<AnswerImage>();
        }
        return this.imageAnswers;
    }

    public void setImageAnswers(List<AnswerImage> imageAnswers) {
        this.imageAnswers = imageAnswers;
    }

    public List<Integer> getChoiceAnswers() {
        if (choiceAnswers == null) {
            choiceAnswers = new ArrayList<Integer>();
        }
        return choiceAnswers;
    }

    public void setChoiceAnswers(List<Integer> choiceAnswers) {
        this.choiceAnswers = choiceAnswers;
    }

    public enum AnswerType {
        UNKNOWN("unknown"),
        CHOICE("choice"),
        IMAGE("image");

        private String value;

        AnswerType(String value) {
            this.value = value;
        }

        /**
         * Does a linear, case-sensitive scan using the constant's value.equals(input). A null
         * input never matches and "Image" does not match "image"; both fall through to UNKNOWN.
         */
        public static AnswerType fromValue(String value) {
            for (AnswerType type : AnswerType.values()) {
                if (type.value.equals(value)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    public static class AnswerImage extends BaseData implements Serializable {
        private String imageId;
        private String imageUrl;

        public AnswerImage(String id, String url) {
            imageId = id;
            imageUrl = url;
        }

        public String getImageId() {
            return imageId;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
