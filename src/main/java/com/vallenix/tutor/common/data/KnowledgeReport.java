/*
 * Holds a keypoint name and a mastery capacity. Both fields are private and have no accessors.
 */
package com.vallenix.tutor.common.data;

public class KnowledgeReport extends BaseData {
    private String name;        // 考点名称
    private int capacity;       // 掌握程度
}
