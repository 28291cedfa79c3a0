/*
 * Persists assessment records as one JSON list in a dedicated preferences store and reads back the
 * items for a single subject. saveRecords replaces the whole stored list, getItemsBySubject parses
 * it again on every call, and clearRecords wipes the store.
 */
package com.bramenia.tutor.module.assessment.helper;

import com.google.gson.reflect.TypeToken;
import com.bramenia.android.common.helper.GsonHelper;
import com.bramenia.android.common.util.CollectionUtils;
import com.bramenia.tutor.infra.prefs.PrefsStore;
import com.bramenia.tutor.module.assessment.model.AssessmentRecord;
import com.bramenia.tutor.module.assessment.model.AssessmentRecordItem;

import java.util.List;

public class AssessmentHelper {

    private static PrefsStore getPreferences() {
        return PrefsStore.forName("AssessmentHelper.assess_pref");
    }

    /**
     * Overwrites any previous list; the key goes through PrefsStore.suffixedKey on both write and
     * read, so the two must stay matched.
     */
    public static void saveRecords(List<AssessmentRecord> records) {
        getPreferences().putString(PrefsStore.suffixedKey("AssessmentHelper.assessment_records"), GsonHelper.toJson(records));
    }

    /**
     * Returns the items of the first record whose subject id matches, or null when nothing is
     * stored, no records parse, or no subject matches.
     */
    public static List<AssessmentRecordItem> getItemsBySubject(int subjectId) {
        String json = getPreferences().getString(PrefsStore.suffixedKey("AssessmentHelper.assessment_records"), "");
        List<AssessmentRecord> records = GsonHelper.fromJsonList(json, new TypeToken<List<AssessmentRecord>>() {}.getType());
        if (!CollectionUtils.isEmpty(records)) {
            for (AssessmentRecord record : records) {
                if (record.getSubject() != null && record.getSubject().getId() == subjectId) {
                    return record.getItems();
                }
            }
        }
        return null;
    }

    public static void clearRecords() {
        getPreferences().clear();
    }
}
