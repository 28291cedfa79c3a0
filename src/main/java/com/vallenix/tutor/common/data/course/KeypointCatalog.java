/*
 * Read-only holder of a keypoint catalogue's texts; it has no setters, so values come only from
 * reflective parsing such as Gson's.
 */
package com.vallenix.tutor.common.data.course;

import com.vallenix.tutor.common.data.BaseData;

/**
 * A keypoint catalogue (syllabus) by id and name, with its region, suite and phase texts.
 */
public class KeypointCatalog extends BaseData {
    /**
     * Each field starts as an empty string, so a key missing from the JSON reads back as empty,
     * not null.
     */
    private String id = "";
    private String name = "";
    private String region = "";
    private String suiteName = "";
    private String phase = "";

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRegion() {
        return region;
    }

    public String getSuiteName() {
        return suiteName;
    }

    public String getPhase() {
        return phase;
    }
}
