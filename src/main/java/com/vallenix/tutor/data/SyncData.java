/*
 * Holds a sync version number and a map of SyncItem entries keyed by data kind. Each named getter
 * looks up its matching key constant in that map. Those getters call get on the map directly, so
 * setItems must have given a non-null map first. A key absent from the map gives null.
 */
package com.vallenix.tutor.data;

import com.vallenix.android.common.data.BaseData;

import java.util.Map;

public class SyncData extends BaseData {
    
    /**
     * These strings must match the keys of the map passed to setItems for the named getters to
     * find anything.
     */
    public static final String KEY_ALL = "all";
    public static final String KEY_QUESTION = "question";
    public static final String KEY_KEYPOINT = "keypoint";
    public static final String KEY_KEYPOINT_TREE = "keypointTree";
    public static final String KEY_COURSE = "course";
    public static final String KEY_PAPER_LIST = "paperList";
    
    private int version;
    private Map<String, SyncItem> items;

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public Map<String, SyncItem> getItems() {
        return items;
    }

    public void setItems(Map<String, SyncItem> items) {
        this.items = items;
    }
    
    public SyncItem getAllData() {
        return items.get(KEY_ALL);
    }

    public SyncItem getQuestionData() {
        return items.get(KEY_QUESTION);
    }

    public SyncItem getKeypointData() {
        return items.get(KEY_KEYPOINT);
    }

    public SyncItem getKeypointTreeData() {
        return items.get(KEY_KEYPOINT_TREE);
    }

    public SyncItem getCourseData() {
        return items.get(KEY_COURSE);
    }

    public SyncItem getPaperListData() {
        return items.get(KEY_PAPER_LIST);
    }
}
