/*
 * Tracks version numbers for one course, storing one long per short string key. Reading an unknown
 * key yields 0, and writes with an empty key are dropped. The copy constructor duplicates every
 * entry into a new map. Equality and hashing cover both the course id and the whole map, so two
 * instances for the same course are equal only when every key and version match.
 */
package com.vallenix.tutor.data.zensazo;

import android.text.TextUtils;

import com.vallenix.android.tutorcommon.data.BaseData;
import com.vallenix.android.tutorcommon.util.CollectionUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 题库各种对象的更新版本号
 *
 */
public class CacheVersion extends BaseData {

    /**
     * Keys used by the named getters and setters; setVersion can still store any other non-empty
     * key.
     */
    public static final String KEY_GLOBAL = "global";
    public static final String KEY_SWITCH = "swc";
    public static final String KEY_MESSAGE = "message";

    public static final String KEY_HOME_MENU = "home_menu";
    public static final String KEY_LAST_COMMIT = "lc";
    public static final String KEY_LAST_ANSWER = "la";
    public static final String KEY_ERROR = "e";
    public static final String KEY_COLLECT = "c";
    public static final String KEY_NOTE = "n";
    public static final String KEY_QUIZ_SWITCH = "s";
    public static final String KEY_OPTIONAL_KEYPOINTS = "op";
    public static final String KEY_COURSE_KEYPOINT_TREE = "k";

    /**
     * Starts empty and non-null; an absent key reads as version 0, not null.
     */
    private Map<String, Long> versionMap = new HashMap<String, Long>();

    private int courseId;

    /**
     * Leaves courseId at 0 and the map empty.
     */
    public CacheVersion() {
    }

    public CacheVersion(int courseId) {
        this();
        this.courseId = courseId;
    }

    /**
     * Copies the course id and each key's version into this instance's own map, so later
     * setVersion calls on either object do not affect the other.
     */
    public CacheVersion(CacheVersion orig) {
        this();
        this.courseId = orig.getCourseId();
        Set<String> keys = orig.keys();
        for (String key : keys) {
            this.setVersion(key, orig.getVersion(key));
        }
    }

    public void setVersion(String key, long version) {
        // TextUtils.isEmpty is true for both null and an empty string, so such keys are silently
        // ignored.
        if (!TextUtils.isEmpty(key)) {
            versionMap.put(key, version);
        }
    }

    public long getVersion(String key) {
        Long value = versionMap.get(key);
        // Unboxes only when a value is present. Example: on an empty map, getVersion("n") is 0,
        // the same as a stored 0.
        return value == null ? 0 : value;
    }

    public long getGlobalVersion() {
        return getVersion(KEY_GLOBAL);
    }

    public long getHomeMenuVersion() {
        return getVersion(KEY_HOME_MENU);
    }

    public long getLastCommitVersion() {
        return getVersion(KEY_LAST_COMMIT);
    }

    public long getLastAnswerVersion() {
        return getVersion(KEY_LAST_ANSWER);
    }

    public long getErrorVersion() {
        return getVersion(KEY_ERROR);
    }

    public long getCollectVersion() {
        return getVersion(KEY_COLLECT);
    }

    public long getNoteVersion() {
        return getVersion(KEY_NOTE);
    }

    public long getSwitchVersion() {
        return getVersion(KEY_SWITCH);
    }

    public long getMessageVersion() {
        return getVersion(KEY_MESSAGE);
    }

    public long getQuizSwitchVersion() {
        return getVersion(KEY_QUIZ_SWITCH);
    }

    public long getOptionalKeypointVersion() {
        return getVersion(KEY_OPTIONAL_KEYPOINTS);
    }

    public long getKeypointTreeVersion() {
        return getVersion(KEY_COURSE_KEYPOINT_TREE);
    }

    /**
     * Only switch, message, global, home menu and note have named setters; the other keys are
     * written through setVersion.
     */
    public void setSwitchVersion(long version) {
        setVersion(KEY_SWITCH, version);
    }

    public void setMessageVersion(long version) {
        setVersion(KEY_MESSAGE, version);
    }

    public void setGlobalVersion(long version) {
        setVersion(KEY_GLOBAL, version);
    }

    public void setHomeMenuVersion(long version) {
        setVersion(KEY_HOME_MENU, version);
    }

    public void setNoteVersion(long version) {
        setVersion(KEY_NOTE, version);
    }

    public int getCourseId() {
        return courseId;
    }

    public boolean isEmpty() {
        // Delegates to CollectionUtils. When the map is empty, getVersion returns 0 for every key.
        return CollectionUtils.isEmpty(versionMap);
    }

    public Set<String> keys() {
        // Returns the map's live key view, so removing a key from the view also removes its
        // version.
        return versionMap == null ? null : versionMap.keySet();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CacheVersion)) {
            return false;
        }

        CacheVersion that = (CacheVersion) o;

        // Compares courseId first. The maps compare by entries, so {n=3} for course 5 equals
        // another {n=3} for course 5 regardless of insertion order.
        if (courseId != that.courseId) {
            return false;
        }
        if (versionMap != null ? !versionMap.equals(that.versionMap) : that.versionMap != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = courseId;
        // Combines the same two fields that equals checks. Example: course 5 with an empty map
        // hashes to 31*5+0 = 155.
        result = 31 * result + (versionMap != null ? versionMap.hashCode() : 0);
        return result;
    }
}
