/*
 * Holds the integer-coded enums used by keynote data. Each has a toInt value and a fromInt lookup
 * backed by a static map of its constants. The section type enum also acts as a factory:
 * newSection picks the KeynoteSection class that the update messages fill from protobuf. Lookups
 * treat unknown numbers differently: the section type falls back to UNKNOWN, while the other three
 * return null.
 */
package com.vallenix.tutor.live.engine.tutorial.userdata.keynote;

import java.util.HashMap;
import java.util.Map;

public final class CommonEnum {
    public enum PageType {
        BLANK (1),
        IMAGE (2),
        PDF (3);

        private final int value;
        private PageType(final int value) {
            this.value = value;
        }
        public final int toInt() {
            return value;
        }
        /**
         * Filled once by the static block below, after all constants exist. The values are
         * distinct, so each number maps to exactly one constant.
         */
        private static final Map<Integer, PageType> INT2VALUE =
            new HashMap<Integer, PageType>();
        static {
            for (PageType type: PageType.values()) {
                INT2VALUE.put(type.toInt(), type);
            }
        }
        /**
         * A number with no constant, such as 4, returns null because HashMap.get finds no key.
         */
        public static PageType fromInt(final int value) {
            return INT2VALUE.get(value);
        }
    }

    public enum KeynoteSectionType {
        UNKNOWN (0),
        TITLE (1),
        PRECLASS_REPORT (2),
        ZHONGKAO_STATISTICS (3),
        AGENDA (4),
        SUMMARY (5),
        IMAGE (6),
        KEYPOINT_DESC (7),
        QUESTION (8),
        TYPICAL_QUESTION_SET (9),
        START_EXERCISE (10),
        EXERCISE_QUESTION_SET (11),
        EXERCISE_REPORT (12),
        EXERCISE_SOLUTION_SET (13),
        EXERCISE (14),
        GAOKAO_EXPRESS (15),
        GAOKAO_STATISTICS (16),
        QUESTION_WITH_SOLUTION_SET (17),
        UPLOAD_RESOURCE (18),
        ALL_CORRECT (19),
        KNOWLEDGE_DIAGRAM (20),
        KNOWLEDGE (21),
        PARADIGM (22),
        KNOWLEDGE_SET (23),
        PARADIGM_SET (24),
        TIME_DISTRIBUTION (25)
        ;

        private final int value;
        private KeynoteSectionType(final int value) {
            this.value = value;
        }
        public final int toInt() {
            return value;
        }
        private static final Map<Integer, KeynoteSectionType> INT2VALUE =
                new HashMap<Integer, KeynoteSectionType>();
        static {
            for (KeynoteSectionType type: KeynoteSectionType.values()) {
                INT2VALUE.put(type.toInt(), type);
            }
        }
        /**
         * For example, fromInt(11) gives EXERCISE_QUESTION_SET and fromInt(99) gives UNKNOWN, so
         * callers never get null from this lookup.
         */
        public static KeynoteSectionType fromInt(final int value) {
            // 出现未知type时返回为UNKNOWN
            if (INT2VALUE.containsKey(value)) {
                return INT2VALUE.get(value);
            } else {
                return UNKNOWN;
            }
        }

        /**
         * QUESTION is tested before the container check and gets its own class. Container types
         * get a KeynoteGroupSection, and every other type, UNKNOWN included, gets a plain
         * KeynoteSection. For example, type 11 gives a group section and type 8 a QuestionSection.
         * Each branch constructs a new object, so the result is never null.
         */
        public final KeynoteSection newSection() {
            if (this == QUESTION) {
                return new QuestionSection();
            } else if (isSectionContainer()) {
                return new KeynoteGroupSection(this);
            } else {
                return new KeynoteSection(this);
            }
        }

        // 是否是包含Section的Section
        private boolean isSectionContainer() {
            // Eight types count as containers. A type left out of this list is built as a plain
            // KeynoteSection by newSection.
            return (this == EXERCISE_QUESTION_SET
                    || this == EXERCISE
                    || this == EXERCISE_SOLUTION_SET
                    || this == GAOKAO_EXPRESS
                    || this == TYPICAL_QUESTION_SET
                    || this == KNOWLEDGE_SET
                    || this == QUESTION_WITH_SOLUTION_SET
                    || this == PARADIGM_SET);
        }
    }

    public enum InsertedPageType {
        BLANK_PAGE (1),
        IMAGE (2),
        EXERCISE_REPORT (3);

        private final int value;
        private InsertedPageType(final int value) {
            this.value = value;
        }
        public final int toInt() {
            return value;
        }
        private static final Map<Integer, InsertedPageType> INT2VALUE =
            new HashMap<Integer, InsertedPageType>();
        static {
            for (InsertedPageType type: InsertedPageType.values()) {
                INT2VALUE.put(type.toInt(), type);
            }
        }
        /**
         * Unknown numbers give null, since only 1 to 3 are mapped.
         */
        public static InsertedPageType fromInt(final int value) {
            return INT2VALUE.get(value);
        }
    }

    public enum QuestionRole {
        EXAMPLE (1),
        VARIANT (2),
        INCORRECT (3),
        EXERCISE (4),
        SOLUTION (5),
        EXPRESS (6);

        private final int value;
        private QuestionRole(final int value) {
            this.value = value;
        }
        public final int toInt() {
            return value;
        }
        private static final Map<Integer, QuestionRole> INT2VALUE =
            new HashMap<Integer, QuestionRole>();
        static {
            for (QuestionRole type: QuestionRole.values()) {
                INT2VALUE.put(type.toInt(), type);
            }
        }
        /**
         * Returns null for any number outside 1 to 6.
         */
        public static QuestionRole fromInt(final int value) {
            return INT2VALUE.get(value);
        }
    }
}
