/*
 * Defines the integer-coded enums that describe keynote content: section kinds, page kinds, kinds
 * of inserted page and question kinds. Each enum keeps its int code, fills a code-to-constant
 * HashMap once at class initialization, and offers toInt and fromInt for conversion both ways.
 * KeynoteSectionType also ties each code to a SectionItem subclass. Decoding a section code with
 * fromInt and then calling newSection therefore yields an empty object of the matching type.
 */
package com.vallenix.tutor.engine.data.userdata.keynote;

import java.util.HashMap;
import java.util.Map;

import unnamed.AgendaSection;
import unnamed.ExerciseQuestionSetSection;
import unnamed.ExerciseReportSection;
import unnamed.ExerciseSection;
import unnamed.ExerciseSolutionSetSection;
import unnamed.ImageSection;
import unnamed.KeypointDescSection;
import unnamed.PreclassReportSection;
import unnamed.QuestionSection;
import unnamed.SectionItem;
import unnamed.StartExerciseSection;
import unnamed.SummarySection;
import unnamed.TitleSection;
import unnamed.TypicalQuestionSetSection;
import unnamed.ZhongkaoStatisticsSection;

public final class CommonEnum {
    /**
     * 讲稿中section类型
     */
    public enum KeynoteSectionType {
        /**
         * Codes 1 to 14 are contiguous and unique. fromInt(8) returns QUESTION, whose newSection
         * builds a QuestionSection, while fromInt(15) returns null.
         */
        TITLE(1, TitleSection.class),  // 标题section
        PRECLASS_REPORT(2, PreclassReportSection.class),  // 课前测section
        ZHONGKAO_STATISTICS(3, ZhongkaoStatisticsSection.class),  // 历年题统计section
        AGENDA(4, AgendaSection.class),                  // 目录section
        SUMMARY(5, SummarySection.class),                // 总结section
        IMAGE(6, ImageSection.class),                    // 图片section
        KEYPOINT_DESC(7, KeypointDescSection.class),     // 知识点描述section
        QUESTION(8, QuestionSection.class),              // 题目section
        TYPICAL_QUESTION_SET(9, TypicalQuestionSetSection.class),   // 历年题习题集section
        START_EXERCISE(10, StartExerciseSection.class),  // 发起组题section
        EXERCISE_QUESTION_SET(11, ExerciseQuestionSetSection.class), // 习题集section
        EXERCISE_REPORT(12, ExerciseReportSection.class),            // 习题练习结果section
        EXERCISE_SOLUTION_SET(13, ExerciseSolutionSetSection.class), // 题目解析section
        EXERCISE(14, ExerciseSection.class);             // 练习section

        private final int value;
        /**
         * Must name a concrete SectionItem class with an accessible no-argument constructor,
         * because newSection instantiates it through reflection.
         */
        private final Class<? extends SectionItem> protoType;
        KeynoteSectionType(int value, Class<? extends SectionItem> protoType) {
            this.value = value;
            this.protoType = protoType;
        }
        public final int toInt() { return value; }
        /**
         * Created before the static block runs, since static initializers execute in text order.
         * Moving it below the block would cause a NullPointerException during class
         * initialization.
         */
        private static final Map<Integer, KeynoteSectionType> INT2VALUE = new HashMap<>();
        static {
            for (KeynoteSectionType m : KeynoteSectionType.values()) {
                INT2VALUE.put(m.toInt(), m);
            }
        }
        public static KeynoteSectionType fromInt(int value) { return INT2VALUE.get(value); }
        /**
         * Returns a new instance on each call. Instantiation and access failures are printed and
         * turned into null rather than thrown, so the caller must handle null. Exceptions raised
         * by the constructor itself still propagate.
         */
        public final SectionItem newSection() {
            SectionItem section = null;
            try {
                section = protoType.newInstance();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            return section;
        }
    }

    /**
     * 讲稿中页的类型
     */
    public enum PageType {
        BLANK(1), // 空白页

        IMAGE(2), // 图片页

        PDF(3);  // PDF页

        private final int value;
        PageType(int value) { this.value = value; }
        public final int toInt() { return value; }
        private static final Map<Integer, PageType> INT2VALUE = new HashMap<>();
        static {
            for (PageType m : PageType.values()) {
                INT2VALUE.put(m.toInt(), m);
            }
        }
        public static PageType fromInt(int value) { return INT2VALUE.get(value); }
    }

    /**
     * 新增页的类型, 与PageType不同的是, 此枚举中不含有PDF
     */
    public enum InsertedPageType {
        /**
         * Codes 1 and 2 match PageType's BLANK and IMAGE, but 3 means EXERCISE_REPORT here and PDF
         * in PageType. A 3 must therefore be decoded with the enum that matches where the code
         * came from.
         */
        BLANK_PAGE(1),   // 空白页

        IMAGE(2),        // 图片页

        EXERCISE_REPORT(3);  // 练习结果页

        private final int value;
        InsertedPageType(int value) { this.value = value; }
        public final int toInt() { return value; }
        private static final Map<Integer, InsertedPageType> INT2VALUE = new HashMap<>();
        static {
            for (InsertedPageType m : InsertedPageType.values()) {
                INT2VALUE.put(m.toInt(), m);
            }
        }
        public static InsertedPageType fromInt(int value) { return INT2VALUE.get(value); }
    }

    /**
     * 题目类型
     */
    @Deprecated
    public enum QuestionType {
        EXAMPLE(1),      // 例题, Section.questionSet中所有question均为例题
        VARIANT(2),      // 变式题, Section.questionSet中所有question均为变式题
        INCORRECT(3),    // 错题, 即来自Compass的错题, Section.questionSet中所有question均为错题
        EXERCISE(4),     // 随堂练习, ExerciseSection.questionSet中所有question均为随堂练习
        SOLUTION(5);     // 随堂练习解析, ExerciseSolutionSetSection.solutionSections包含了所有的解析section

        private final int value;
        QuestionType(int value) { this.value = value; }
        public final int toInt() { return value; }
        private static final Map<Integer, QuestionType> INT2VALUE = new HashMap<>();
        static {
            for (QuestionType m : QuestionType.values()) {
                INT2VALUE.put(m.toInt(), m);
            }
        }
        public static QuestionType fromInt(int value) { return INT2VALUE.get(value); }
    }

    /**
     * Uses the same codes and constant names as QuestionType, so
     * QuestionRole.fromInt(QuestionType.VARIANT.toInt()) yields QuestionRole.VARIANT.
     */
    public enum QuestionRole {
        EXAMPLE(1),      // 例题, Section.questionSet中所有question均为例题
        VARIANT(2),      // 变式题, Section.questionSet中所有question均为变式题
        INCORRECT(3),    // 错题, 即来自Compass的错题, Section.questionSet中所有question均为错题
        EXERCISE(4),     // 随堂练习, ExerciseSection.questionSet中所有question均为随堂练习
        SOLUTION(5);     // 随堂练习解析, ExerciseSolutionSetSection.solutionSections包含了所有的解析section

        private final int value;
        QuestionRole(int value) { this.value = value; }
        public final int toInt() { return value; }
        private static final Map<Integer, QuestionRole> INT2VALUE = new HashMap<>();
        static {
            for (QuestionRole m : QuestionRole.values()) {
                INT2VALUE.put(m.toInt(), m);
            }
        }
        /**
         * Codes outside 1 to 5 give null.
         */
        public static QuestionRole fromInt(int value) { return INT2VALUE.get(value); }
    }
}
