/*
 * Per-course table of long version numbers keyed by short string names, with named getters for the
 * known keys. Absent keys read as 0, and empty or null keys are dropped on write. Equality and
 * hashing cover both the course id and the whole map, so two instances match only when the id and
 * every key and value agree.
 */
package com.vallenix.tutor.data;

import android.text.TextUtils;

import com.vallenix.android.common.data.BaseData;
import com.vallenix.android.common.util.CollectionUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class CacheVersion extends BaseData {

    public static final String KEY_GLOBAL = "global";
    public static final String KEY_HOME_MENU = "home_menu";
    public static final String KEY_LAST_COMMIT = "lc";
    public static final String KEY_LAST_ANSWER = "la";
    public static final String KEY_ERROR = "e";
    public static final String KEY_COLLECT = "c";
    public static final String KEY_NOTE = "n";
    public static final String KEY_SWITCH = "swc";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_QUIZ_SWITCH = "s";
    public static final String KEY_OPTIONAL_KEYPOINTS = "op";
    public static final String KEY_COURSE_KEYPOINT_TREE = "k";

    /**
     * Never reassigned after initialization in this class, although keys, equals and hashCode
     * still check it for null.
     */
    private Map<String, Long> versionMap = new HashMap<String, Long>();
    private int courseId;

    /**
     * this() adds nothing; the map comes from the field initializer either way.
     */
    public CacheVersion(int courseId) {
        this();
        this.courseId = courseId;
    }

    public CacheVersion() {
    }

    /**
     * Copies the course id and each entry into this object's own map, so later writes to either
     * object do not affect the other.
     */
    public CacheVersion(CacheVersion version) {
        this();
        this.courseId = version.getCourseId();
        for (String key : version.keys()) {
            setVersion(key, version.getVersion(key));
        }
    }

    /**
     * A null or empty key is ignored without notice. An existing key is overwritten.
     */
    public void setVersion(String k, long v) {
        if (!TextUtils.isEmpty(k)) {
            versionMap.put(k, v);
        }
    }

    /**
     * Returns 0 both for a missing key and for a stored 0, so callers cannot tell the two apart.
     */
    public long getVersion(String k) {
        Long v = versionMap.get(k);
        return v == null ? 0 : v;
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
     * Setters exist here for only five keys; the others must be written through setVersion with
     * their KEY_ constants.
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
        return CollectionUtils.isEmpty(versionMap);
    }

    /**
     * Returns the map's live key set, so later setVersion calls show up in it.
     */
    public Set<String> keys() {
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

        if (courseId != that.courseId) {
            return false;
        }
        // Two null maps count as equal; otherwise HashMap.equals compares every key and value.
        return !(versionMap != null ? !versionMap.equals(that.versionMap) : that.versionMap != null);

    }

    @Override
    public int hashCode() {
        // courseId 2 with an empty map gives 31 * 2 + 0 = 62.
        int result = courseId;
        result = 31 * result + (versionMap != null ? versionMap.hashCode() : 0);
        return result;
    }

}
