/*
 * Holds a lesson outline's title and its ordered sections.
 */
package com.vallenix.tutor.data.episode;

import android.support.annotation.NonNull;

import com.vallenix.tutor.common.interfaces.UnProguard;

import java.util.LinkedList;
import java.util.List;

public class LessonDetailOutline implements UnProguard {
    private static final long serialVersionUID = -3706793239897490732L;

    private List<LessonDetailOutlineSection> sections;
    private String outlineTitle;

    @NonNull
    public List<LessonDetailOutlineSection> getSections() {
        // Never returns null: a missing list yields a fresh empty LinkedList that is not stored in
        // the field, so anything added to it is lost.
        return sections != null ? sections : new LinkedList<LessonDetailOutlineSection>();
    }

    public String getOutlineTitle() {
        return outlineTitle;
    }
}
