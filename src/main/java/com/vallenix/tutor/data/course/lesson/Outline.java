/*
 * Generic outline made of titled sections, each holding items of type T, plus an overall title.
 * Its getters never return a null list.
 */
package com.vallenix.tutor.data.course.lesson;

import android.support.annotation.NonNull;

import com.vallenix.tutor.common.interfaces.UnProguard;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class Outline<T> implements UnProguard {
    private static final long serialVersionUID = -3706793239897490732L;

    private List<OutlineSection<T>> sections;
    private String outlineTitle;

    @NonNull
    public List<OutlineSection<T>> getSections() {
        // When there are no sections this returns a fresh empty list on each call, so adding to it
        // does not change the outline.
        return sections != null ? sections : new LinkedList<>();
    }

    public String getOutlineTitle() {
        return outlineTitle;
    }

    /**
     * Flattens the items of every section, in order, into one new list; sections of 2 and 3 items
     * give 5. A section whose items are null adds nothing, because getItems falls back to an empty
     * list.
     */
    public List<T> getOutlineItems() {
        List<T> items = new ArrayList<>();
        if (sections != null) {
            for (OutlineSection<T> section : sections) {
                items.addAll(section.getItems());
            }
        }
        return items;
    }
}
