/*
 * Describes a course label as raw text plus a type string, and turns lists of labels into a styled
 * title prefix or into derived facts. The type string is parsed into Type on every getType call,
 * and each static helper branches on that parsed type. formatLabels draws each visible label as
 * text on an image background, separated by spaces. hasBundleOnlyFlag looks for a BUNDLE_ONLY
 * entry, and extractSubjectFullName expands the first SUBJECT label's abbreviation. formatLabels
 * reads DatabaseConfig.AppContext before anything else, even for an empty list.
 */
package com.vallenix.tutor.data.common;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zensazo.tutor.TutorResources;
import com.vallenix.tutor.common.data.BaseData;
import com.zensazo.android.common.util.CollectionUtils;
import com.bramenia.android.common.text.builder.SpannableBuilder;
import com.bramenia.android.common.util.ColorResources;
import com.bramenia.android.common.text.span.ScaledImageSpan;
import com.bramenia.android.common.util.DatabaseConfig;

import java.util.List;

/**
 *
 * 课程标签 的实现.
 *
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class DisplayLabel extends BaseData {

    // Each constant carries the string it is matched against. UNKNOWN is the fallback for any
    // string that no constant matches.
    public enum Type {

        /**
         * UNKNOWN holds the empty string, so fromString("") reaches UNKNOWN by an exact match
         * rather than by the fallback.
         */
        UNKNOWN(""),
        /**
         * 标签: "专属"
         */
        BUNDLE_ONLY("bundleOnly"),
        /**
         * 标签: "核心"， "其他"
         */
        CORE_OTHER("coreOther"),
        /**
         * 标签: 科目 如 "英"、"数" 等
         */
        SUBJECT("subject"),
        /**
         * 标签 "系统化"
         */
        SYSTEMATIC("systematic"),
        /**
         * 标签: "推荐"
         */
        TOPPED("topped");

        private String value;

        Type(String value) {
            this.value = value;
        }

        /**
         * Matching ignores case, so "Subject" and "SUBJECT" both give SUBJECT. A null argument
         * matches nothing, since equalsIgnoreCase(null) is false, and so gives UNKNOWN.
         */
        public static Type fromString(String value) {
            for (Type type : values()) {
                if (type.value.equalsIgnoreCase(value)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
    }

    // The type is kept as its raw string, so an unrecognised value is stored unchanged and only
    // reads as UNKNOWN.
    private String   text;
    private String   displayLabelType;

    // type must be non-null, since its value is read here; SUBJECT, for example, is stored as
    // "subject".
    public DisplayLabel(String text, Type type) {
        this.text = text;
        this.displayLabelType = type.value;
    }

    public String getText() {
        return text;
    }

    // Parsed again on each call; never null, because unmatched strings yield UNKNOWN.
    public Type getType() {
        return Type.fromString(displayLabelType);
    }


    // BEGIN OF Format Label
    private static void addImageBackgroundLabelToTitle(@NonNull Context context,
                                                       @NonNull SpannableBuilder builder,
                                                       CharSequence text, int textColor,
                                                       @DrawableRes int backgroundDrawable) {
        // The label text gets an image background span with the given text colour; the 3 and true
        // are passed through unchanged to ScaledImageSpan.
        builder.append(text).setSpan(
                new ScaledImageSpan(context, backgroundDrawable, ColorResources.getColor(textColor)
                        , 3, true));
    }

    // With these defaults, paddingStart -1 adds no leading space, because only positive values are
    // inserted; labels get 3 between them and 4 at the end.
    public static CharSequence formatLabels(List<DisplayLabel> labels) {
        return formatLabels(labels, -1, 3, 4);
    }

    /**
     * 根据内容和配置生成标签需要的字符串内容.
     * @param paddingStart 开始的空格距离
     * @param betweenLabel  Label 直接间隔距离
     * @param paddingEnd    结尾的空格距离
     * @return SpannableStringBuilder CharSequence 对象
     */
    @NonNull
    public static CharSequence formatLabels(List<DisplayLabel> labels, int paddingStart,
                                                    int betweenLabel, int paddingEnd) {
        SpannableBuilder builder = SpannableBuilder.create();
        Context context = DatabaseConfig.AppContext.getApplicationContext();
        // A null or empty list returns the builder's empty text with no padding at all.
        if (CollectionUtils.isEmpty(labels)) {
            return builder.getText();
        }
        for (DisplayLabel curLabel : labels) {
            // Only SUBJECT, TOPPED, SYSTEMATIC and CORE_OTHER are drawn, each with its own text
            // colour and background drawable. BUNDLE_ONLY and UNKNOWN match no case and add
            // nothing, not even spacing.
            switch (curLabel.getType()) {
                case SUBJECT:
                    {
                        addImageBackgroundLabelToTitle(context, builder, curLabel.getText(),
                                TutorResources.color.tutor_coral_red,
                                TutorResources.drawable.tutor_shape_subject_flag_background);
                        // The gap follows every drawn label, including the last, so the text ends
                        // with betweenLabel plus paddingEnd of space.
                        builder.appendSpace(betweenLabel, true);
                    }
                    break;
                case TOPPED:
                    {
                        addImageBackgroundLabelToTitle(context, builder, curLabel.getText(),
                                TutorResources.color.tutor_white,
                                TutorResources.drawable.tutor_shape_recommend_flag_background);
                        builder.appendSpace(betweenLabel, true);
                    }
                    break;
                case SYSTEMATIC:
                    {
                        addImageBackgroundLabelToTitle(context, builder, curLabel.getText(),
                                TutorResources.color.tutor_white,
                                TutorResources.drawable.tutor_shape_flag_systemic);
                        builder.appendSpace(betweenLabel, true);
                    }
                    break;
                case CORE_OTHER:
                {
                    addImageBackgroundLabelToTitle(context, builder, curLabel.getText(),
                            TutorResources.color.tutor_pumpkin,
                            TutorResources.drawable.tutor_shape_pumpkin_rectangle);
                    builder.appendSpace(betweenLabel, true);
                }
                    break;
            }
        }
        // Padding is added only when at least one label was drawn, so a list of BUNDLE_ONLY labels
        // returns empty text. For example, with the defaults, [SUBJECT "数", BUNDLE_ONLY, TOPPED
        // "推荐"] gives "数" on its background, a gap of 3, "推荐", a gap of 3 and then 4 more, with
        // nothing inserted at the start.
        if (!TextUtils.isEmpty(builder.getText())) {
            if (paddingStart > 0) {
                builder.insertSpace(0, paddingStart);
            }
            builder.appendSpace(paddingEnd, true);
        }

        return builder.getText();
    }

    // END OF Format Label

    /**
     * 查询是否包含 "专属" 标签
     * @param labels 待查询的标签列表
     * @return true - 包含 "专属" 标签, false - 不包含.
     */
    public static boolean hasBundleOnlyFlag(List<DisplayLabel> labels) {
        if (CollectionUtils.isEmpty(labels)) {
            return false;
        }
        for (DisplayLabel label : labels) {
            // Returns on the first match, so order and duplicates do not change the answer; a null
            // or empty list gives false.
            if (label.getType() == Type.BUNDLE_ONLY) {
                return true;
            }
        }
        return false;
    }


    /**
     * 从标签列表中提取"科目标签", 并生成完整的科目名称
     * @param labels 待提取科目的标签列表
     * @return 完整的科目名称 例如 "语文", 如果没找到则返回空字符串
     */
    @NonNull
    public static String extractSubjectFullName(List<DisplayLabel> labels) {
        DisplayLabel subjectFlag = null;
        if (CollectionUtils.isEmpty(labels)) {
            return "";
        }
        // Only the first SUBJECT label counts; later ones are ignored even when the first one's
        // text has no mapping.
        for (DisplayLabel label : labels) {
            if (label.getType() == Type.SUBJECT) {
                subjectFlag = label;
                break;
            }
        }
        if (subjectFlag != null) {
            String text = subjectFlag.text;
            CharSequence out = "";
            //  单个字符转成全称
            if (!TextUtils.isEmpty(text)) {
                // Exact, case-sensitive lookup. Single-character keys expand, so "理" becomes "物理"
                // and "思" becomes "思想品德", while "文综" and "讲座" map to themselves. Any other text,
                // even an already full name such as "英语", matches no case and yields "".
                switch (text) {
                    case "语":
                        out = "语文";
                        break;
                    case "数":
                        out = "数学";
                        break;
                    case "英":
                        out = "英语";
                        break;
                    case "化":
                        out = "化学";
                        break;
                    case "生":
                        out = "生物";
                        break;
                    case "文综":
                        out = "文综";
                        break;
                    case "理":
                        out = "物理";
                        break;
                    case "地":
                        out = "地理";
                        break;
                    case "史":
                        out = "历史";
                        break;
                    case "政":
                        out = "政治";
                        break;
                    case "思":
                        out = "思想品德";
                        break;
                    case "讲座":
                        out = "讲座";
                        break;
                }
            }
            return out.toString();
        }
        return "";
    }
}
