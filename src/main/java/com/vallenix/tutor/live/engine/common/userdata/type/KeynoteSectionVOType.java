/*
 * Maps the integer codes of keynote section kinds to enum constants and back. Each constant stores
 * its code for toInt, and a static map filled once at class load from values() backs fromInt,
 * which answers UNKNOWN for any code no constant uses, such as 26 or 31.
 */
package com.vallenix.tutor.live.engine.common.userdata.type;

import java.util.HashMap;
import java.util.Map;

public enum KeynoteSectionVOType {
    // | 0 | 未知 |
    UNKNOWN(0),

    // | 1 | 封面页 |
    TITLE(1),

    // | 2 | 课前报告页 |
    PRECLASS_REPORT(2),

    // | 3 | 知识点统计页 |
    ZHONGKAO_STATISTICS(3),

    // | 4 | 课程目录页 |
    AGENDA(4),

    // | 5 | 涨点页 |
    SUMMARY(5),

    // | 6 | 图片讲义页 |
    IMAGE(6),

    // | 7 | 关键知识点页 |
    KEYPOINT_DESC(7),

    // | 8  | 例题页 |
    QUESTION(8),

    // | 9  | 典型例题页，列表 |
    TYPICAL_QUESTION_SET(9),

    // | 10 | 过渡讲解页 |
    START_EXERCISE(10),

    // | 11 | 随堂练习题目的列表 |
    EXERCISE_QUESTION_SET(11),

    // | 12 | 练习单报告页 |
    EXERCISE_REPORT(12),

    // | 13 | 练习单解析列表 |
    EXERCISE_SOLUTION_SET(13),

    // | 14 | 练习单题目 |
    EXERCISE(14),

    // | 15 | 快递单页 |
    GAOKAO_EXPRESS(15),

    // | 16 | 高考知识点统计页 |
    GAOKAO_STATISTICS(16),

    // | 17 | 同题 |
    QUESTION_WITH_SOLUTION_SET(17),

    // | 18 | 老师上传的图片讲义 |
    UPLOAD_RESOURCE(18),

    // | 19 | 全对奖励页 |
    ALL_CORRECT(19),

    // | 20 | 知识图谱页 |
    KNOWLEDGE_DIAGRAM(20),

    // | 21 | 高频知识点页，单个知识点。 |
    KNOWLEDGE(21),

    // | 22 | 高频解题思路页，单个解题思路。 |
    PARADIGM(22),

    // | 23 | 高频知识点页，知识点列表展示页。 |
    KNOWLEDGE_SET(23),

    // | 24 | 高频解题思路页，解题思路列表展示页。 |
    PARADIGM_SET(24),

    // | 25 | 时间分配页 |
    TIME_DISTRIBUTION(25),

    // | 30 | 网页版内容区域 |
    WEB_APP(30),

    // | 32 | 朗读页 |
    RECITE(32),

    // | 42 | web页 |
    DYNAMIC_APP(42),

    // | 43 | 一页包含多个应用 |
    MULTIPLE_APP_ONE_PAGE(43);


    /**
     * Lookup from code to constant; since put overwrites, two constants sharing a code would leave
     * only the later one reachable through fromInt.
     */
    private static final Map<Integer, KeynoteSectionVOType> INT2VALUE = new HashMap<>();

    static {
        KeynoteSectionVOType[] items = KeynoteSectionVOType.values();
        for (KeynoteSectionVOType v : items) {
            INT2VALUE.put(v.toInt(), v);
        }
    }

    private KeynoteSectionVOType(int v) {
        // Code sent and received for this kind; it is what toInt returns and the key used in
        // INT2VALUE.
        value = v;
    }

    private final int value;

    public int toInt() {
        return this.value;
    }

    /**
     * Never returns null: fromInt(30) gives WEB_APP, while fromInt(-1) or fromInt(26) fall through
     * to UNKNOWN.
     */
    static public KeynoteSectionVOType fromInt(int i) {
        if(INT2VALUE.containsKey(i)) {
            return INT2VALUE.get(i);
        }
        return KeynoteSectionVOType.UNKNOWN;
    }
}
