/*
 * Builds the coloured badges placed before a title from a list of labels, and checks a list for
 * the topped flag. Each label keeps its type as the raw string and parses it back into Type on
 * every getType call, falling back to UNKNOWN. formatLabels walks the list in order and appends
 * each renderable label as its text with an image-background span, followed by a gap. Afterwards
 * it can resize everything and it adds trailing padding.
 */
package com.bramenia.tutor.model.common;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.vallenix.tutor.common.model.BaseData;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.text.span.ScaledImageSpan;
import com.bramenia.android.common.util.ApplicationHelper;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.android.common.util.ResourceUtils;

import java.util.List;

/**
 * 公共标签
 *
 */

public class DisplayLabel extends BaseData {

    private String text;
    /**
     * Stored as the string value of a Type, not the enum, so getType has to parse it.
     */
    private String displayLabelType;

    /**
     * type must be non-null, since its value is read here; the stored string round-trips through
     * getType, e.g. Type.CONAN stores "conan" and reads back CONAN.
     */
    public DisplayLabel(String text, Type type) {
        this.text = text;
        this.displayLabelType = type.value;
    }

    public String getText() {
        return text;
    }

    public Type getType() {
        return Type.fromString(displayLabelType);
    }

    public static boolean hasToppedFlag(List<DisplayLabel> labels) {
        return hasFlag(labels, Type.TOPPED);
    }

    /**
     * Stops at the first match; a list that counts as empty gives false.
     */
    private static boolean hasFlag(List<DisplayLabel> labels, Type type) {
        if (!CollectionUtils.isEmpty(labels)) {
            for (DisplayLabel displayLabel : labels) {
                if (displayLabel.getType() == type) {
                    return true;
                }
            }
        }
        return false;
    }

    public static CharSequence formatLabels(List<DisplayLabel> labels) {
        // Defaults: textSize -1 leaves the text size unchanged, 3 is the gap after each label and
        // 4 is the trailing padding.
        return formatLabels(labels, -1, 3, 4);
    }

    public static CharSequence formatLabels(List<DisplayLabel> labels, int textSize, int spacing, int endPadding) {
        SpannableBuilder titleBuilder = SpannableBuilder.create();
        Application context = ApplicationHelper.getApplication();
        // Nothing to format, so the builder's text is returned as is.
        if (CollectionUtils.isEmpty(labels)) {
            return titleBuilder.getText();
        }
        for (DisplayLabel label : labels) {
            // getType never returns null because fromString falls back to UNKNOWN, so this switch
            // cannot throw on a label's type. TOPPED and UNKNOWN have no case and are skipped
            // without any gap.
            switch (label.getType()) {
                // SUBJECT and CORE_OTHER share coloured text on one background. The cases below
                // use white text on a background per kind, with SYSTEMATIC and BUNDLE_ONLY sharing
                // one.
                case SUBJECT:
                case CORE_OTHER: {
                    int textColor = R.color.tutor_color_FD6250;
                    int bgResId = R.drawable.tutor_shape_subject_flag_background;

                    addImageBackgroundLabelToTitle(context, titleBuilder, label.getText(), textColor, bgResId);
                    titleBuilder.appendSpace(spacing, true);
                    break;
                }
                case CONAN: {
                    addImageBackgroundLabelToTitle(context, titleBuilder, label.getText(), R.color.tutor_color_std_White_01, R.drawable.tutor_shape_flag_conan);
                    titleBuilder.appendSpace(spacing, true);
                    break;
                }
                case SYSTEMATIC:
                case BUNDLE_ONLY: {
                    addImageBackgroundLabelToTitle(context, titleBuilder, label.getText(), R.color.tutor_color_std_White_01, R.drawable.tutor_shape_flag_systemic);
                    titleBuilder.appendSpace(spacing, true);
                    break;
                }
                case GIFT_LESSON: {
                    addImageBackgroundLabelToTitle(context, titleBuilder, label.getText(), R.color.tutor_color_std_White_01, R.drawable.tutor_shape_flag_gift_lesson);
                    titleBuilder.appendSpace(spacing, true);
                    break;
                }
            }
        }
        // Runs only when at least one label was appended, so a list holding only TOPPED or unknown
        // labels gets neither resizing nor trailing padding.
        if (!TextUtils.isEmpty(titleBuilder.getText())) {
            // Non-positive sizes, such as the default -1, skip resizing; the trailing padding is
            // appended after this step.
            if (textSize > 0) {
                titleBuilder.selectAll().setAbsoluteSize(textSize, true);
            }
            titleBuilder.appendSpace(endPadding, true);
        }
        return titleBuilder.getText();
    }

    /**
     * 添加带图片背景的标签在标题前面<br>
     * 请参阅 {@link ScaledImageSpan}
     */
    private static void addImageBackgroundLabelToTitle(Context context, SpannableBuilder builder, CharSequence text, int textColorResId, int bgResId) {
        // The text colour resource id is turned into a colour value by ResourceUtils.getColor2
        // before it is handed to the span.
        builder.append(text).setSpan(new ScaledImageSpan(context, bgResId, ResourceUtils.getColor2(textColorResId), 2, true));
    }

    public enum Type {
        UNKNOWN(""),
        BUNDLE_ONLY("bundleOnly"),
        CORE_OTHER("coreOther"),
        SUBJECT("subject"),
        SYSTEMATIC("systematic"),
        TOPPED("topped"),
        /**
         * The constant name differs from its string: GIFT_LESSON is matched by "giftOrder".
         */
        GIFT_LESSON("giftOrder"),
        CONAN("conan"),
        ;

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Case-insensitive; null or unmatched keys give UNKNOWN, and "" matches UNKNOWN's own
         * value.
         */
        public static Type fromString(String key) {
            for (Type type : Type.values()) {
                if (type.value.equalsIgnoreCase(key)) {
                    return type;
                }
            }
            return UNKNOWN;
        }

    }

}
